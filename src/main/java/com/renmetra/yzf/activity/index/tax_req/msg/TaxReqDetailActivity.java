/*
 * Shows a single tax declaration reached from a message. initView reads "msg_id" and "msgtype"
 * into public fields before load hands this activity to TaxReqDetailRequest. The public
 * showDetail, onRequestFailed and onNetworkUnavailable methods switch the screen between content,
 * error and no-network views.
 */
package com.renmetra.yzf.activity.index.tax_req.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.adapter.TaxReqNewAdapter;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqNewDao;
import com.renmetra.yzf.activity.index.tax_req.msg.request.TaxReqDetailRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;

import java.util.Collections;

import android.widget.ListView;

/**
 * A tax declaration sent as a message ("msg_id", "msgtype"): its period, taxes, total and carried
 * amount, as one row of the declaration list.
 */
public class TaxReqDetailActivity extends AbsBaseActivity {

    public String msgId;
    public String msgType;

    public static void start(Context context, String msgId, String msgType) {
        Intent intent = new Intent(context, TaxReqDetailActivity.class);
        intent.putExtra("msg_id", msgId);
        intent.putExtra("msgtype", msgType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_req_detail;
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.tax_req_detail_list);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.tax_declare_str);
        // Both fields are set before load() so that they are already present when the request is
        // built from this activity.
        msgId = getIntent().getStringExtra("msg_id");
        msgType = getIntent().getStringExtra("msgtype");
        load();
    }

    private void load() {
        // The loading view is shown on every attempt, including retries from the error view.
        showLoading();
        HttpManager.getInstance().repost(this, new TaxReqDetailRequest(this));
    }

    @Override
    public void retryLoad() {
        load();
    }

    public void showDetail(TaxReqNewDao dao) {
        showContent();
        ListView list = findViewById(R.id.tax_req_detail_list);
        // A new adapter is built on each call over an immutable one-row list, so each call
        // replaces what was shown.
        list.setAdapter(new TaxReqNewAdapter(Collections.singletonList(dao), this, false));
    }

    public void onRequestFailed() {
        showErrorView();
    }

    public void onNetworkUnavailable() {
        showNoNetworkView();
    }
}
