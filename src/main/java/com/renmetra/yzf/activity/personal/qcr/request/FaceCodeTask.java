/*
 * Requests a face verification code without parameters and passes the returned FaceCodeBean to the
 * calling page. A failure opens that page's retry dialog instead.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import com.renmetra.yzf.activity.personal.qcr.bean.FaceCodeBean;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.QkkFaceVerifyMainActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.loopj.android.http.RequestParams;

public class FaceCodeTask extends OkCodeHandler<FaceCodeBean> {
    private AbsBaseActivity activity;

    public FaceCodeTask(AbsBaseActivity context) {
        super(context, false);
        activity = context;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.REALNAME_GEN_CODE;
    }

    @Override
    public RequestParams getParams() {
        return null;
    }

    /**
     * The stored activity is cast to QkkFaceVerifyMainActivity, so this task must be created from
     * that screen; any other AbsBaseActivity fails with a ClassCastException.
     */
    @Override
    public void handleSuccess(ResponseWrapper<FaceCodeBean> response) {
        ((QkkFaceVerifyMainActivity) activity).displayFaceCode(response.getData());
    }

    @Override
    public void handleFailure(ResponseWrapper<FaceCodeBean> response) {
        // No code to read aloud: the page offers to fetch one again.
        activity.showRetryDialog();
    }

}
