/*
 * Shows the current avatar and replaces it with an image from the album or the camera. The right
 * button first asks for camera and write-storage permission with a rationale. Once those are
 * granted, an action sheet offers album or photo, and each choice asks again for camera, read and
 * write storage before opening the picker. onActivityResult takes the first selected path and
 * posts an UploadHeadPicResponse. setUserPicture saves a returned photo URL to the login
 * preferences and reloads the image.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.helper.PermissionHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.album.AlbumUtil;
import com.renmetra.yzf.view.ActionSheetDialog;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改 用户头像
 */

public class UpdateUserPictureActivity extends AbsBaseActivity {
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.user_picture)
    ImageView userPicture;

    /**
     * Public and empty at first; it holds the chosen local file and is set before the upload
     * request is created with this activity.
     */
    public String picturePath = "";

    @Override
    public int getLayoutId() {
        return R.layout.user_picture_activity;
    }

    @Override
    public void initData() {

        // Gives a black status bar, and setting the visibility to 0 clears any system UI flags on
        // the decor view.
        ResourceUtil.setStatusBarColor(this, R.color.black);
        getWindow().getDecorView().setSystemUiVisibility(0);

        // Built the same way as on the profile screen, from the download base plus the stored
        // "photourl"; the placeholder shows while the image loads.
        Picasso.with(this).load(AppConstants.IMAGE_DOWNLOAD_URL + PrefsUtil.getLoginString("photourl", ""))
                .placeholder(R.mipmap.user_icon)
                .into(userPicture);
    }

    @OnClick(R.id.right_btn)
    public void onViewClicked() {
        requestPermissions();
    }

    /**
     * 权限处理
     */
    private void requestPermissions() {
        final String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If this first request is denied, only a toast is shown; the picker sheet opens only
        // after it succeeds.
        PermissionHelper.requestPermissionsWithRationale(this, 0x07, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                showPickerDialog();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                showToast(R.string.you_need_open_writeAndCamera_str);
            }
        }, ResourceUtil.getString(R.string.you_need_open_permission_str), permissions);
    }

    private void showPickerDialog() {
        // Adds read storage to the earlier pair, so each sheet choice checks all three permissions
        // again before opening the album or the camera.
        final String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) { /*相册选择*/
                        PermissionHelper.requestPermissions(UpdateUserPictureActivity.this, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                // 0X66 is 102, so the album result is handled by the case 102
                                // branch in onActivityResult.
                                AlbumUtil.pickFromAlbum(1, 0, false, UpdateUserPictureActivity.this, 0X66);

                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        }, permissions);
                    }
                })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    /*拍照*/
                    @Override
                    public void onClick(int which) {
                        PermissionHelper.requestPermissions(UpdateUserPictureActivity.this, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                AlbumUtil.takePhoto(UpdateUserPictureActivity.this);

                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        }, permissions);
                    }
                }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (Activity.RESULT_OK != resultCode || data == null) return;
        switch (requestCode) {

            // 101 has no body and falls through, so both request codes share the path-reading code
            // below.
            case 101:

            case 102:
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null) {
                    // Only the first path is used; for example, a list ["/a.jpg"] sets picturePath
                    // to "/a.jpg", and an empty path posts nothing.
                    picturePath = images.get(0);
                    if (!TextUtils.isEmpty(picturePath)) {
                        HttpManager.getInstance().repost(UpdateUserPictureActivity.this, new UploadHeadPicResponse(this));
                    }
                }

                break;
        }

    }


    /**
     * 设置新头像
     *
     * @param photoUrl
     */
    public void setUserPicture(String photoUrl) {
        Log.d("TAG", photoUrl);
        // Stored under the same "photourl" key that the profile screen reads on resume, so going
        // back there shows the new avatar.
        PrefsUtil.putLoginString("photourl", photoUrl);
        // Drops Picasso's cached copy of this URL first, so the load below fetches the image again
        // instead of reusing the cached bitmap.
        Picasso.with(UpdateUserPictureActivity.this).invalidate(AppConstants.IMAGE_DOWNLOAD_URL + photoUrl);
        Picasso.with(UpdateUserPictureActivity.this).load(AppConstants.IMAGE_DOWNLOAD_URL + photoUrl)
                .placeholder(R.mipmap.user_icon_)
                .into(userPicture);
    }
}
