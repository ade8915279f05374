/*
 * Sends the organizations picked in OrgListActivity to the server, together with the given
 * location and the user details stored in PrefsUtil. As a subclass of LAsyncHttpResponse, it
 * supplies the request URL and form parameters. On success, the body is parsed into a BaseInfo. If
 * the code is CODE_NONE, the returned corp data is saved and the list activity may be asked to
 * reload.
 */
package com.renmetra.yzf.activity.index.org.list.bind

import com.renmetra.yzf.activity.index.org.list.OrgListActivity
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.http.BaseInfo
import com.renmetra.yzf.http.LAsyncHttpResponse
import com.renmetra.yzf.http.LRequestParams
import com.renmetra.yzf.http.Parse
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.AnalyticsUtil
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.UserInfoSaver
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * jsonStr is sent as the items parameter, and lat, lng and addr are passed through as they are, so
 * any of them may be null.
 */
class OrgBindResponse(private val activity: OrgListActivity,
                      private val jsonStr: String?,
                      private val lat: String?,
                      private val lng: String?,
                      private val addr: String?) : LAsyncHttpResponse(activity, true) {
    override fun requestUrl(): String = "https://api.ledger-app.example" + ApiUrls.LOGIN_DO

    /**
     * The selection and location come from the constructor, while phone, company name and user
     * name are read from PrefsUtil when the request is built. The method returns whatever
     * LRequestParams.loadMoreParams makes of these.
     */
    override fun requestParams(): RequestParams {
        val requestParams = RequestParams()
        requestParams.put("operate", "61")
        requestParams.put("items", jsonStr)
        // 纬度
        requestParams.put("lade", lat)
        // 经度
        requestParams.put("lode", lng)
        // 当前地址
        requestParams.put("caddr", addr)
        requestParams.put("ph", PrefsUtil.getMobile())
        requestParams.put("cname", PrefsUtil.getCname())
        requestParams.put("uname", PrefsUtil.getUserName())
        return LRequestParams.loadMoreParams(requestParams)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        // The superclass handler runs before the body is parsed.
        super.onSuccess(statusCode, headers, responseBody)
        val result = Parse.parseZxkjResult(responseBody)
        bindOrgResultDo(result)
    }

    private fun bindOrgResultDo(baseInfo: BaseInfo) {
        // The event is logged for every successful response, before the result code is checked.
        AnalyticsUtil.onEvent("dzjg_xz_qr_click")
        when (baseInfo.code) {
            ResultCode2.CODE_NONE -> {
                UserInfoSaver.saveHxCorpInfo(baseInfo.data)
                // The list is reloaded for any isaccorp value other than exactly "Y".
                if ("Y" != baseInfo.data.optString("isaccorp")) {
                    activity.loadOrgList()
                }
            }
            else -> {
                // Any other code ends here: nothing is saved and the list is not reloaded.
                return
            }
        }
    }
}
