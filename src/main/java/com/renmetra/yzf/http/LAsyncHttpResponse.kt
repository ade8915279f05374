package com.renmetra.yzf.http

import android.app.Activity
import com.loopj.android.http.RequestParams
import com.renmetra.yzf.net.JsonResponseHandler

/**
 * A request that names its own URL and parameters; sent with
 * `HttpManager.getInstance().repost(context, request)` (or another HttpManager method), which
 * answers through the loopj onSuccess/onFailure the subclass overrides (calling super first, so
 * the progress dialog shown when [showProgressDialog] is set is closed).
 */
abstract class LAsyncHttpResponse @JvmOverloads constructor(activity: Activity, showProgressDialog: Boolean = false)
    : JsonResponseHandler(activity, showProgressDialog) {

    /** The full URL of the request. */
    abstract fun requestUrl(): String

    /** The request's form parameters. */
    abstract fun requestParams(): RequestParams?

    final override fun getUrl(): String = requestUrl()

    final override fun getParams(): RequestParams? = requestParams()
}
