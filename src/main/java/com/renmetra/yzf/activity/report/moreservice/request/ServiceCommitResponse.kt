/*
 * Sends a service commit made from ywlxStr, lyStr and the account stored in PrefsUtil, then
 * reports the outcome to MoreServiceActivity.onCommitResult. Every commit also carries cert "Y",
 * busitype "0" and the shared corp parameters. Only a CODE_NONE result counts as success.
 * onFailure is not overridden here, so a transport failure never reaches onCommitResult from this
 * class.
 */
package com.renmetra.yzf.activity.report.moreservice.request

import com.renmetra.yzf.activity.report.moreservice.MoreServiceActivity
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.PrefsUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

class ServiceCommitResponse(private val activity: MoreServiceActivity, private val ywlxStr: String, private val lyStr: String) : JsonResponseHandler(activity, true) {

    override fun getUrl(): String {
        return "https://api.service.example/app/uploadServlet!doUpLoad.action"
    }

    override fun getParams(): RequestParams? {
        val params = RequestParams()
        params.put("certbusitype", ywlxStr)
        params.put("certmsg", lyStr)
        // The account is read when the parameters are built, not when the handler is created.
        params.put("certctnum", PrefsUtil.getAccount())
        params.put("cert", "Y")
        params.put("busitype", "0")
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseResult(responseBody)
        handleCommitResult(result)
    }

    /*
    * 处理返回
    * */
    private fun handleCommitResult(result: ApiResult<*>) {
        // Any other code gives onCommitResult(false), and result.msg is not shown here.
        if (result.code == ResultCode2.CODE_NONE) {
            activity.onCommitResult(true)
        } else {
            activity.onCommitResult(false)
        }
    }
}
