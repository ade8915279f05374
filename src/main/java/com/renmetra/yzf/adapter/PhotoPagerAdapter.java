/*
 * Pages through image URLs full-screen, one zoomable PhotoView per page, and closes the host
 * activity when a photo is tapped. Each page is created in instantiateItem and removed in
 * destroyItem, with the view itself serving as the page key.
 */
package com.renmetra.yzf.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.R;
import com.renmetra.yzf.view.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 界面: 图片的浏览的适配器
 */

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<String> photoUrls;
    private Context context;

    public PhotoPagerAdapter(Context context, ArrayList<String> photoList) {
        this.context = context;
        this.photoUrls = photoList;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the added view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        // Glide fits the image to the view without animation and shows default_error both while
        // loading and on failure.
        Glide.with(context).load(photoUrls.get(position)).fitCenter().placeholder(R.mipmap.default_error).error(R.mipmap.default_error).dontAnimate().into(photoView);
        photoView.setOnPhotoTapListener((view, v, v1) -> onPhotoTap(view, v, v1));
        container.addView(photoView);
        return photoView;
    }

    /**
     * context must be an Activity; the tap coordinates are ignored.
     */
    private void onPhotoTap(View view, float v, float v1) {
        ((Activity)context).finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
