package com.renmetra.yzf.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends the app's requests through one {@link AsyncHttpClient}. When the system property
 * {@value #SERVER_PROPERTY} names a server (for example "http://127.0.0.1:8080"), every request
 * goes there with the path and query of its own URL.
 */
public class HttpManager {

    public static final String SERVER_PROPERTY = "yzf.server";
    private static final int DEFAULT_TIMEOUT = 20 * 1000;
    private static final int UPLOAD_TIMEOUT = 120 * 1000;
    private static final String JSON_TYPE = "application/json";

    private static HttpManager instance;
    private final AsyncHttpClient client = new AsyncHttpClient() {
        /**
         * Each request runs in a context of its own over the client's shared one: requests at once
         * in one context read each other's connection, a finished one's too.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    private HttpManager() {
        client.setTimeout(DEFAULT_TIMEOUT);
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * POSTs the handler's parameters to its URL.
     */
    public void repost(Context context, JsonResponseHandler handler) {
        post(context, handler.getUrl(), handler.getParams(), handler);
    }

    /**
     * GETs the handler's URL with its parameters, logging both.
     */
    public void getWithLog(Context context, JsonResponseHandler handler) {
        Logger.log("HttpManager", "GET " + handler.getUrl() + " " + handler.getParams());
        get(context, handler.getUrl(), handler.getParams(), handler);
    }

    /**
     * POSTs the handler's JSON body; a handler without a body sends its parameters.
     */
    public void sendJson(Context context, JsonResponseHandler handler) {
        HttpEntity entity = handler.getEntity() != null ? handler.getEntity() : handler.getJsonEntity();
        if (entity == null) {
            repost(context, handler);
            return;
        }
        client.post(context, resolve(handler.getUrl()), entity, JSON_TYPE, handler);
    }

    /**
     * POSTs the handler's parameters with the signed-in user in the headers.
     */
    public void postWithHeaders(Context context, JsonResponseHandler handler) {
        Header[] headers = {
                new BasicHeader("token", String.valueOf(PrefsUtil.getToken())),
                new BasicHeader("account_id", String.valueOf(PrefsUtil.getAccountId()))};
        client.post(context, resolve(handler.getUrl()), headers, handler.getParams(), null, handler);
    }

    public void post(Context context, String url, RequestParams params, JsonResponseHandler handler) {
        client.post(context, resolve(url), params, handler);
    }

    public void get(Context context, String url, RequestParams params, JsonResponseHandler handler) {
        client.get(context, resolve(url), params, handler);
    }

    /**
     * Uploads take longer: switches to the upload timeout until {@link #applyTimeout()}.
     */
    public void resetTimeout() {
        client.setTimeout(UPLOAD_TIMEOUT);
    }

    /**
     * Back to the normal timeout after an upload.
     */
    public void applyTimeout() {
        client.setTimeout(DEFAULT_TIMEOUT);
    }

    /**
     * The URL itself, or its path and query on the server named by {@value #SERVER_PROPERTY}.
     */
    static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        return server.replaceAll("/+$", "") + path + query;
    }
}
