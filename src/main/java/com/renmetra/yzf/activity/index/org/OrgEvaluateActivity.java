/*
 * Collects one review of the accounting firm named by the pk_svorg extra and posts it with
 * OrgEvaluateRequest. The rating bar's listener shows the reasons block only while the rating is
 * above 0 and at most BAD_RATING. submit reads the rating as a whole number and refuses 0, adds
 * the ticked reasons from reasons() for low scores, and always adds the trimmed comment.
 */
package com.renmetra.yzf.activity.index.org;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.evaluate.OrgEvaluateRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 评价代账机构: a star rating, and for a rating of two stars or less the reasons of a bad review
 * (checkBox1..4); the comment is optional. rightBtn submits.
 */
public class OrgEvaluateActivity extends AbsBaseActivity {

    /** Ratings up to this many stars count as a bad review and show the reasons. */
    private static final float BAD_RATING = 2;

    @BindView(R.id.evaluateEditText)
    EditText evaluateEdit;
    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.orgEvaluateRatingBar)
    RatingBar orgEvaluateRatingBar;
    @BindView(R.id.bad_evaluateLayout)
    LinearLayout bad_evaluateLayout;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.checkBox3)
    CheckBox checkBox3;
    @BindView(R.id.checkBox4)
    CheckBox checkBox4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_org_evaluate;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.org_evaluate_title_str);
        rightBtn.setText(R.string.org_evaluate_submit_str);
        bad_evaluateLayout.setVisibility(View.GONE);
        orgEvaluateRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of 1.5 stars shows the reasons, while 2.5 or a cleared bar at 0 hides
                // them.
                bad_evaluateLayout.setVisibility(rating > 0 && rating <= BAD_RATING ? View.VISIBLE : View.GONE);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void submit() {
        // The cast drops the fraction: 3.5 stars sends 3, and anything under one star becomes 0
        // and is refused.
        int score = (int) orgEvaluateRatingBar.getRating();
        if (score == 0) {
            showToast(R.string.org_evaluate_rating_empty_str);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("score", String.valueOf(score));
        // For higher scores the reason key is left out altogether.
        if (score <= BAD_RATING) {
            params.put("reason", reasons());
        }
        params.put("content", evaluateEdit.getText().toString().trim());
        // The firm's id is read from the intent at submit time.
        params.put("pk_svorg", getIntent().getStringExtra("pk_svorg"));
        HttpManager.getInstance().repost(this, new OrgEvaluateRequest(this, params));
    }

    /**
     * The texts of the ticked reasons, comma-separated.
     */
    private String reasons() {
        StringBuilder builder = new StringBuilder();
        // The box order fixes the order of the texts. With boxes 2 and 4 ticked, the result is
        // their two texts joined by one comma; with none ticked, it is empty.
        for (CheckBox box : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4}) {
            if (box.isChecked()) {
                // A comma goes in only once something has been written, so there is none at either
                // end.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(",");
                }
                builder.append(box.getText());
            }
        }
        return builder.toString();
    }
}
