/*
 * Requests the tax report list for one year and loads the reply into TaxReqListActivity. getUrl
 * and getParams build the request: operate 18, the activity's year and cname, plus the corp
 * params. onSuccess parses the body, and handleResult turns each "resmsg" entry into a
 * TaxReqNewDao with TaxReqMinDao children. state picks the mode: 0 and 1 replace the list, 2
 * appends as a load-more, and only state 1 switches to full-screen empty or error views on
 * failure. The activity's year works as the page cursor, and incrementPage moves it forward by one
 * when a load-more fails.
 */
package com.renmetra.yzf.activity.index.tax_req.report

import com.renmetra.yzf.activity.index.tax_req.TaxReqListActivity
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqMinDao
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqNewDao
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ResourceUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 税务申报列表请求
 */
class TaxReqListResponse(private val activity: TaxReqListActivity, val state: Int) : JsonResponseHandler(activity, state == 1) {


    override fun getUrl(): String {
        return "https://service.example" + ApiUrls.REPORT
    }

    override fun getParams(): RequestParams? {
        val requestParams = RequestParams()
        requestParams.put("operate", "18")
        requestParams.put("year", activity.getYear().toString())
        requestParams.put("cname", PrefsUtil.getCname())

        // The assembled params go through withCorpParams, and its return value is what gets sent.
        return RequestParamsBuilder.withCorpParams(requestParams)
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        // The base handler runs its own success handling before the body is parsed here.
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseDataResult(responseBody)
        handleResult(result)
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        // With a network present the empty view is shown; without one the error view is shown.
        if (state == 1) {
            if (ResourceUtil.isNetworkAvailable(activity)) {
                activity.showEmptyView()
            } else {
                activity.showErrorView()
            }
        }
        // After a failed load-more (state 2), the year is given back, so the next load-more asks
        // for this year again.
        incrementPage()
        // Loading is finished after every failure, whatever the state.
        activity.finishLoading()
    }


    private fun handleResult(result: ApiResult<*>) {
        val dataList = ArrayList<TaxReqNewDao>()
        try {
            // Only CODE_NONE is handled as data; any other code takes the toast-and-error path
            // below.
            if (result.code == ResultCode2.CODE_NONE) {
                activity.showContent()
                val resList = result.data.optJSONArray("resmsg")

                // Through optString, a missing "chargedept_num" reaches the activity as an empty
                // string, not null.
                val chargedept_num = result.data.optString("chargedept_num")
                activity.setChargeDeptNum(chargedept_num)

                val len = resList.length()
                for (pos in 0 until len) {
                    val obj = resList.optJSONObject(pos)
                    val taxReqNewDao = TaxReqNewDao()
                    taxReqNewDao.rq = obj.optString("rq")
                    val subList = ArrayList<TaxReqMinDao>()
                    val subJson = obj.optJSONArray("content")
                    val len2 = subJson.length()
                    // version is only the index into the "content" array.
                    for (version in 0 until len2) {
                        val subObj = subJson.optJSONObject(version)
                        val taxReqMinDao = TaxReqMinDao()
                        taxReqMinDao.code = subObj.optString("code")
                        taxReqMinDao.name = subObj.optString("name")
                        taxReqMinDao.value = subObj.optString("value")

                        // "bqld" 与 "hj" 单独存放，不进入列表
                        when (taxReqMinDao.code) {
                            "bqld" -> {
                                // If a group has several "bqld" or "hj" items, the last value read
                                // wins.
                                taxReqNewDao.bqld = taxReqMinDao.value
                                continue
                            }
                            "hj" -> {
                                taxReqNewDao.hj = taxReqMinDao.value
                                continue
                            }
                        }

                        subList.add(taxReqMinDao)
                    }
                    // content keeps the server's order, minus the bqld and hj items.
                    taxReqNewDao.content = subList
                    dataList.add(taxReqNewDao)
                }


                // A non-empty result replaces the list for state 0 or 1 and is appended for state
                // 2. An empty year during load-more is passed over: the next load-more asks for the
                // year before it.
                if (resList.length() > 0) {
                    // Example: for state 2 with 3 entries, the 3 are appended. For state 1 with 0
                    // entries, nothing is cleared, so the earlier rows stay on screen.
                    if (state == 0 || state == 1) {
                        activity.getDataList()!!.clear()
                    }
                }
                // refreshList runs even when nothing was added.
                activity.getDataList()!!.addAll(dataList)
                activity.refreshList()
                // The empty view is shown only when the combined list, not just this reply, has no
                // rows.
                if (activity.getDataList()!!.isEmpty()) {
                    activity.showEmptyView()
                }
            } else {
                // A non-success code shows the server message and ends loading. It moves the year
                // forward after a load-more and shows the error view for states 0 and 1.
                activity.showToast(result.msg)
                activity.finishLoading()
                incrementPage()
                if (state != 2) {
                    activity.showErrorView()
                }
            }
        } catch (e: Exception) {
            // Any exception while parsing, such as a missing "resmsg" or "content" array, is
            // printed, loading is finished, the year is given back, and the list stays as it was.
            e.printStackTrace()
            activity.finishLoading()
            incrementPage()
        }


    }

    // 仅在 state == 2 时将年份加一
    private fun incrementPage() {
        if (state == 2) {
            // getYear is force-unwrapped here, so a null year throws. Otherwise, for example, 2022
            // becomes 2023.
            activity.setYear(activity.getYear()!! + 1)
        }
    }
}
