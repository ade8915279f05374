/*
 * Collects a monthly service review and posts it with OrgEvaluateRequest. initView fills in the
 * firm name from preferences, sets period to the current month and loads the tag grid, and
 * selectPeriod replaces period from a date picker, keeping only year and month. submit refuses the
 * review unless all four bars are rated, then sends period, score1 to score4, the ticked tags and
 * the trimmed comment. period is shared by setPeriod and submit, and because initView sets it
 * first, submit never sends it unset.
 */
package com.renmetra.yzf.activity.index.org;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.evaluate.OrgEvaluateRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.LGridView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.Locale;

/**
 * 服务评价 of one month: the company's firm (name), the month chosen with selectDateBtn, four
 * ratings (orgRatingBar1..4), tags to tick in evaluateGridview and a comment. rightBtn submits.
 */
public class OrgEvaluateNewActivity extends AbsBaseActivity {

    @BindView(R.id.titleTextView)
    TextView titletv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.selectDateTv)
    TextView selectDateBtn;
    @BindView(R.id.dzjg_logo_Iv)
    CircleImageView dzjgFuwuLogoIv;
    @BindView(R.id.dzjgNameTv)
    TextView dzjgNameTv;
    @BindView(R.id.evaluateGridview)
    LGridView evaluateGridview;
    @BindView(R.id.orgRatingBar1)
    RatingBar orgRatingBar1;
    @BindView(R.id.orgRatingBar2)
    RatingBar orgRatingBar2;
    @BindView(R.id.orgRatingBar3)
    RatingBar orgRatingBar3;
    @BindView(R.id.orgRatingBar4)
    RatingBar orgRatingBar4;
    @BindView(R.id.evaluateEdit)
    EditText evaluateEdit;

    /** The evaluated month, yyyy-MM. */
    private String period;

    @Override
    public int getLayoutId() {
        return R.layout.activity_org_evaluate_new;
    }

    @Override
    public void initView() {
        titletv.setText(R.string.org_evaluate_title_str);
        rightBtn.setText(R.string.org_evaluate_submit_str);
        // The firm name is taken from the stored preference fname.
        dzjgNameTv.setText(PrefsUtil.getDzfString("fname", ""));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and setPeriod adds 1, so MONTH 2 of year y becomes y-03.
        setPeriod(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        // Multiple choice mode is what lets checkedTags read several ticked items through
        // isItemChecked.
        evaluateGridview.setChoiceMode(LGridView.CHOICE_MODE_MULTIPLE);
        // The items are the strings of org_evaluate_tags, so getItemAtPosition gives back the tag
        // text.
        evaluateGridview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
                getResources().getStringArray(R.array.org_evaluate_tags)));
        selectDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectPeriod();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

    private void selectPeriod() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The chosen day is ignored.
                setPeriod(year, month);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).show();
    }

    private void setPeriod(int year, int month) {
        // Zero padding keeps the month two digits wide: month 0 gives 01, and month 11 gives 12.
        period = String.format(Locale.CHINA, "%04d-%02d", year, month + 1);
        selectDateBtn.setText(period);
    }

    private void submit() {
        RatingBar[] bars = {orgRatingBar1, orgRatingBar2, orgRatingBar3, orgRatingBar4};
        for (RatingBar bar : bars) {
            // Every bar is checked before any parameter is built, so one unrated bar means nothing
            // is sent.
            if (bar.getRating() == 0) {
                showToast(R.string.org_evaluate_rating_empty_str);
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("period", period);
        for (int i = 0; i < bars.length; i++) {
            // Keys follow the bar order, with score1 for orgRatingBar1. The cast drops fractions,
            // so 4.5 sends 4.
            params.put("score" + (i + 1), String.valueOf((int) bars[i].getRating()));
        }
        // This is an empty string when no tag is ticked.
        params.put("tags", checkedTags());
        params.put("content", evaluateEdit.getText().toString().trim());
        HttpManager.getInstance().repost(this, new OrgEvaluateRequest(this, params));
    }

    /**
     * The ticked tags, comma-separated.
     */
    private String checkedTags() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < evaluateGridview.getCount(); i++) {
            if (evaluateGridview.isItemChecked(i)) {
                // Commas go only between tags, never at either end.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(",");
                }
                builder.append(evaluateGridview.getItemAtPosition(i));
            }
        }
        return builder.toString();
    }
}
