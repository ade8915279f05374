/*
 * Fetches the user's real-name status and routes the boolean result by the calling screen's class
 * name. A contract screen either continues through event 1202 or shows the real-name dialog. The
 * account security screen receives the parsed status object as it is. Any other caller either
 * starts a VerifyTypeTask or shows the dialog. Every branch except AccountSafeActivity casts the
 * activity to AbsBaseActivity, so callers must extend it.
 */
package com.renmetra.yzf.publicmodel.ocr.request;

import android.app.Activity;

import com.renmetra.yzf.activity.personal.qcr.request.VerifyTypeTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.yzf.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ContractStatusRequest extends JsonResponseHandler {

    private Activity activity;

    public ContractStatusRequest(Activity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.REALNAME_CHECK;
    }

    @Override
    public RequestParams getParams() {
        return null;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // The body is decoded with the platform default charset before JSON parsing.
        BoolDataDao dataDao = JsonUtil.fromJson(new String(responseBody), BoolDataDao.class);
        Class cls = activity.getClass();
        if (cls.getName().contains("ContractActivity")) {
            // If already verified, the contract flow continues through event 1202. If not, the
            // contract screen shows its real-name dialog (ContractActivity overrides
            // AbsBaseActivity.showRealNameDialog).
            if (dataDao.isData()) {
                EventBus.getDefault().post(new EventMessage(1202, ""));//合同
            } else {
                ((AbsBaseActivity) activity).showRealNameDialog();
            }
        } else if (cls.getName().contains("AccountSafeActivity")) {
            ((AccountSafeActivity) activity).setRealNameState(dataDao);
        } else {
            // For any other caller, a verified user leads to VerifyTypeTask with source
            // "persional", the same string that RealNameCheckRequest maps to event 1204.
            if (dataDao.isData()) {
                HttpManager.getInstance().getWithLog(activity, new VerifyTypeTask((AbsBaseActivity) activity, true, "persional"));
            } else {
                ((AbsBaseActivity) activity).showRealNameDialog();
            }
        }
    }
}
