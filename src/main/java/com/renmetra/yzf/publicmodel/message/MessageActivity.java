/*
 * Shows the message screen. initData sets the title and places an AllMessageFragment in the
 * viewpager container. onResume shows a banner when notifications are off for the app and hides it
 * when they are on. Tapping tv_open_note opens a TipDialog.
 */
package com.renmetra.yzf.publicmodel.message;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.common.AppInfo;
import com.renmetra.yzf.publicmodel.message.fragment.AllMessageFragment;
import com.renmetra.yzf.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AbsBaseActivity {


    @BindView(R.id.lin_note)
    LinearLayout linNote;
    @BindView(R.id.viewpager)
    FrameLayout viewpager;
    @BindView(R.id.tv_open_note)
    TextView tvOpenNote;
    @BindView(R.id.title_text_view)
    TextView titleTextView;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_msglist;
    }


    @Override
    public void initData() {
        titleTextView.setText("我的消息");
        AllMessageFragment fragment = new AllMessageFragment();
        // replace, not add, so the container holds a single AllMessageFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.viewpager, fragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in onResume rather than initData. The banner is therefore re-evaluated each time
        // the screen returns to the foreground, for example after the user has changed
        // notification settings elsewhere.
        if (AppInfo.isNotificationEnabled(this)) {
            linNote.setVisibility(View.GONE);
        } else {
            linNote.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_open_note)
    public void onViewClicked() {
        new TipDialog(this, "打开推送，不错过重要信息").showDialog();
    }
}
