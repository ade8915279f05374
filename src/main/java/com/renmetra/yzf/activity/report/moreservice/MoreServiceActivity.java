/*
 * Shows a list of services grouped by category and an inquiry form with two fields. initView hands
 * the `services` list to the adapter. initData puts the status page over the list and posts the
 * list request. showServiceList refills that shared list in place. A tap on the status page runs
 * initData again through retryLoad. The submit button checks both fields, then posts the commit
 * request, and onCommitResult decides whether the form is cleared.
 */
package com.renmetra.yzf.activity.report.moreservice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.moreservice.adapter.MoreServiceAdapter;
import com.renmetra.yzf.activity.report.moreservice.dao.MoreServiceListDao;
import com.renmetra.yzf.activity.report.moreservice.request.MoreServiceListResponse;
import com.renmetra.yzf.activity.report.moreservice.request.ServiceCommitResponse;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;

import java.util.ArrayList;

/**
 * 更多服务: the services by category (a service opens its detail, its handler can be called), and
 * an inquiry form (business type and message) sent to the service desk.
 */
public class MoreServiceActivity extends AbsBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EditText ywlxEdit;
    private EditText lyEdit;
    /**
     * The adapter holds this same instance, so rows are changed in place (clear, addAll, notify);
     * assigning a new list here would leave the adapter showing the old one.
     */
    private final ArrayList<MoreServiceListDao> services = new ArrayList<>();
    private MoreServiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    public View getContentView() {
        // Naming the list as the status view makes the base class lay its status page over it, so
        // showLoading shows a spinner there instead of a waiting dialog.
        return findViewById(R.id.moreServiceRecyclerView);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.more_service_str);
        recyclerView = (RecyclerView) findViewById(R.id.moreServiceRecyclerView);
        ywlxEdit = (EditText) findViewById(R.id.serviceYwlxEdit);
        lyEdit = (EditText) findViewById(R.id.serviceLyEdit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreServiceAdapter(this, services);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.serviceCommitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The spinner stays until showContent or another status call replaces it; showServiceList
        // is what hides it.
        showLoading();
        HttpManager.getInstance().repost(this, new MoreServiceListResponse(this));
    }

    @Override
    public void retryLoad() {
        // Runs on a tap on the status page, for example after showNetError, and repeats the whole
        // list request.
        initData();
    }

    public void showServiceList(ArrayList<MoreServiceListDao> list) {
        showContent();
        // A later list replaces the earlier one rather than appending; an empty list leaves no
        // rows, with the status page hidden.
        services.clear();
        services.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void showNetError() {
        showNoNetworkView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.serviceCommitBtn) {
            String ywlx = ywlxEdit.getText().toString().trim();
            String ly = lyEdit.getText().toString().trim();
            // Text is trimmed first, so a field holding only spaces counts as empty and no request
            // is sent.
            if (TextUtils.isEmpty(ywlx) || TextUtils.isEmpty(ly)) {
                showToast(R.string.more_service_fill_str);
                return;
            }
            // The trimmed values are sent; both fields keep their text until a successful result
            // clears them.
            HttpManager.getInstance().repost(this, new ServiceCommitResponse(this, ywlx, ly));
        }
    }

    /**
     * The inquiry's answer: sent, the form is emptied; refused, it stays for another try.
     */
    public void onCommitResult(boolean success) {
        if (success) {
            ywlxEdit.setText("");
            lyEdit.setText("");
            showToast(R.string.more_service_commit_ok_str);
        } else {
            showToast(R.string.more_service_commit_fail_str);
        }
    }
}
