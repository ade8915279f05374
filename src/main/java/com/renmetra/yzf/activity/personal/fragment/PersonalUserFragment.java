package com.renmetra.yzf.activity.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.order.MyOrderActivity;
import com.renmetra.yzf.publicmodel.order.request.CountRequest;
import com.renmetra.yzf.publicmodel.login.userinfo.PersonalInformationActivity;
import com.renmetra.yzf.publicmodel.request.RoleRedirectHandler;
import com.renmetra.yzf.publicmodel.setting.SettingActivity;
import com.renmetra.yzf.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.yzf.publicmodel.sysaccount.SystemAccountManageActivity;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.ObservableScrollView;
import com.renmetra.yzf.view.RoundImageView;

/**
 * 我的: the signed-in user's picture, name and mobile, the number of orders waiting for payment
 * (CountRequest calls setToPayCount), and the rows to the user's screens. Both are read again
 * each time the tab comes on screen. BusinessUserFragment is the same page for the business
 * edition.
 */
public class PersonalUserFragment extends AbsBaseFragment {

    RoundImageView userheadPic;
    TextView userNameTv;
    TextView userPhoneTv;
    TextView unfinish_order;
    LinearLayout editUserinfoPanel;
    LinearLayout userGrzlLin;
    LinearLayout userKfLin;
    LinearLayout userGlzhglLin;
    LinearLayout userQhzhLin;
    LinearLayout userSeetingLin;
    ObservableScrollView indexScrollView;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_user;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.unfinish_order_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        if (userNameTv == null) {
            return;
        }
        userNameTv.setText(PrefsUtil.getUserName());
        userPhoneTv.setText(PrefsUtil.getMobile());
        // The user's picture is kept with the session (login file); PrefsUtil.getPhotoUrl() is
        // the company's picture.
        String photoUrl = PrefsUtil.getLoginString("photourl", "");
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.getInstance().loadImage(AppConstants.IMAGE_DOWNLOAD_URL + photoUrl, userheadPic);
        }
        HttpManager.getInstance().sendJson(getActivity(), new CountRequest(this));
    }

    /**
     * Shows the number of orders waiting for payment; 0 hides it.
     */
    public void setToPayCount(int count) {
        if (unfinish_order == null) {
            return;
        }
        if (count > 0) {
            unfinish_order.setText(String.valueOf(count));
            unfinish_order.setVisibility(View.VISIBLE);
        } else {
            unfinish_order.setVisibility(View.GONE);
        }
    }

    /**
     * user_smrz_lin (the row of field userGlzhglLin, 关联账号管理) opens the linked accounts;
     * user_kf_lin (联系客服) dials the service number; user_qhzh_lin (切换账号) switches between
     * the personal and the business edition; user_seeting_lin opens 设置, user_grzl_lin 个人资料
     * and zhanghaoanquanLayout 账号与安全.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_smrz_lin:
                startActivity(new Intent(getActivity(), SystemAccountManageActivity.class));
                break;
            case R.id.user_kf_lin:
                ResourceUtil.callPhone(getActivity(), getString(R.string._400_num_str));
                break;
            case R.id.user_qhzh_lin:
                // The business edition shows this page too; each switches to the other one.
                String role = "personal".equals(PrefsUtil.getLoginString("currclientrole", "")) ? "business" : "personal";
                HttpManager.getInstance().repost(getActivity(), new RoleRedirectHandler(getActivity(), role));
                break;
            case R.id.user_seeting_lin:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.user_grzl_lin:
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                break;
            case R.id.zhanghaoanquanLayout:
                startActivity(new Intent(getActivity(), AccountSafeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
