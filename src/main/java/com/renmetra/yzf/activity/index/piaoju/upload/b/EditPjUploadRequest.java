/*
 * Builds a multipart re-upload request for an edited picture and reports its outcome to the
 * EditPJNewActivity host. The constructor stores the form values and resets the HTTP timeout,
 * which is applied again when the request succeeds or fails. getParams sends account data, the
 * optional file under "ynt" and the edit fields. The start callback shows the upload dialog. A
 * success code deletes the local path, sets the result and finishes the activity, while any other
 * code shows the server message.
 */
package com.renmetra.yzf.activity.index.piaoju.upload.b;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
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

public class EditPjUploadRequest extends JsonResponseHandler {

    EditPJNewActivity activity;
    /**
     * Form values sent as-is by getParams; groupKey and items exist only on this re-upload
     * request.
     */
    private String filePath, memo, money, memo1, kpDate, method, items, groupKey;

    public EditPjUploadRequest(EditPJNewActivity activity, String filePath, String memo, String money,
                               String memo1, String kpDate, String method, String items, String groupKey) {
        super(activity, false);
        this.activity = activity;

        this.filePath = filePath;
        this.memo = memo;
        this.money = money;
        this.memo1 = memo1;
        this.kpDate = kpDate;
        this.method = method;
        this.items = items;
        this.groupKey = groupKey;
        // resetTimeout here is paired with applyTimeout in onSuccess and onFailure.
        HttpManager.getInstance().resetTimeout();
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.UPLOAD_IMAGE_RETRY;

    }

    @Override
    public RequestParams getParams() {

        RequestParams params = new RequestParams();
        params.put("account", PrefsUtil.getAccount());
        params.put("cname", PrefsUtil.getCname());

        try {
            // A null filePath passes null for ynt rather than leaving the key out.
            params.put("ynt", filePath != null ? new File(filePath) : null);
        } catch (Exception e) {

        }
        params.put("memo", memo);
        params.put("mny", money);
        params.put("method", method);
        params.put("memo1", memo1);
        params.put("kpdate", kpDate);
        params.put("items", items);
        params.put("groupkey", groupKey);
        params.put("imgmsg","");

        // Corporate parameters are added by RequestParamsBuilder before sending.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // The timeout is applied before parsing, so it happens even if parsing fails.
        HttpManager.getInstance().applyTimeout();
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        handleResponse(result);
    }

    private void handleResponse(ApiResult result) {

        try {

            // CODE_NONE counts as success; only then is the local path removed and the result set
            // to -1, which is Activity.RESULT_OK.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                ToastUtil2.showAppToast("重传成功");
                if (filePath != null) {
                    FileUtil.deleteDirectory(filePath);
                }
                activity.setResult(-1);
                activity.finish();
            } else {
                // The activity stays open for a non-success code, so the user can retry.
                ToastUtil2.showAppToast(result.getMsg());
            }
            // The dialog is hidden on every path, including any exception thrown while handling.
            activity.hideUploadDialog();
        } catch (Exception ex) {
            activity.hideUploadDialog();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBody, throwable);
        HttpManager.getInstance().applyTimeout();
        // Failures only hide the dialog; no message is shown here beyond what the parent handler
        // does.
        activity.hideUploadDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showUploadDialog(activity.getString(R.string.uploading_str));
    }
}
