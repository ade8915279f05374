/*
 * Fetches one page of invoices from the bill business endpoint and merges the rows into the list
 * held by InvoiceListMainActivity. getParams reads the activity's current page when the request is
 * built. onSuccess parses the body and hands it to handleResult, which fills or replaces the
 * activity's dataList and sets its empty, no-more-data and loading states. The error branches and
 * onFailure all call rollbackPage, so a failed or empty load-more lowers activity.page by one.
 */
package com.renmetra.yzf.activity.index.invoicevat.handlers

import com.renmetra.yzf.activity.index.invoicevat.InvoiceListMainActivity
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATListDao
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.renmetra.yzf.util.ResourceUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 说明：分页获取发票主列表（operate 16）；mode 为 0、1 时替换列表数据，为 2 时加载更多
 */
class InvoiceMainListHandler(private val activity: InvoiceListMainActivity, private val mode: Int)
    : JsonResponseHandler(activity, mode == 1) {

    override fun getUrl(): String {
        return "https://api.example${ApiUrls.BILL_BUSI_ACTION}"
    }

    override fun getParams(): RequestParams? {
        // The page number is read from the activity when the request is built, so it must be set
        // before the request runs. rows is fixed at 20 to match the short-page check in
        // handleResult.
        return RequestParamsBuilder.withCorpParams(
                RequestParams().apply {
                    put("page", "${activity.page}")
                    put("operate", "16")
                    put("rows", "20")
                })
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        handleResult(ResponseParser.parseDataResult(responseBody))
    }

    private fun handleResult(result: ApiResult<*>) {
        val dataList = arrayListOf<InvoiceVATListDao>()
        try {
            if (result.code == ResultCode2.CODE_NONE) {
                activity.stopLoading()
                val array = result.data.optJSONArray("resmsg")
                // If the reply has no resmsg array, optJSONArray gives null and length() throws,
                // which lands in the catch block and rolls the page back.
                for (i in 0 until array.length()) {
                    val json = array.optJSONObject(i).toString()
                    dataList.add(JsonUtil.fromJson(json, InvoiceVATListDao::class.java))
                }
                // Modes 0 and 1 replace the list only on a non-empty reply; an empty one keeps
                // current rows. A page shorter than 20 rows is the last one.
                if (array.length() > 0) {
                    if (mode == 0 || mode == 1)
                        activity.dataList!!.clear()
                } else {
                    rollbackPage()
                }
                // Example: a reply of 20 rows leaves more data possible, while 19 or 0 rows call
                // setNoMoreData.
                if (array.length() < 20) {
                    activity.setNoMoreData()
                }
                activity.dataList!!.addAll(dataList)
                activity.notifyDataChanged()
                if (activity.dataList!!.isEmpty())
                    activity.showEmptyView()
            } else {
                activity.showToast(result.msg)
                // On a server error only mode 1 shows the empty view; the other modes undo the
                // page step instead.
                if (mode == 1) {
                    activity.showEmptyView()
                } else {
                    rollbackPage()
                }
                activity.finishLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rollbackPage()
            activity.finishLoading()
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
        super.onFailure(statusCode, headers, responseBody, error)
        if (mode == 1) {
            // Only mode 1 changes the page view on failure, and it tells a missing connection
            // apart from other failures.
            if (!ResourceUtil.isNetworkAvailable(activity)) {
                activity.showNetworkError()
            } else {
                activity.showEmptyView()
            }
        }
        rollbackPage()
        activity.finishLoading()
    }

    fun rollbackPage() {
        // Example: mode 2 at page 3 drops to page 2. Page 1 is never lowered, and modes 0 and 1
        // never touch the page.
        if (mode == 2 && activity.page > 1) {
            activity.page--
        }
    }

}
