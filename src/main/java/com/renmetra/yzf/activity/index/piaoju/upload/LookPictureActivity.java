/*
 * Shows a list of image paths full screen in a swipeable pager, opened at a chosen page. Callers
 * use launch, which packs the paths and the start position into the intent. onCreate reads them
 * back and leaves the pager without an adapter when the list is missing or empty.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.renmetra.yzf.adapter.PhotoPagerAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.view.HackyViewPager;

import java.util.ArrayList;

public class LookPictureActivity extends SuperActivity {

    /** 当前图片在图片数组中的位置 */
    public static final String EXTRA_EDIT_POSITION = "edit_position";

    /** 图片路径数组 */
    public static final String EXTRA_PIC_PATH_LIST = "pic_path_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the viewer opens without the
        // status bar.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewPager mViewPager = new HackyViewPager(LookPictureActivity.this);
        Intent intent = getIntent();
        ArrayList<String> listPicPath = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
        // Defaults to the first page when the extra is absent.
        int editPosition = intent.getIntExtra(EXTRA_EDIT_POSITION, 0);
        setContentView(mViewPager);
        if (listPicPath != null && listPicPath.size() > 0){
            PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(LookPictureActivity.this, listPicPath);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(editPosition);
        }
    }

    /**
     * picPathList may be null; onCreate then shows an empty pager.
     */
    public static void launch(Context context, ArrayList<String> picPathList, int editPosition){
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putExtra(EXTRA_EDIT_POSITION, editPosition);
        intent.putStringArrayListExtra(EXTRA_PIC_PATH_LIST, picPathList);
        context.startActivity(intent);
    }
}
