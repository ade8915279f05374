/*
 * Sends the add-member request for AddRemberPage and handles its reply. getUrl gives the endpoint
 * and getEntity a UTF-8 JSON body made from the params map. handleSuccess and handleFailure then
 * call back into the page, so the activity passed in must be an AddRemberPage or their casts fail.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.app.Activity;

import com.renmetra.yzf.activity.business.fragment.request.ModelListRequest;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * 添加人员
 */
public class AddRemberRequest extends OkCodeHandler<Boolean> {

    private final Activity activity9;
    private final HashMap<String, Object> params;

    public AddRemberRequest(Activity activity, HashMap<String, Object> params) {
        super(activity, true);
        this.activity9 = activity;
        this.params = params;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_REG_JOIN;
    }

    @Override
    public HttpEntity getEntity() {
        StringEntity sEntity = null;
        try {
            Gson gson = new Gson();
            // Gson turns the map into one JSON object, with perms as an array of each PermsBean's
            // fields.
            String string = gson.toJson(params);
            sEntity = new StringEntity(string, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        return sEntity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> response) {
        // Only a data value of TRUE counts as added; false or null shows the server message
        // instead.
        if (Boolean.TRUE.equals(response.getData())) {
            //增加人员成功后
            if (((AddRemberPage) activity9).adminFlag == 1) {
                // When the new member was made admin, the stored usergrade is set to "0" and the
                // model list is fetched again before the page closes.
                PrefsUtil.putDzfString("usergrade", "0");
                HttpManager.getInstance().getWithLog(activity9.getApplicationContext(), new ModelListRequest(activity9));
            }
            activity9.finish();
        } else {
            ToastUtil2.showAppToast(response.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> response) {
        // 账号不存在时询问是否直接添加
        if (response.getCode() == 50167) {
            ((AddRemberPage) activity9).confirmAddAccount();
        } else {
            // Any other failure code only shows the server message and leaves the form open.
            ToastUtil2.showAppToast(response.getMessage());
        }
    }
}
