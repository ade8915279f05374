/*
 * Shows a bill's pictures full screen, one page each, with a "position/count" title. launch takes
 * the URLs, the start index and the ImageData list. initView gives the ImageData list to an
 * ImagePagerAdapter, which holds the marks the user sets. finish posts that adapter's images, so
 * whatever ends the screen through finish() reports the current marks.
 */
package com.renmetra.yzf.modelxwwy.financial.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.modelxwwy.financial.adapter.ImagePagerAdapter;
import com.renmetra.yzf.modelxwwy.financial.event.FinancialErrorPicturesEvent;

import java.util.ArrayList;

/**
 * Pages through the pictures of a bill under audit, starting at the tapped one; each page marks or
 * unmarks its picture as wrong. Leaving the screen hands the pictures with their marks back as a
 * FinancialErrorPicturesEvent.
 */
public class PicturesActivity extends AbsBaseActivity {

    /**
     * Private keys, so launch is the only way these extras get written.
     */
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_IMAGES = "extra_images";

    private ImagePagerAdapter adapter;
    private ArrayList<String> urls;

    public static void launch(Activity activity, ArrayList<String> urls, int position, ArrayList<ImageData> images) {
        Intent intent = new Intent(activity, PicturesActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pictures;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ArrayList<ImageData> images = (ArrayList<ImageData>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        // The pager is filled from images, not urls. urls only feeds the title count.
        adapter = new ImagePagerAdapter(this, images);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_financial_pictures);
        pager.setAdapter(adapter);
        // This listener keeps the title in step as the user swipes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // If the extra is missing, the pager starts at the first picture.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        // The listener only reacts to page changes, so the title for the starting page is set here
        // directly.
        showPosition(position);
    }

    private void showPosition(int position) {
        // When urls is missing, the adapter's count is used instead. For example, position 2 with
        // five pictures shows "3/5".
        int count = urls != null ? urls.size() : adapter.getCount();
        ((TextView) findViewById(R.id.titleTextView)).setText((position + 1) + "/" + count);
    }

    @Override
    public void finish() {
        // The event carries the adapter's images, so FinancialDetailFragment gets back whatever
        // marks the pages set.
        EventBusHelper.post(new FinancialErrorPicturesEvent(adapter.getImages()));
        super.finish();
    }
}
