/*
 * Confirms a scanned web login by posting operate "221" with the scanned uuid to the login
 * endpoint. The activity is told whether the confirmation worked. A parsed code of CODE_NONE means
 * success; any other code shows the failure message. A transport failure restarts scanning after a
 * one-second delay.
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

class WebLoginConfirmResponse(val activity: ScanActivity, val str:String) : LAsyncHttpResponse(activity) {

    override fun requestUrl(): String {
        return "https://api.service.example" + ApiUrls.LOGIN_DO
    }
    override fun requestParams(): RequestParams {
        val params = RequestParams()
        // "221" is the confirm step that follows the "220" check; both send the same uuid.
        params.put("operate", "221")
        params.put("uuid", str)
        return LRequestParams.loadMoreParams(params)
    }
    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = Parse.parseZxkjResult(responseBody)
        confirmLogin(result)
    }
    private fun confirmLogin(baseInfo: BaseInfo) {
        // On a rejected confirmation only the failure message is shown, and scanning is not
        // restarted here.
        if (baseInfo.code == ResultCode2.CODE_NONE) {
            activity.onLoginConfirmed()
        } else {
            activity.showLoginFailed()
        }
    }
    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        // The 1000 ms delay applies only to transport failures; a reply the server rejects goes
        // through confirmLogin instead.
        activity.restartScanDelayed(1000L)
    }
}
