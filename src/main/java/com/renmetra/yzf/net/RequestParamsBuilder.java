package com.renmetra.yzf.net;

import com.renmetra.yzf.net.config.DefaultApiConfig;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * Adds the parameters every request of a kind carries: the device's, the signed-in user's, and
 * the current company's.
 */
public class RequestParamsBuilder {

    /**
     * App and device: sent even before sign-in (login, register, find password).
     */
    public static RequestParams withDeviceParams(RequestParams params) {
        params.put("systype", "0");
        params.put("versionno", "330");
        params.put("sourcesys", "yzf");
        params.put("devicmsg", ResourceUtil.getDeviceMsg());
        return params;
    }

    /**
     * The device's and the signed-in user's parameters.
     */
    public static RequestParams withCommonParams(RequestParams params) {
        withDeviceParams(params);
        params.put("token", PrefsUtil.getToken());
        params.put("account", PrefsUtil.getAccount());
        params.put("account_id", PrefsUtil.getAccountId());
        return params;
    }

    /**
     * The common parameters and the current company (corp, tcorp).
     */
    public static RequestParams withCorpParams(RequestParams params) {
        Map<?, ?> common = new DefaultApiConfig().getParams();
        for (Map.Entry<?, ?> entry : common.entrySet()) {
            if (entry.getValue() != null) {
                params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return params;
    }

    /**
     * The map as a JSON body in UTF-8.
     */
    public static HttpEntity toJsonEntity(Map<String, ?> map) {
        StringEntity entity = new StringEntity(new Gson().toJson(map), "UTF-8");
        entity.setContentType("application/json");
        return entity;
    }
}
