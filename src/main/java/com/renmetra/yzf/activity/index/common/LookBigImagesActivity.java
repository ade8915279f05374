/*
 * Opened through start, which packs the image names, the start index and a base URL into extras.
 * onCreate reads them back with fallbacks, hands an ImagesAdapter to the ViewPager and keeps the
 * title in step through a page-change listener. The adapter builds one ImageView per page from the
 * shared images list and baseUrl, so those fields must be set before the pager gets its adapter.
 */
package com.renmetra.yzf.activity.index.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;

import java.util.ArrayList;

/**
 * Full-screen pictures, one page each, starting at the tapped one; each name is loaded from the
 * base URL it was given. The title shows (position/count); a tap on a picture closes the viewer.
 */
public class LookBigImagesActivity extends SuperActivity {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_BASE_URL = "base_url";

    private ArrayList<String> images;
    private String baseUrl;
    private TextView titleTv;

    public static void start(Context context, ArrayList<String> images, int position, String baseUrl) {
        Intent intent = new Intent(context, LookBigImagesActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_BASE_URL, baseUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_images);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing list becomes empty, so getCount and showTitle never see null. The title then
        // reads 1/0.
        if (images == null) {
            images = new ArrayList<>();
        }
        baseUrl = getIntent().getStringExtra(EXTRA_BASE_URL);
        // An empty base leaves the name as the whole address. A null would be joined as the text
        // null in front of every name.
        if (baseUrl == null) {
            baseUrl = "";
        }
        titleTv = findViewById(R.id.look_big_images_title);
        ViewPager pager = findViewById(R.id.look_big_images_pager);
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // For start index 0 the current item does not change, so no page-selected callback fires.
        // The direct showTitle call sets the first title in every case.
        pager.setCurrentItem(position);
        showTitle(position);
    }

    private void showTitle(int position) {
        // Positions count from 0, so the third of five pictures shows 3/5.
        titleTv.setText((position + 1) + "/" + images.size());
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide tied to this activity drops the load when the viewer closes. The same drawable
            // stands in while loading and on failure.
            Glide.with(LookBigImagesActivity.this).load(baseUrl + images.get(position))
                    .placeholder(R.drawable.upload_history_zwf)
                    .error(R.drawable.upload_history_zwf)
                    .into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
