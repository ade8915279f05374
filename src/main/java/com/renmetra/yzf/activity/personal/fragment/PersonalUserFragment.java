package com.renmetra.yzf.activity.personal.fragment;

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
import com.renmetra.yzf.publicmodel.order.request.CountRequest;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.PrefsUtil;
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
        if (!TextUtils.isEmpty(PrefsUtil.getPhotoUrl())) {
            ImageLoader.getInstance().loadImage(AppConstants.IMAGE_DOWNLOAD_URL + PrefsUtil.getPhotoUrl(), userheadPic);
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
     * user_grzl_lin (个人资料), user_kf_lin (客服), user_smrz_lin (实名认证), user_qhzh_lin
     * (切换账号), user_seeting_lin (设置) and zhanghaoanquanLayout (账号安全): their screens are
     * not part of the app yet, so a tap does nothing.
     */
    public void onViewClicked(View view) {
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
