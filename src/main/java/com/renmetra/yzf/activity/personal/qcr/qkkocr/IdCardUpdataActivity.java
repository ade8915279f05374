/*
 * Collects both sides of an identity card and submits them. A tap on either frame records which
 * side is being filled and offers camera or album. The picked image returns in onActivityResult,
 * where it is shown, marked done and kept both as a path and as an encoded JPEG string. The submit
 * button checks the portrait side, then the emblem side, and only with both does it send an
 * IdCardUploadTask that is given this activity. Camera and storage permissions are requested when
 * the page starts.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.request.IdCardUploadTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.helper.PermissionHelper;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.album.AlbumUtil;
import com.renmetra.yzf.util.dialog.DismissableDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class IdCardUpdataActivity extends AbsBaseActivity {

    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.front_back)
    FrameLayout frontBack;
    @BindView(R.id.front_frame)
    FrameLayout frontFrame;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.image_front)
    ImageView imageFront;
    @BindView(R.id.image_back)
    ImageView imageBack;
    /**
     * Camera is needed to take the photo and storage to read the picked file.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //当前选择的是身份证正面(front)还是反面(back)
    private volatile String side = "";
    /**
     * Encoded JPEG strings and file paths of each side, public and volatile; each holds the last
     * image picked for its side.
     */
    public volatile String backInfo;
    public volatile String frontInfo;
    public volatile String frontImagePath;
    public volatile String backImagePath;
    /**
     * Set once an image for that side has come back; submit is refused until both are true.
     */
    private boolean front = false;
    private boolean back = false;


    @Override
    public int getLayoutId() {
        return R.layout.idcard_updata_activity;
    }

    @Override
    public void initView() {
        requestPermissions(permissions);
    }

    @OnClick({R.id.front_frame, R.id.front_back, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.front_frame:
                // side must be set before the chooser opens, because onActivityResult reads it to
                // decide which image the result belongs to.
                side = "front";
                showPhotoChooser();
                break;
            case R.id.front_back:
                side = "back";
                showPhotoChooser();
                break;
            case R.id.tv_updata:
                // The portrait side is checked first, so with neither side picked only its toast
                // shows.
                if (!front) {
                    ToastUtil2.showAppToast("请上传身份证人像面");
                    return;
                }else if (!back) {
                    ToastUtil2.showAppToast("请上传身份证国徽面");
                    return;
                }
                HttpManager.getInstance().sendJson(this, new IdCardUploadTask(this));

                break;
            default:
                break;
        }
    }


    /**
     * Offers album or camera. Each button dismisses the dialog after starting the pick, and the
     * result arrives in onActivityResult.
     */
    private void showPhotoChooser() {
        View view = View.inflate(this, R.layout.photo_choose_dialog, null);
        Button cancel = (Button) view.findViewById(R.id.photo_choose_dialog_cancel);
        Button takePhoto = (Button) view.findViewById(R.id.photo_choose_dialog_takep);
        Button choose = (Button) view.findViewById(R.id.photo_choose_dialog_album);
        final Dialog dialog = new DismissableDialog(this, view, cancel).show();

        choose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Request code 102 marks an album pick; onActivityResult also accepts 101.
                AlbumUtil.selectFromAlbum(1, 0, false, IdCardUpdataActivity.this, 102);
                dialog.dismiss();
                // Reports the click to the Sensors Analytics SDK, matching the
                // @SensorsDataInstrumented mark.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AlbumUtil.takePhoto(IdCardUpdataActivity.this);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }


    /**
     * Both callbacks are empty, so a refusal does not block or close the page.
     */
    private void requestPermissions(String[] permissions) {
        PermissionHelper.requestPermissions(this, new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull List<String> list) {

            }

            @Override
            public void onFailed(int i, @NonNull List<String> list) {
            }
        }, permissions);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick or missing data changes nothing.
        if (-1 == resultCode && null != data) {
            if (requestCode == 101 || requestCode == 102) {
                // Only the first path in the "select_result" list is used.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                if (list != null) {
                    String headImg = list.get(0);
                    // Any side value other than "front" updates the back image.
                    if (side.equals("front")) {
                        ImageLoader.getInstance().loadImage(headImg, imageFront);
                        front = true;
                        // The string is encoded from the bitmap BitmapUtils.decodeSampled500
                        // returns, while the path keeps the picked file itself.
                        frontInfo = BitmapUtils.fileToHexJpeg(BitmapUtils.decodeSampled500(headImg));
                        frontImagePath = headImg;
                    } else {
                        ImageLoader.getInstance().loadImage(headImg, imageBack);
                        back = true;
                        backInfo = BitmapUtils.fileToHexJpeg(BitmapUtils.decodeSampled500(headImg));
                        backImagePath = headImg;
                    }
                }
            }
        }
    }

}
