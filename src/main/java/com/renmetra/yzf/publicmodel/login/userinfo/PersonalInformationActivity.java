package com.renmetra.yzf.publicmodel.login.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.RoundImageView;
import com.squareup.picasso.Picasso;

/**
 * Read-only profile screen. Name, mobile and avatar all come from stored login preferences; no
 * request is made here.
 */
public class PersonalInformationActivity extends AbsBaseActivity {

    @BindView(R.id.title_textView)
    TextView titleTextView;

    @BindView(R.id.userheadPic)
    RoundImageView userheadPic;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.userMObileTv)
    TextView userMObileTv;
    @BindView(R.id.lin_user_pic)
    LinearLayout linUserPic;

    @Override
    public int getLayoutId() {
        return R.layout.presonal_information_activity;
    }


    @Override
    public void initData() {
        titleTextView.setText("个人资料");
        // A missing real name shows as an empty field.
        userNameTv.setText(PrefsUtil.getLoginString("realName", ""));
        userMObileTv.setText(PrefsUtil.getMobile());
        // The avatar URL is the download prefix joined to the stored photo path.
        Picasso.a(this).a(AppConstants.IMAGE_DOWNLOAD_URL +
                PrefsUtil.getLoginString("photourl", ""))
                .b(R.mipmap.user_icon)
                .a(userheadPic);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initData loading so that values stored by the name and picture screens
        // appear when returning here.
        titleTextView.setText("个人资料");
        userNameTv.setText(PrefsUtil.getLoginString("realName", ""));
        userMObileTv.setText(PrefsUtil.getMobile());
        Picasso.a(this).a(AppConstants.IMAGE_DOWNLOAD_URL +
                PrefsUtil.getLoginString("photourl", ""))
                .b(R.mipmap.user_icon)
                .a(userheadPic);
    }

    @OnClick({R.id.user_name_tv, R.id.lin_user_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_name_tv:
                break;
            case R.id.lin_user_pic:
                break;
        }
    }
}
