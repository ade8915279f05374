/*
 * Loads one visit's detail and fills the screen from it. It has two launchers, and each fills
 * different extras. initView titles the screen with the visit name, or with the default title when
 * that is empty, and fills in the time from the planned date, which only start supplies. load then
 * requests the visit with the customer type and a fixed follow-up count. showDetail, showEmpty and
 * showLoadFailed are the public hooks for the answer, retryLoad repeats the same request, and the
 * history list is attached as a child fragment only when the answer holds earlier visits.
 */
package com.renmetra.yzf.modelxwwy.visit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.visit.api.VisitDeatilAPI;
import com.renmetra.yzf.modelxwwy.visit.model.VisitDetailModel;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.VisitRecordListDetailFragment;
import com.renmetra.yzf.net.http.manager.RequestManager;

import java.util.ArrayList;

/**
 * 拜访详情 (operate 1802): time, mode, subject, feedback, state, place and check-in of one visit,
 * with the customer's earlier visits below (VisitRecordListDetailFragment).
 */
public class VisitDetailActivity extends AbsBaseActivity {

    /**
     * Both launchers write the visit id under this key, so load works on either path.
     */
    private static final String EXTRA_VISIT_ID = "extra_visit_id";
    /**
     * Only toVisitDetail sets this; when the screen comes from start, the request is given null as
     * the type.
     */
    private static final String EXTRA_CPTYPE = "extra_cptype";
    private static final String EXTRA_VISIT_NAME = "extra_visit_name";
    /**
     * Only start sets this; when the screen comes from toVisitDetail, the time field holds null
     * text until the answer arrives.
     */
    private static final String EXTRA_VISIT_DATE = "extra_visit_date";
    /**
     * How many earlier visits the detail brings along.
     */
    private static final int FOLLOW_COUNT = 3;

    private View content;

    /**
     * From the task lists: the visit, its customer's type and the customer's name.
     */
    public static void toVisitDetail(Context context, String visitId, String cptype, String visitName) {
        context.startActivity(new Intent(context, VisitDetailActivity.class)
                .putExtra(EXTRA_VISIT_ID, visitId)
                .putExtra(EXTRA_CPTYPE, cptype)
                .putExtra(EXTRA_VISIT_NAME, visitName));
    }

    /**
     * From the unfinished lists: the visit, who visits and the planned date.
     */
    public static void start(Context context, String visitId, String name, String date) {
        context.startActivity(new Intent(context, VisitDetailActivity.class)
                .putExtra(EXTRA_VISIT_ID, visitId)
                .putExtra(EXTRA_VISIT_NAME, name)
                .putExtra(EXTRA_VISIT_DATE, date));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    public View getContentView() {
        // The scroll view is kept in a field and handed to the base class as this screen's content
        // view.
        content = findViewById(R.id.sv_visit_detail);
        return content;
    }

    @Override
    public void initView() {
        // A null or empty name falls back to the fixed title.
        String name = getIntent().getStringExtra(EXTRA_VISIT_NAME);
        ((TextView) findViewById(R.id.titleTextView)).setText(TextUtils.isEmpty(name) ? "拜访详情" : name);
        ((TextView) findViewById(R.id.tv_visit_detail_time)).setText(getIntent().getStringExtra(EXTRA_VISIT_DATE));
        load();
    }

    private void load() {
        showLoading();
        // The extras are read again on every call, so a retry sends exactly the same visit id,
        // type and count.
        RequestManager.execute(new VisitDeatilAPI(this, getIntent().getStringExtra(EXTRA_VISIT_ID),
                getIntent().getStringExtra(EXTRA_CPTYPE), FOLLOW_COUNT));
    }

    @Override
    public void retryLoad() {
        load();
    }

    public void showDetail(VisitDetailModel detail) {
        showContent();
        setText(R.id.tv_visit_detail_uname, detail.getUname());
        // The actual visit time wins; a null or empty dvtime falls back to the planned dptime,
        // which replaces the date shown since initView.
        setText(R.id.tv_visit_detail_time, TextUtils.isEmpty(detail.getDvtime()) ? detail.getDptime() : detail.getDvtime());
        setText(R.id.tv_visit_detail_mode, detail.getVismodenm());
        setText(R.id.tv_visit_detail_matter, detail.getVmatter());
        setText(R.id.tv_visit_detail_feedback, detail.getVfback());
        setText(R.id.tv_visit_detail_status, detail.getVistatusname());
        setText(R.id.tv_visit_detail_address, detail.getAddress());
        ArrayList<SignRecordListModel> signs = detail.getSigninfo();
        // Only the first check-in's place is shown, and a null or empty list sets null text.
        setText(R.id.tv_visit_detail_sign, signs == null || signs.isEmpty() ? null : signs.get(0).getQdwz());
        // With no history the container keeps whatever it held before; replace rather than add
        // means a second answer does not stack a second list.
        if (detail.getHistoryinfo() != null && !detail.getHistoryinfo().isEmpty()) {
            Bundle args = new Bundle();
            args.putSerializable(VisitRecordListDetailFragment.Companion.getEXTRA_LIST_DATA(), detail.getHistoryinfo());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_visit_detail_history,
                    Fragment.instantiate(this, VisitRecordListDetailFragment.class.getName(), args)).commit();
        }
    }

    /**
     * Every id passed here must belong to a TextView in this layout, or the cast throws.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void showEmpty() {
        showEmptyView();
    }

    public void showLoadFailed() {
        showErrorView();
    }
}
