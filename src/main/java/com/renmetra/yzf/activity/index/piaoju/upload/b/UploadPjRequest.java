/*
 * Sends one file plus memo, amount, method and date fields as a multipart upload and drives
 * whichever host started it. Each callback checks whether the activity is an EditPJNewActivity or
 * an UploadPJActivity and calls that host's own dialog, progress, reset or list methods; other
 * activities get no UI calls. The timeout is reset at construction and applied again on success or
 * failure. After any parsed response the host hides its loading UI and resets or clears its list,
 * and only a success code also deletes the local file.
 */
package com.renmetra.yzf.activity.index.piaoju.upload.b;

import android.app.Activity;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.activity.index.piaoju.upload.UploadPJActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.FileUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.apache.http.Header;

public class UploadPjRequest extends JsonResponseHandler {

    /**
     * Any Activity is accepted; only the two known host types receive UI callbacks.
     */
    Activity activity;
    private String filePath, memo, money, memo1, kpDate, method;

    public UploadPjRequest(Activity activity, String filePath, String memo,
                           String money, String memo1, String kpDate, String method) {
        super(activity, false);
        this.activity = activity;

        this.filePath = filePath;
        this.memo = memo;
        this.money = money;
        this.memo1 = memo1;
        this.kpDate = kpDate;
        this.method = method;
        HttpManager.getInstance().resetTimeout();
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.UPLOAD_FILE;
    }

    @Override
    public RequestParams getParams() {

        RequestParams params = new RequestParams();
        params.put("account", PrefsUtil.getAccount());
        params.put("cname", PrefsUtil.getCname());

        params.put("memo", memo);
        params.put("mny", money);
        params.put("method", method);
        params.put("memo1", memo1);
        params.put("kpdate", kpDate);
        try {
            // The file part is added last, under the key ynt.
            params.put("ynt", new File(filePath));
        } catch (Exception e) {

        }

        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        HttpManager.getInstance().applyTimeout();
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        handleResponse(result);
    }

    private void handleResponse(ApiResult result) {

        try {
            // CODE_NONE counts as success; only then is the local file path deleted.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                ToastUtil2.showAppToast("上传成功");
                if (filePath != null) {
                    FileUtil.deleteDirectory(filePath);
                }

            } else {
                ToastUtil2.showAppToast(result.getMsg());
            }
            // Host handling runs for both success and error codes, so the editor is reset and the
            // list cleared either way.
            if (activity instanceof EditPJNewActivity) {
                ((EditPJNewActivity) activity).hideUploadDialog();
                ((EditPJNewActivity) activity).resetAfterUpload();
                // The tips check follows the reset and is applied whatever the result code; only
                // an img_pj_tips value of "0" shows the tips.
                if ("0".equals(result.getData().optString("img_pj_tips") )) {
                    // 根据返回的img_pj_tips显示提醒
                    ((EditPJNewActivity) activity).showPjTips();
                }
            } else if (activity instanceof UploadPJActivity) {
                ((UploadPJActivity) activity).hideLoading();
                ((UploadPJActivity) activity).clearList();
            }
        } catch (Exception ignored) {
            // Any exception still hides the host's loading UI so it is not left showing, though no
            // reset or clearing happens.
            ignored.printStackTrace();
            if (activity instanceof EditPJNewActivity) {
                ((EditPJNewActivity) activity).hideUploadDialog();
            } else if (activity instanceof UploadPJActivity) {
                ((UploadPJActivity) activity).hideLoading();
            }
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBody, throwable);
        HttpManager.getInstance().applyTimeout();
        // Failure only hides the loading UI; the host's list and editor state are left as they
        // were.
        if (activity instanceof EditPJNewActivity) {
            ((EditPJNewActivity) activity).hideUploadDialog();
        } else if (activity instanceof UploadPJActivity) {
            ((UploadPJActivity) activity).hideLoading();
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // Zero sizes are skipped, which avoids dividing by zero and an early 0% update.
        if (totalSize != 0 && bytesWritten != 0) {
            // Double arithmetic keeps the fraction before scaling; e.g. 512 of 2048 bytes gives
            // 0.25 × 100 = 25, and the cast truncates 33.3 to 33.
            int res = (int) (bytesWritten * 1.00000000d / totalSize * 100);
            if (activity instanceof EditPJNewActivity) {
                ((EditPJNewActivity) activity).updateUploadProgress(res);
            } else if (activity instanceof UploadPJActivity) {
                ((UploadPJActivity) activity).showToastRes(res);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The editor host gets an upload dialog while the list host only gets a toast; both show
        // the uploading string.
        if (activity instanceof EditPJNewActivity) {
            ((EditPJNewActivity) activity).showUploadDialog(activity.getString(R.string.uploading_str));
        } else if (activity instanceof UploadPJActivity) {
            ((UploadPJActivity) activity).showToast(activity.getString(R.string.uploading_str));
        }

    }
}
