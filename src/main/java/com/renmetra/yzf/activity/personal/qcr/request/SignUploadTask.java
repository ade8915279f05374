/*
 * Uploads a finished signature as a JSON body and, on success, moves the user to
 * AllRoundedPersonActivity and closes the calling screen. OfficeListActivity builds this task from
 * its stored taxpayer name and hash text together with the SDK's signResult and certificate. On
 * failure only the server message is shown.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import com.renmetra.yzf.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class SignUploadTask extends OkCodeHandler<String> {
    private AbsBaseActivity activity;
    private String taxpayerName;
    /**
     * Holds the hash text the signer signed; it is sent under the key originalText.
     */
    private String originalText;
    private String signResult;
    private String certificate;

    public SignUploadTask(AbsBaseActivity context, String taxpayerName, String originalText, String signResult, String certificate) {
        super(context, true);
        activity = context;
        this.taxpayerName = taxpayerName;
        this.originalText = originalText;
        this.signResult = signResult;
        this.certificate = certificate;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.WX_UPDATE_SIGN;
    }

    /**
     * The four fields are placed in a string map and serialised by Gson into a UTF-8 entity. If
     * that throws, the exception is printed and null is returned.
     */
    @Override
    public HttpEntity getEntity() {
        StringEntity entity = null;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("nsrmc", taxpayerName);
            params.put("originalText", originalText);
            params.put("signResult", signResult);
            params.put("certificate", certificate);
            entity = new StringEntity(new Gson().toJson(params), "UTF-8");
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * The fixed success text is shown whatever the response carries, and the screen that started
     * the task is finished.
     */
    @Override
    public void handleSuccess(ResponseWrapper<String> response) {
        ToastUtil2.showAppToast("签署成功");
        activity.openActivity(AllRoundedPersonActivity.class);
        activity.finish();
    }

    @Override
    public void handleFailure(ResponseWrapper<String> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }
}
