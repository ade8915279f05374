package com.renmetra.yzf.net.http.manager;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.config.BaseApiConfig;
import com.renmetra.yzf.net.config.DefaultApiConfig;
import com.renmetra.yzf.net.config.RequestBuilder;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * Sends the {@link AbsBaseAPIRequest}s: the request's path on the configured server, its own
 * parameters over the shared signed ones (user, company, device, trace id), through the app's
 * {@link HttpManager}. A request with a file goes as multipart.
 */
public class RequestManager {

    private static final BaseApiConfig config = new DefaultApiConfig();

    public static void execute(AbsBaseAPIRequest request) {
        RequestBuilder builder = new RequestBuilder()
                .putAll(config.getSignedParams())
                .putAll(request.getRequestBuilder().getParams());
        RequestParams params;
        try {
            params = toParams(builder);
        } catch (IllegalArgumentException e) {
            // A file that is gone fails the request through its own failure path; nothing is sent.
            request.sendFailureMessage(0, null, null, e);
            return;
        }
        HttpManager.getInstance().post(DZFApp.appContext, toUrl(request.getUrl()), params, request);
    }

    private static String toUrl(String path) {
        String base = config.getBaseUrl();
        if (path == null) {
            return base;
        }
        return base + path.replaceFirst("^/+", "");
    }

    private static RequestParams toParams(RequestBuilder builder) {
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Object> entry : builder.getParams().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                try {
                    params.put(entry.getKey(), (File) value);
                } catch (FileNotFoundException e) {
                    Logger.e("RequestManager", "no file " + value);
                    throw new IllegalArgumentException("no file " + value, e);
                }
            } else if (value != null) {
                params.put(entry.getKey(), String.valueOf(value));
            }
        }
        return params;
    }
}
