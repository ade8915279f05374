/*
 * Starts a web login by posting operate "220" with the scanned uuid to the login endpoint. If the
 * parsed code is CODE_NONE, the activity opens the confirm popup for that uuid. Any other code
 * shows a failure and restarts scanning at once. A transport failure restarts scanning after one
 * second.
 */
package com.renmetra.yzf.activity.index.weblogin.response

import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.http.BaseInfo
import com.renmetra.yzf.http.LAsyncHttpResponse
import com.renmetra.yzf.http.LRequestParams
import com.renmetra.yzf.http.Parse
import com.renmetra.yzf.net.ResultCode2
import com.loopj.android.http.RequestParams
import org.apache.http.Header

class WebLoginFirstResponse(var activity: ScanActivity, val result:String) : LAsyncHttpResponse(activity) {

    override fun requestUrl(): String {
        return "https://api.service.example" + ApiUrls.LOGIN_DO
    }
    override fun requestParams(): RequestParams {
        val params = RequestParams()
        params.put("operate", "220")
        params.put("uuid", result)
        return LRequestParams.loadMoreParams(params)
    }
    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        // This local shadows the uuid property only inside onSuccess; firstResponse reads the
        // property again.
        val result = Parse.parseZxkjResult(responseBody)
        firstResponse(result)
    }
    private fun firstResponse(baseInfo: BaseInfo) {
        if (baseInfo.code == ResultCode2.CODE_NONE) {
            // Here result is the scanned uuid string, not the parsed BaseInfo, so the confirm step
            // receives the same value sent as "uuid".
            activity.showLoginConfirm(result)
        } else {
            // A rejected first step restarts scanning immediately, unlike the delayed restart on
            // transport failure.
            activity.showLoginFailed()
            activity.restartScan()
        }
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        activity.restartScanDelayed(1000L)
    }
}
