/*
 * Base callback that the request classes extend: HttpManager reads the URL, parameters and body
 * from the getters, which all answer null here, and the library then calls onStart, one of
 * onSuccess or onFailure, and onFinish. The progressDialog field is set in onStart and cleared in
 * onFinish, so one handler object holds at most one dialog. The two answer methods do nothing
 * here, so each subclass decides what a result means.
 */
package com.renmetra.yzf.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;

import com.renmetra.yzf.base.AbsBaseFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * Callback of one request sent by {@link HttpManager}. A request class gives its URL and
 * parameters or body; the base shows a progress dialog over its screen while the request runs
 * when asked to, and answers on the main thread.
 */
public class JsonResponseHandler extends AsyncHttpResponseHandler {

    private final Activity activity;
    private final boolean showProgressDialog;
    private final boolean isProgressDialogBelow;
    private ProgressDialog progressDialog;
    private String progressText = "加载中...";

    public JsonResponseHandler(Activity activity) {
        this(activity, false);
    }

    public JsonResponseHandler(Activity activity, boolean showProgressDialog) {
        this(activity, showProgressDialog, false);
    }

    public JsonResponseHandler(Activity activity, boolean showProgressDialog, boolean isProgressDialogBelow) {
        // Callbacks are posted to the main looper, so onStart and onFinish touch the dialog on the
        // UI thread even when the handler is built elsewhere.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.showProgressDialog = showProgressDialog;
        this.isProgressDialogBelow = isProgressDialogBelow;
    }

    public JsonResponseHandler(AbsBaseFragment fragment) {
        this(fragment, false);
    }

    public JsonResponseHandler(AbsBaseFragment fragment, boolean showProgressDialog) {
        // getActivity() is null for a detached fragment; onStart then skips the dialog because the
        // activity is null.
        this(fragment.getActivity(), showProgressDialog, false);
    }

    public JsonResponseHandler(Fragment fragment, boolean showProgressDialog) {
        this(fragment.getActivity(), showProgressDialog, false);
    }

    /**
     * The text of the progress dialog, "加载中..." unless set.
     */
    protected void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public String getUrl() {
        return null;
    }

    public RequestParams getParams() {
        return null;
    }

    /**
     * HttpManager.sendJson uses this entity first, then getJsonEntity, and falls back to posting
     * getParams when both are null.
     */
    public HttpEntity getEntity() {
        return null;
    }

    public HttpEntity getJsonEntity() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Showing a dialog needs a live activity window, so no dialog is made for a missing or
        // finishing activity; onFinish then finds progressDialog null.
        if (showProgressDialog && activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(progressText);
            progressDialog.setCanceledOnTouchOutside(false);
            // The window can be null, so the bottom gravity is applied only when it exists.
            if (isProgressDialogBelow && progressDialog.getWindow() != null) {
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismissing is skipped when the activity is finishing, because its window is already
        // going away.
        if (progressDialog != null && progressDialog.isShowing()
                && activity != null && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not dismissed, so the handler keeps no reference to the dialog after
        // the request ends.
        progressDialog = null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
