package com.renmetra.yzf.http

import com.loopj.android.http.RequestParams
import com.renmetra.yzf.net.RequestParamsBuilder

/**
 * Parameters of the [LAsyncHttpResponse] requests.
 */
object LRequestParams {

    /**
     * Adds the parameters every company request carries (device, signed-in user and current
     * company, as [RequestParamsBuilder.withCorpParams]) to the request's own ones.
     */
    @JvmStatic
    fun loadMoreParams(params: RequestParams): RequestParams = RequestParamsBuilder.withCorpParams(params)
}
