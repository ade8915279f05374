/*
 * Asks the server whether a newer app version exists and passes any returned update description to
 * the AppUpdateManager that created it, which decides whether to prompt the user. Failures are
 * ignored, so a failed check shows nothing.
 */
package com.renmetra.yzf.activity.business.fragment.request;

import android.app.Activity;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.activity.index.AppUpdateManager;
import com.renmetra.yzf.dao.CheckUodataDao;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.loopj.android.http.RequestParams;

/**
 * 检查版本更新接口
 */

public class AppUpdateRequest extends OkCodeHandler<CheckUodataDao> {

    /**
     * Receives the parsed update info on success; set once by the constructor.
     */
    protected AppUpdateManager updateManager;

    public AppUpdateRequest(Activity activity, AppUpdateManager updateManager) {
        super(activity, false);
        this.updateManager = updateManager;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.VERSION_CHECK;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        p.put("version", "4.0.0");
        p.put("androidVersion", "400");
        // The build flag selects which app code is sent, so debug and release builds are checked
        // against separate entries on the server.
        p.put("appCode", AppConstants.IS_DEBUG_BUILD ? "YOUR_DEBUG_APP_CODE" : "YOUR_RELEASE_APP_CODE");
        p.put("platformType", "2");
        return p;
    }

    @Override
    public void handleSuccess(ResponseWrapper<CheckUodataDao> wrapper) {
        // A success whose data payload is null counts as no update info, and the manager is not
        // called.
        if (wrapper.getData() != null) {
            updateManager.handleUpdateInfo(wrapper.getData());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<CheckUodataDao> wrapper) {
    }
}
