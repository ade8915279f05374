/*
 * Fetches one invoice's detail for InvoiceDetailActivity. getParams takes the id and kind from the
 * activity, adds operate 18 and wraps them with RequestParamsBuilder.withCorpParams. A reply is
 * shown only when its code is CODE_NONE and its data holds a resmsg object. Any other reply shows
 * the server message and the error view, while a failed request goes to onLoadFailed.
 */
package com.renmetra.yzf.activity.index.invoicevat.handlers

import com.renmetra.yzf.activity.index.invoicevat.InvoiceDetailActivity
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATTypeListDao
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 说明：获取一张发票的详情（operate 18）
 */
class InvoiceDetailHandler(private val activity: InvoiceDetailActivity)
    : JsonResponseHandler(activity) {

    override fun getUrl(): String {
        return "https://api.example${ApiUrls.BILL_BUSI_ACTION}"
    }

    override fun getParams(): RequestParams? {
        return RequestParamsBuilder.withCorpParams(
                RequestParams().apply {
                    put("id", activity.invoiceId)
                    put("fplx", activity.invoiceType)
                    put("operate", "18")
                })
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        // super runs first, so the base handler's own success handling comes before the parsing.
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseDataResult(responseBody)
        // A reply without data gives a null json here, which falls into the error branch instead
        // of throwing.
        val json = result.data?.optJSONObject("resmsg")
        if (result.code == ResultCode2.CODE_NONE && json != null) {
            activity.showDetail(JsonUtil.fromJson(json.toString(), InvoiceVATTypeListDao::class.java))
        } else {
            activity.showToast(result.msg)
            activity.showErrorView()
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
        super.onFailure(statusCode, headers, responseBody, error)
        activity.onLoadFailed()
    }
}
