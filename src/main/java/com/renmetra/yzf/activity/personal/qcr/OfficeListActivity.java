/*
 * Shows a list of documents awaiting signature and runs the signing step for them. On setup the
 * list request is sent, and OfficeListTask hands its result to bindOfficeBean, which keeps the
 * signer data and fills the adapter. A tap on a row opens the detail screen with that document's
 * uuid and the stored taxpayer name. The confirm button builds signer JSON from the stored bean
 * and starts the signing SDK with the bound web view. The SDK then reports back through
 * onSignSuccess, which uploads the result with SignUploadTask, or through onSignFailure; both
 * close the loading dialog.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.adapter.OfficeListAdapter;
import com.renmetra.yzf.activity.personal.qcr.bean.OfficeBean;
import com.renmetra.yzf.activity.personal.qcr.request.OfficeListTask;
import com.renmetra.yzf.activity.personal.qcr.request.SignUploadTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.LoadingDialog;
import com.mm.qkksign.SignListener;
import com.mm.qkksign.SignManager;
import com.mm.qkksign.widget.QkkWebView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeListActivity extends AbsBaseActivity implements SignListener {

    @BindView(R.id.pp)
    QkkWebView pp;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.list_contract)
    ListView listContract;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.queren_but)
    TextView querenBut;

    private LoadingDialog loadingDialog;
    private OfficeListAdapter adapter;
    private OfficeBean officeBean;
    /**
     * Written by bindOfficeBean and read inside the sign callbacks' Runnables and by the row click
     * handler.
     */
    private volatile String taxpayerName;
    /**
     * Taken from the bean's hash text; it is passed to SignUploadTask as the original text of the
     * signature.
     */
    private String hashText;

    @Override
    public int getLayoutId() {
        return R.layout.make_sign_activity;
    }

    @Override
    public void initView() {
        titleTextView.setText("文书列表");

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pulling down only closes the refresh header. It does not send the list request again.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                swipeRefreshLayout.finishRefresh();
            }
        });

        adapter = new OfficeListAdapter(this);
        listContract.setAdapter(adapter);
        listContract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Rows map one to one onto the adapter's dataList, so the position picks the
                // document whose uuid the detail screen loads.
                bundle.putString("uuid", adapter.dataList.get(position).getUuid());
                bundle.putString("nsrmc", taxpayerName);
                OfficeListActivity.this.openActivity(OfficeDetailActicity.class, bundle);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        loadOfficeList();
    }

    @Override
    public void onSignSuccess(String signResult, String extra, String certificate) {
        // The upload and the dialog dismissal are posted to the main thread, whichever thread the
        // signing SDK calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //上传签名结果
                HttpManager.getInstance().sendJson(OfficeListActivity.this, new SignUploadTask(OfficeListActivity.this, taxpayerName, hashText, signResult, certificate));
                dismissLoading();
            }
        });
    }

    @Override
    public void onSignFailure(String s) {
        Logger.print("DMZ", new Object[]{"failResult" + s});
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil2.showAppToast("签署失败");
            }
        });
    }

    /**
     * 文书列表
     */
    private void loadOfficeList() {
        HttpManager.getInstance().repost(this, new OfficeListTask(this));
    }

    @OnClick(R.id.queren_but)
    public void onViewClicked() {
        // Until a list response has been bound, officeBean is null and a tap on the button does
        // nothing.
        if (officeBean != null) {
            showLoading();
            JSONObject signerjson = new JSONObject();
            try {
                signerjson.put("name", officeBean.getName());
                signerjson.put("phone", officeBean.getPhone());
                signerjson.put("cardId", officeBean.getCardId());
                signerjson.put("hashtex", officeBean.getHaxtex());
                signerjson.put("signName", officeBean.getNsrmc());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SignManager.getInstance().startSign(this, pp, signerjson.toString(), this);
        }
    }

    @Override
    public void showLoading() {
        // Because dismissLoading nulls the field, the first call after each dismissal takes this
        // branch and creates a new dialog rather than reshowing the old one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        } else {
            loadingDialog.show();
        }

    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the field makes the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * Called by OfficeListTask when a response carries data; it stores the values that the sign
     * button and the sign callbacks read later.
     */
    public void bindOfficeBean(OfficeBean officeBean) {
        this.officeBean = officeBean;
        this.taxpayerName = officeBean.getNsrmc();
        this.hashText = officeBean.getHaxtex();
        // A null or empty document list leaves the adapter holding whatever items it had before.
        if (officeBean.getDocuments() != null && officeBean.getDocuments().size() != 0) {
            adapter.setItems(officeBean.getDocuments());
        }
    }
}
