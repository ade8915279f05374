/*
 * Fetches the detail of one tax message for TaxReqDetailActivity and hands a built TaxReqNewDao
 * back to it. The request sends operate 83 with the activity's message id and type, passed through
 * RequestParamsBuilder.withCorpParams. On success the body is parsed into an ApiResult whose msg
 * carries a JSON object string, and each row of its content array becomes a TaxReqMinDao. Every
 * outcome ends in an activity callback: showDetail, showToast plus onRequestFailed,
 * onRequestFailed alone, or onNetworkUnavailable.
 */
package com.renmetra.yzf.activity.index.tax_req.msg.request

import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqMinDao
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqNewDao
import com.renmetra.yzf.activity.index.tax_req.msg.TaxReqDetailActivity
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.ResourceUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import org.json.JSONObject

class TaxReqDetailRequest(private val activity: TaxReqDetailActivity) : JsonResponseHandler(activity, false) {

    override fun getUrl(): String {
        return "https://app.example/app/msghandlesvlt!doMsgAction.action"
    }

    override fun getParams(): RequestParams? {
        val params = RequestParams()
        params.put("operate", "83")
        params.put("msg_id", activity.msgId)
        params.put("msgtype", activity.msgType)
        // The builder's return value, not the local params, is what gets sent, so corp-level
        // fields are added there.
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, bs: ByteArray?) {
        super.onSuccess(statusCode, headers, bs)
        val apiResult = ResponseParser.parseResult(bs)
        handleResult(apiResult)
    }

    private fun handleResult(apiResult: ApiResult<*>) {
        try {
            // Only CODE_NONE counts as success; for any other code msg is shown as plain text in a
            // toast.
            if (ResultCode2.CODE_NONE == apiResult.code) {
                // If msg is not valid JSON the constructor throws, and the catch below reports
                // onRequestFailed.
                val apiObj = JSONObject(apiResult.msg)
                val dao = TaxReqNewDao()
                dao.rq = apiObj.optString("rq")
                val minDaos = mutableListOf<TaxReqMinDao>()
                val jsonArray = apiObj.optJSONArray("content")
                // A missing content array gives null from optJSONArray, so length() throws and the
                // request ends in onRequestFailed.
                val size = jsonArray.length()
                for (i in 0 until size) {
                    val obj = jsonArray.optJSONObject(i)
                    val minDao = TaxReqMinDao()
                    minDao.code = obj.optString("code")
                    minDao.name = obj.optString("name")
                    minDao.value = obj.optString("value")
                    // Rows coded "hj" and "bqld" go to their own fields instead of the list
                    when (minDao.code) {
                        "hj" -> dao.hj = minDao.value
                        "bqld" -> dao.bqld = minDao.value
                        else -> minDaos.add(minDao)
                    }
                }
                // For example, rows coded a, hj and bqld leave one item in content.
                dao.content = minDaos
                dao.confirm = apiObj.optString("confirm")
                activity.showDetail(dao)
            } else {
                activity.showToast(apiResult.msg)
                activity.onRequestFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.onRequestFailed()
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, bs: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, bs, error)
        // Separates having no connection from a failed call on a working network.
        if (ResourceUtil.isNetworkAvailable(activity)) {
            activity.onRequestFailed()
        } else {
            activity.onNetworkUnavailable()
        }
    }
}
