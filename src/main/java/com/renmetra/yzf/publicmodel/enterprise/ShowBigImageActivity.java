package com.renmetra.yzf.publicmodel.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.request.UploadPhotoRequest;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.album.AlbumUtil;
import com.renmetra.yzf.view.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One picture of the company shown full size, with 更换 to replace it by one from the album.
 * Extras: "title"; "key", the dzfconfig key of the picture's path (e.g. permitpath), under which
 * UploadPhotoRequest also keeps the new path; "field", the form field the upload sends the
 * picture in.
 */
public class ShowBigImageActivity extends SuperActivity {

    private static final int REQUEST_PICK = 0x66;

    TextView titleTv;
    TextView changeBtn;
    PhotoView bigView;

    private Unbinder unbinder;
    private String imageKey;
    private String imageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        unbinder = ButterKnife.bind(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        imageKey = getIntent().getStringExtra("key");
        imageField = getIntent().getStringExtra("field");
        changeBtn.setText(R.string.change_picture_str);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumUtil.pickFromAlbum(1, 0, false, ShowBigImageActivity.this, REQUEST_PICK);
            }
        });
        String path = PrefsUtil.getDzfString(imageKey, "");
        if (!TextUtils.isEmpty(path)) {
            showImage(AppConstants.IMAGE_DOWNLOAD_URL + path);
        }
    }

    /**
     * Shows the picture at url (UploadPhotoRequest calls it with the uploaded one).
     */
    public void showImage(String url) {
        Picasso.with(this).load(url).placeholder(R.drawable.ico_error_pic).into(bigView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> images = data.getStringArrayListExtra("select_result");
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0))) {
            HttpManager.getInstance().repost(this, new UploadPhotoRequest(this, imageField, imageKey, images.get(0)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
