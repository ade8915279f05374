/*
 * Records one follow-up of the prospect whose key arrives in the start intent. Both buttons funnel
 * into submit, which differs only in the flwStatus it passes to CustomerFollowRequest. The next
 * follower arrives through the event bus into flUser, and both buttons stay disabled from the send
 * until onSubmitFinished.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.UserCommonModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.request.CustomerFollowRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;


/**
 * 跟进: what came of following one prospect up (required), the next follow-up date and the person
 * who follows up next (picked in CommonUserListActivity, which answers with event 1100). Sends
 * operate 203: 保存 keeps the prospect in follow-up (flwstatus 0), 结束跟进 ends it (flwstatus 1);
 * qrytype is "1" when 转为客户 is ticked, else "0". The request closes the screen and reloads the
 * list.
 */
public class CustomerFollowActivity extends AbsBaseActivity {

    /**
     * CustomerInfoActivity uses the same key string, but each class reads only its own constant;
     * start is the method that fills it.
     */
    private static final String EXTRA_PKCUSTNO = "extra_pkcustno";

    TextView titleTv;
    EditText followReBackEditTv;
    LinearLayout nextFollowDateLayout;
    TextView next_follow_data_tv;
    LinearLayout nextFollowerLayout;
    TextView next_follower_tv;
    LinearLayout turn_customer_layout;
    ImageView turn_customer_imageV;
    TextView turnCustomerTv;
    EditText customer_codenum_edit;
    RadioGroup rg_company_native_;
    TextView overBtn;
    TextView saveCustomerInfoBtn;
    LinearLayout turn_customer_dis_layout;

    private String pkcustno;

    /**
     * The id of the picked follower, or null.
     */
    private String flUser;

    public static void start(Activity activity, String pkcustno) {
        activity.startActivity(new Intent(activity, CustomerFollowActivity.class).putExtra(EXTRA_PKCUSTNO, pkcustno));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_follow;
    }

    @Override
    public void initView() {
        registerEventBus();
        titleTv.setText("跟进");
        // Read once here; a missing extra leaves pkcustno null, and submit passes it to the
        // request as is.
        pkcustno = getIntent().getStringExtra(EXTRA_PKCUSTNO);
        nextFollowDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date goes straight into the label, which submit reads as the next
                // follow-up date.
                new YearMonthDayDialog(CustomerFollowActivity.this).setCallback(next_follow_data_tv::setText);
            }
        });
        nextFollowerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUserListActivity.Companion.toPotentialCustomerSelect(CustomerFollowActivity.this);
            }
        });
        turn_customer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected flag is the only record of the 转为客户 choice: each tap flips
                // it and shows or hides turn_customer_dis_layout to match, and submit reads the
                // same flag.
                boolean turn = !turn_customer_imageV.isSelected();
                turn_customer_imageV.setSelected(turn);
                turn_customer_dis_layout.setVisibility(turn ? View.VISIBLE : View.GONE);
            }
        });
        saveCustomerInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(0);
            }
        });
        overBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(1);
            }
        });
    }

    private void submit(int flwStatus) {
        String followFeed = followReBackEditTv.getText().toString().trim();
        // An empty or whitespace-only entry is refused before either button is disabled, so the
        // user can type and try again.
        if (TextUtils.isEmpty(followFeed)) {
            showToast("请输入跟进内容");
            return;
        }
        // Both buttons are disabled together, so neither status can be sent while a request is
        // out; onSubmitFinished turns them back on.
        saveCustomerInfoBtn.setEnabled(false);
        overBtn.setEnabled(false);
        // Passes the key, the trimmed text, the untrimmed date label, flUser (null when no one was
        // picked), the toggle as "1" or "0", and the button's status. Example: ticking 转为客户 then
        // tapping 结束跟进 sends "1" and 1.
        RequestManager.execute(new CustomerFollowRequest(this, pkcustno, followFeed,
                next_follow_data_tv.getText().toString(), flUser,
                turn_customer_imageV.isSelected() ? "1" : "0", flwStatus));
    }

    /**
     * The follow-up has an answer, good or bad: the buttons may be used again.
     */
    public void onSubmitFinished() {
        saveCustomerInfoBtn.setEnabled(true);
        overBtn.setEnabled(true);
    }

    /**
     * Only shows the message; turning the buttons back on is left to onSubmitFinished.
     */
    public void onRequestFailed() {
        showToast("保存失败，请稍候重试");
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Same follower handling as the add screen: the cast runs only for a UserCommonModel with
        // code 1100, the id goes out with the next submit and the name only fills the label.
        if (event.getCode() == 1100 && event.getData() instanceof UserCommonModel) {
            UserCommonModel user = (UserCommonModel) event.getData();
            flUser = user.getId();
            next_follower_tv.setText(user.getName());
        }
    }
}
