/*
 * Fetches one page of invoices filtered by invoice type and period and merges them into
 * InvoiceListActivity's data list. getParams reads page, fplx and period from the activity through
 * its getters when the request is built. onSuccess parses the body and passes it to handleResult,
 * which updates the list and the activity's empty, no-more-data and loading states. The error
 * branches and onFailure all call rollbackPage, which lowers the page by one only in mode 2.
 */
package com.renmetra.yzf.activity.index.invoicevat.handlers

import com.renmetra.yzf.activity.index.invoicevat.InvoiceListActivity
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATTypeListDao
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 说明：按发票类型和期间分页获取发票列表（operate 17）；mode 为 0、1 时替换列表数据，为 2 时加载更多
 */
class InvoiceTypeListHandler (private val activity: InvoiceListActivity, private val mode: Int)
    : JsonResponseHandler(activity, mode == 1) {

    override fun getUrl(): String {
        return "https://api.example${ApiUrls.BILL_BUSI_ACTION}"
    }

    override fun getParams(): RequestParams? {
        // Type and period are read from the activity when the request is built, so a changed
        // filter takes effect only on the next request. rows is 20 to match the short-page check
        // below.
        return RequestParamsBuilder.withCorpParams(
                RequestParams().apply {
                    put("page", "${activity.getPage()}")
                    put("fplx", activity.getInvoiceType())
                    put("period", activity.getPeriod())
                    put("operate", "17")
                    put("rows", "20")
                })
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        handleResult(ResponseParser.parseDataResult(responseBody))
    }

    private fun handleResult(result: ApiResult<*>) {
        val dataList = arrayListOf<InvoiceVATTypeListDao>()
        try {
            if (result.code == ResultCode2.CODE_NONE) {
                // A missing resmsg array makes length() throw on null; the catch block below
                // handles this and rolls the page back.
                val array = result.data.optJSONArray("resmsg")
                for (i in 0 until array.length()) {
                    val json = array.optJSONObject(i).toString()
                    dataList.add(JsonUtil.fromJson(json, InvoiceVATTypeListDao::class.java))
                }
                // Modes 0 and 1 replace the list only on a non-empty reply; an empty one keeps
                // current rows. A page shorter than 20 rows is the last one.
                if (array.length() > 0) {
                    if (mode == 0 || mode == 1)
                        activity.getDataList().clear()
                } else {
                    rollbackPage()
                }
                // Example: exactly 20 rows keeps load-more open, while 12 rows marks the end.
                if (array.length() < 20) {
                    activity.setNoMoreData()
                }
                activity.getDataList().addAll(dataList)
                activity.notifyDataChanged()
                if (activity.getDataList().isEmpty())
                    activity.showEmptyView()
            } else {
                // Unlike the main list handler, a server error here shows no empty view in any
                // mode.
                activity.showToast(result.msg)
                rollbackPage()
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
          // Mode 1 shows the network error for any failure, without checking connectivity.
          activity.showNetworkError()
        }
        rollbackPage()
        activity.finishLoading()
    }

    fun rollbackPage() {
        // Example: mode 2 on page 4 steps back to page 3 through setPage. Page 1 and modes 0 and 1
        // stay unchanged.
        if (mode == 2 && activity.getPage() > 1) {
            activity.setPage(activity.getPage()-1)
        }
    }
}
