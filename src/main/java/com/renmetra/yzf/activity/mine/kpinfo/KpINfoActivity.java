/*
 * Hosts the invoice-info screen. onCreate sets the title, hides the done button and adds a
 * KpInfoFragment into R.id.KpDetailLayout, and that fragment loads, edits, saves and shares the
 * data. Clicks on done, QQ and WeChat are passed to the fragment, which calls back
 * showShareButtons once its query succeeds. The Umeng share API receives activity results and is
 * released on destroy. The loaded native library supplies stringFromJNI, which the fragment calls
 * while building its QR code text.
 */
package com.renmetra.yzf.activity.mine.kpinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.kpinfo.fragment.KpInfoFragment;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 开票信息
 */
public class KpINfoActivity extends SuperActivity {

    /**
     * Assigned in onCreate; every click handler checks it for null, so a click that arrives
     * without a fragment does nothing.
     */
    KpInfoFragment fragment;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.saveDoneBtn)
    TextView saveDoneBtn;

    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;

    @OnClick(R.id.saveDoneBtn)
    void saveDone() {

        if (fragment != null) {
            fragment.submitKpInfo();
        }
    }

    // 分享给QQ
    @OnClick(R.id.btn_share_qq)
    void shareQQ() {
        if (fragment != null) {
            // The event is logged only when a fragment exists to share, and before the share
            // starts.
            AnalyticsUtil.onEvent("kpxx_fxqq_click_");
            fragment.share(SHARE_MEDIA.QQ);
        }
    }

    // 分享给微信
    @OnClick(R.id.btn_share_wx)
    void shareWX() {
        if (fragment != null) {
            AnalyticsUtil.onEvent("kpxx_fxvx_click_");
            fragment.share(SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kpdetailinfo_);

        ButterKnife.bind(this);

        AnalyticsUtil.onEvent("kpxx_click_");
        titleTv.setText(R.string.kp_info_str);
        // The done button starts hidden and stays hidden until showShareButtons reveals it
        // together with the share row, after the fragment's query succeeds.
        saveDoneBtn.setVisibility(View.GONE);
        saveDoneBtn.setText(R.string.done_str);

        // A new fragment is added on every onCreate call, including one that receives a saved
        // state.
        fragment = new KpInfoFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.KpDetailLayout, fragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so that it receives the outcome of the share screens
        // it launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, KpINfoActivity.class));
    }

    /**
     * Called through KpInfoFragment.showActivityButtons after the saved info has been parsed and
     * shown.
     */
    public void showShareButtons() {
        shareLayout.setVisibility(View.VISIBLE);
        saveDoneBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * The fragment parses the returned string with Integer.parseInt, so it must be a decimal
     * integer that fits in an int.
     */
    public native String stringFromJNI(String tax);

    /**
     * 初始化ndk
     */
    static {
        // Runs once when the class loads, so the native method is linked before any instance can
        // call it; if the library is missing, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib-c");
    }
}
