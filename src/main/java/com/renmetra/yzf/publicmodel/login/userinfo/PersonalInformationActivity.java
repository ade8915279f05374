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
 * Profile screen. Name, mobile and avatar all come from stored login preferences; no request is
 * made here. A tap on the name edits it, a tap on the picture row changes the avatar.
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
        // The name row shows the user name that UpdateUserNameActivity edits (login "user_name").
        userNameTv.setText(PrefsUtil.getUserName());
        userMObileTv.setText(PrefsUtil.getMobile());
        // The avatar URL is the download prefix joined to the stored photo path.
        Picasso.with(this).load(AppConstants.IMAGE_DOWNLOAD_URL +
                PrefsUtil.getLoginString("photourl", ""))
                .placeholder(R.mipmap.user_icon)
                .into(userheadPic);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initData loading so that values stored by the name and picture screens
        // appear when returning here.
        titleTextView.setText("个人资料");
        userNameTv.setText(PrefsUtil.getUserName());
        userMObileTv.setText(PrefsUtil.getMobile());
        Picasso.with(this).load(AppConstants.IMAGE_DOWNLOAD_URL +
                PrefsUtil.getLoginString("photourl", ""))
                .placeholder(R.mipmap.user_icon)
                .into(userheadPic);
    }

    @OnClick({R.id.user_name_tv, R.id.lin_user_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_name_tv:
                openActivity(UpdateUserNameActivity.class);
                break;
            case R.id.lin_user_pic:
                openActivity(UpdateUserPictureActivity.class);
                break;
        }
    }
}
