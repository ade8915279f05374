/*
 * Shows a contract for the user to confirm and lets them go on to the seal step. onCreate reads
 * the type and extra value from the launching intent, asks for storage permission, picks the
 * visible views by type, and sends a ContractConfirmRequest through HttpManager. Type 3 gets a PDF
 * view and a link to QianZhangListActivity; any other type gets a WebView and a confirm button.
 * The confirm button posts the corp ids to the seals endpoint and opens a QianZhangDialog when the
 * code is 200. showResult renders the contract as HTML or as Base64 PDF, and the PDF is decoded
 * off the main thread in loadTask, which onDestroy cancels.
 */
package com.renmetra.yzf.activity.index.contract;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.bean.BaseStringBean;
import com.renmetra.yzf.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.yzf.activity.index.contract.request.ContractConfirmRequest;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.dialog.QianZhangDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;

public class QueRenActivity extends SuperActivity implements View.OnClickListener {
    /**
     * Set in showResult for type 3 to a path under the external storage root.
     */
    private File downloadFile;
    private PDFView pdfView;

    private WebView webView;
    /**
     * Kept so onDestroy can cancel a decode that is still running.
     */
    private AsyncTask<String, Void, InputStream> loadTask;
    /**
     * Read from the intent in onCreate and 0 when absent; 3 picks the PDF path in both initViews
     * and showResult.
     */
    public int type;
    public String extraValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_ren);
        // type must be read before initViews, which picks the visible views from it.
        type = getIntent().getIntExtra("", 0);
        extraValue = getIntent().getStringExtra("extra");
        // Neither listener branch holds up the later steps; a denial only shows a toast.
        requestStoragePermission();
        Logger.log("RequestParams",type+"++++"+extraValue);
        initViews();
        loadData();

    }

    private void loadData() {
        // Runs after initViews, so pdfView and webView, which showResult draws into, are already
        // found.
        HttpManager.getInstance().repost(this, new ContractConfirmRequest(this));
    }
    private void requestStoragePermission() {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Asks for write and read access to external storage; success only logs, and denial also
        // tells the user with a toast.
        PermissionDialogHelper.requestPermissions(this, 25, new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull List<String> list) {
                Log.d("TAG","1111111111111");
            }

            @Override
            public void onFailed(int i, @NonNull List<String> list) {
                Log.d("TAG","1111111111111");
                showToast(R.string.you_need_open_readAndWrite_str);
            }
        }, ResourceUtil.getString(R.string.you_need_open_permission_str), permission);
    }

    private void initViews() {
        TextView tab_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_client = (TextView) findViewById(R.id.tv_client);
        Button btn = (Button) findViewById(R.id.queren_but);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        webView = (WebView) findViewById(R.id.html_web);
        // The PDF layout hides the confirm button and shows the seal-list link; every other type
        // shows the WebView and the button instead.
        if (type==3){
            pdfView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
            tv_client.setVisibility(View.VISIBLE);
            tv_client.setText("");
        }else{
            webView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
            tv_client.setVisibility(View.GONE);
        }
        tab_title.setText("");
        // Both listeners are set for every type; a view set to GONE takes no clicks, so only the
        // visible one acts.
        tv_client.setOnClickListener(this);
        btn.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_client:
                openActivity(QianZhangListActivity.class);
                break;
            case R.id.queren_but:
                // Posts the corp ids from buildParams; the reply is parsed as a QianZhangListBean
                // and handed to showSealDialog.
                HttpManager.getInstance().post(QueRenActivity.this, "https://api.service.example" + ApiUrls.CORP_SEALS, buildParams(), new JsonResponseHandler(QueRenActivity.this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // A null body on success is ignored, so neither a dialog nor a toast
                        // appears.
                        if (null != responseBody) {
                            QianZhangListBean bean = JsonUtil.fromJson(new String(responseBody), QianZhangListBean.class);
                            showSealDialog(bean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // Beyond what the base handler does, a failure only logs the body when
                        // there is one.
                        if (null != responseBody) {
                            Logger.log("TAG", new String(responseBody));
                        }
                    }
                });
                break;
        }
        // Tracking runs after the switch for every click, including ids the switch does not list.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showSealDialog(QianZhangListBean bean) {
        // Only a code of 200 opens the dialog; any other code shows the server message as a toast.
        if (bean.getCode() == 200) {
            new QianZhangDialog(QueRenActivity.this, bean).show();
        } else {
            ToastUtil2.showAppToast(bean.getMsg());
        }
    }

    /**
     * The corp ids come from the prefs keys pk_svorg and corp, null when missing, and vstatus is
     * fixed to "1"; the value returned by withCorpParams is what gets sent.
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("vstatus", "1");
        return RequestParamsBuilder.withCorpParams(params);
    }

    // Type 3 shows the contract as a Base64 PDF, every other type as HTML
    public void showResult(BaseStringBean bean){
        if (type==3){
            downloadFile = new File(Environment.getExternalStorageDirectory().getPath() + "");
            // TextUtils.isEmpty is true for null or empty data, and in that case nothing is drawn
            // and the PDF view stays blank.
            if(!TextUtils.isEmpty(bean.getData())) {
                downloadFile = new File(Environment.getExternalStorageDirectory().getPath() + "");
                loadPdf(bean.getData());
            }
        }else{
            // With a null base URL the HTML loads as a standalone page; the tracking helper is
            // passed the same arguments.
            webView.loadDataWithBaseURL(null, bean.getData(),
                    "text/html","UTF-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, bean.getData(),
                    "text/html","UTF-8", null);
        }
    }

    /**
     * Returns null instead of throwing when the text is not valid Base64, so callers must check
     * for null.
     */
    public static byte[] decodeBase64(String base64) {
        byte[] bytes = null;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @SuppressLint("StaticFieldLeak")
    private void loadPdf(String base64) {
        // Decoding runs on the background thread and drawing on the UI thread; a null stream from
        // a failed decode skips drawing.
        loadTask = new AsyncTask<String, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(String... strings) {
                return loadStream(strings);
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                if (inputStream != null) {
                    showPdf(inputStream);
                }
            }

            protected InputStream loadStream(String... strings) {
                byte[] data = decodeBase64(strings[0]);
                // The decoded bytes are wrapped in memory, so no file is written for the PDF.
                return data == null ? null : new ByteArrayInputStream(data);
            }

            protected void showPdf(InputStream inputStream) {
                // Called from onPostExecute, so it runs on the UI thread where pdfView may be
                // touched.
                super.onPostExecute(inputStream);

                // The stream goes to pdfView with a fixed chain of options, two empty callbacks
                // and a DefaultScrollHandle built on the application context.
                pdfView.a(inputStream)
                        .a(true)
                        .d(false).b(true).a(0)
                        .a(new com.github.barteksc.pdfviewer.a.f() {
                            @Override
                            public void a(int i, float v) {
                            }
                        })
                        .a(new com.github.barteksc.pdfviewer.a.b_2() {
                            @Override
                            public void a(Throwable error) {

                            }
                        })
                        .c(true).a((String) null).a(new DefaultScrollHandle(getApplicationContext())).a();
            }
        }.execute(base64);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) marks the task cancelled, and AsyncTask then skips onPostExecute, so no
        // decode draws into a destroyed screen.
        if(null !=  loadTask){
            loadTask.cancel(true);
        }
    }
}
