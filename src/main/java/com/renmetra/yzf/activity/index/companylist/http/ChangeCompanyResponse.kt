/*
 * Sends a request to switch the active company, built from the chosen company's map plus the
 * user's stored mobile, account and name, and acts on the parsed reply. On a success code, an
 * "isaccorp" of "Y" ends with a toast; otherwise the push alias is deleted, the returned company
 * data is saved and the activity is told the company changed. Any other code shows the server's
 * message.
 */
package com.renmetra.yzf.activity.index.companylist.http

import cn.jpush.android.api.JPushInterface
import com.renmetra.yzf.DZFApp
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.companylist.CompanyListActivity
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ToastUtil2
import com.renmetra.yzf.util.UserInfoSaver
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 切换公司
 * @param activity
 */
class ChangeCompanyResponse(private val activity: CompanyListActivity, val companyInfo: Map<String, String>) : JsonResponseHandler(activity) {

    override fun getUrl(): String = "https://appapi.company.example" + ApiUrls.LOGIN_DO

    /**
     * The keys read from companyInfo (cname, corp, tcorp) are the same keys CompanyListResponse
     * writes into each list row.
     */
    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("cname", companyInfo["cname"])
        params.put("corp", companyInfo["corp"])
        params.put("tcorp", companyInfo["tcorp"])
        params.put("ucode", PrefsUtil.getMobile())
        params.put("account", PrefsUtil.getAccount())
        params.put("uname", PrefsUtil.getUserName())
        params.put("operate", "202")
        return RequestParamsBuilder.withCommonParams(params)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        // The base handler's success handling runs before the body is parsed here.
        super.onSuccess(statusCode, headers, responseBody)
        val apiResult = ResponseParser.parseDataResult(responseBody)
        handleResult(apiResult)
    }

    private fun handleResult(apiResult: ApiResult<*>) {
        try {
            if (apiResult.code == ResultCode2.CODE_NONE) {
                val json = apiResult.data
                // A refused switch keeps the alias and the current company as they are.
                if ("Y" == json.optString("isaccorp")) {
                    ToastUtil2.showAppToast(R.string.account_company_un_login_str)
                    return
                }
                //删除别名
                JPushInterface.deleteAlias(DZFApp.appContext, 1)
                //切换公司之后，将当前公司的所有信息保存至sp
                UserInfoSaver.saveCorpInfo(json)
                // Runs only after the alias is removed and the new company data is saved, so the
                // callback sees the stored state of the new company.
                activity.onCompanyChanged()
            } else {
                // Any non-success code only shows the server's message and leaves the current
                // company and alias unchanged.
                ToastUtil2.showAppToast(apiResult.msg)
            }
        } catch (e: Exception) {
            // Exceptions from reading the reply or saving it are only printed, with no toast; if
            // one occurs before the activity callback, the activity is never told of a change.
            e.printStackTrace()
        }
    }

}
