/*
 * Supplies a fixed base URL, an empty header map and two parameter maps. Both maps are rebuilt on
 * each call from session values read through PrefsUtil, fixed client fields and device text, and
 * the signed map is the plain one plus a traceId.
 */
package com.renmetra.yzf.net.config;

import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class DefaultApiConfig extends BaseApiConfig {
    @Override
    public Map getHeaders() {
        return new HashMap<String, Object>();
    }

    @Override
    public Map getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefsUtil.getToken());
        map.put("account", PrefsUtil.getAccount());
        map.put("account_id", PrefsUtil.getAccountId());
        map.put("corp", PrefsUtil.getCorp());
        map.put("tcorp", PrefsUtil.getTcorp());
        map.put("systype", "0");
        map.put("versionno", "330");
        map.put("sourcesys", "yzf");
        map.put("devicmsg", ResourceUtil.getDeviceMsg());
        return map;
    }

    @Override
    public Map getSignedParams() {
        Map<String, Object> signedParams = new HashMap<>();
        // traceId is the device text followed by the current epoch milliseconds; for example,
        // device text D at 12345 ms gives D12345, so calls made in different milliseconds get
        // different ids.
        signedParams.put("traceId", ResourceUtil.getDeviceMsg() + System.currentTimeMillis());
        signedParams.put("token", PrefsUtil.getToken());
        signedParams.put("account", PrefsUtil.getAccount());
        signedParams.put("account_id", PrefsUtil.getAccountId());
        signedParams.put("corp", PrefsUtil.getCorp());
        signedParams.put("tcorp", PrefsUtil.getTcorp());
        signedParams.put("systype", "0");
        // These fixed fields repeat those in getParams, so a change has to go into both maps.
        signedParams.put("versionno", "330");
        signedParams.put("sourcesys", "yzf");
        signedParams.put("devicmsg", ResourceUtil.getDeviceMsg());
        return signedParams;
    }

    @Override
    public String getBaseUrl() {
        return "https://app-server.example/app/";
    }
}
