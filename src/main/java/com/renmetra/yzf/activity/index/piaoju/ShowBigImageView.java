/*
 * Full-screen activity that loads one image into an ImageView with Picasso, taking the image's URL
 * from the intent extra "imageurl" and showing a fixed drawable if the load fails.
 */
package com.renmetra.yzf.activity.index.piaoju;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.squareup.picasso.Picasso;

public class ShowBigImageView extends SuperActivity {
    @BindView(R.id.upload_showbig_image_iv)
    ImageView bigImageView;

    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showbig_image);
        // Must follow setContentView, since binding looks up bigImageView in the layout just set.
        ButterKnife.bind(this);
        imageUrl = this.getIntent().getStringExtra("imageurl");
        Picasso.with(this)
                .load(imageUrl)
                .error(R.drawable.upload_history_zwf)
                .into(bigImageView);
    }

    @Override
    public void back(View backview) {
        super.back(backview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only after the superclass teardown; nothing in this class reads it after
        // onCreate.
        imageUrl = null;
    }
}
