/*
 * Fetches the detail of one service by id and passes the outcome to the owning
 * ServiceDetailActivity. The base LAsyncHttpResponse takes its parameters and URL from
 * requestParams and requestUrl. A reply goes to onSuccess, which parses it, and a failed request
 * goes to onFailure, which picks the view to show.
 */
package com.renmetra.yzf.activity.report.moreservice.response

import android.view.View
import com.renmetra.yzf.activity.report.moreservice.ServiceDetailActivity
import com.renmetra.yzf.activity.report.moreservice.dao.ServiceDetailDao
import com.renmetra.yzf.http.BaseInfo
import com.renmetra.yzf.http.LAsyncHttpResponse
import com.renmetra.yzf.http.Parse
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.util.ToastUtil2
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 增值服务详情请求网络
 */
class ServiceDetailResponse(private val activity: ServiceDetailActivity, private val id: String) : LAsyncHttpResponse(activity, true) {

    /**
     * 请求参数
     */
    override fun requestParams(): RequestParams? {
        // The constructor's id is sent with the fixed operate value, and RequestParamsBuilder then
        // adds the corp fields to the set.
        val params = RequestParams()
        params.put("operate", "20")
        params.put("id", id)
        return RequestParamsBuilder.withCorpParams(params)
    }

    /**
     * 服务器响应数据成功回调的方法
     *
     * @param statusCode   响应状态码
     * @param headers      响应头
     * @param responseBody 响应正文
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = Parse.parseResult(responseBody)
        detailResponse(result)
    }

    private fun detailResponse(baseInfo: BaseInfo) {
        if (baseInfo.code == ResultCode2.CODE_SUCCESS) {
            // On the success code the msg field carries the detail as JSON, so it is turned to
            // text and mapped onto ServiceDetailDao.
            val dao = JsonUtil.fromJson(baseInfo.msg.toString(), ServiceDetailDao::class.java)
            activity.setData(dao)
        } else {
            ToastUtil2.showAppToast(baseInfo.msg)
            activity.showErrorView()
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
        super.onFailure(statusCode, headers, responseBody, error)
        activity.showBottomLxdh(View.GONE)
        // The bottom view is hidden on every failure. With a live network the error view is shown,
        // otherwise the no-network view.
        if (ResourceUtil.isNetworkAvailable(activity)) {
            activity.showErrorView()
        } else {
            activity.showNoNetworkView()
        }
    }

    /**
     * 请求地址
     */
    override fun requestUrl(): String {
        return "https://api.example/app/busihandlesvlt!doBusiAction.action"
    }

}
