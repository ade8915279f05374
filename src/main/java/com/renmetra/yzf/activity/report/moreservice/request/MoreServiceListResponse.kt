/*
 * Fetches the "more services" list and passes the result to MoreServiceActivity. getParams sends
 * operate "19" with the shared corp parameters from RequestParamsBuilder. onSuccess parses the
 * body into an ApiResult, and parseMoreServiceList turns each "morelist" entry into a
 * MoreServiceListDao. It then shows the list, or the empty view when the array is missing or has
 * no entries. onFailure shows the network error view only when no network is available.
 */
package com.renmetra.yzf.activity.report.moreservice.request

import com.renmetra.yzf.activity.report.moreservice.MoreServiceActivity
import com.renmetra.yzf.activity.report.moreservice.dao.MoreServiceListDao
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.util.ToastUtil2
import com.loopj.android.http.RequestParams
import org.apache.http.Header

class MoreServiceListResponse(private val activity: MoreServiceActivity) : JsonResponseHandler(activity, true) {

    override fun getUrl(): String {
        return "https://api.service.example/app/busihandlesvlt!doBusiAction.action"
    }

    override fun getParams(): RequestParams? {
        val params = RequestParams()
        params.put("operate", "19")
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseResult(responseBody)
        parseMoreServiceList(result)
    }

    /*
    * 处理响应--更多服务list
    * */
    private fun parseMoreServiceList(result: ApiResult<*>) {
        val list = ArrayList<MoreServiceListDao>()
        // Only CODE_NONE counts as success; any other code shows result.msg as a toast and leaves
        // the current view as it is.
        if (result.code == ResultCode2.CODE_NONE) {
            val moreListArray = result.data.optJSONArray("morelist")
            if (moreListArray != null && moreListArray.length() > 0) {
                val length = moreListArray.length()
                for (i in 0 until length) {
                    // Each element is written back to a JSON string and parsed by JsonUtil, so the
                    // list keeps the array's order.
                    val dao = JsonUtil.fromJson(moreListArray.optJSONObject(i).toString(), MoreServiceListDao::class.java)
                    list.add(dao)
                }
                // showServiceList is called once, after the loop, with every entry.
                activity.showServiceList(list)

            } else {
                activity.showEmptyView()
            }
        } else {
            ToastUtil2.showAppToast(result.msg)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
        super.onFailure(statusCode, headers, responseBody, error)
        // When the network is up, a failure calls no activity method here.
        if (!ResourceUtil.isNetworkAvailable(activity)) {
            activity.showNetError()
        }
    }
}
