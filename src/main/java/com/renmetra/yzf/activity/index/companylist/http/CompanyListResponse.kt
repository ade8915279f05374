/*
 * Loads the companies the user can switch between and fills the activity's list with one map per
 * company. A success reply is first passed to saveCpvos. When "isautologin" is "0", a single row
 * is built from the top-level reply and flagged "Y". Otherwise each entry of "subcorpvos" becomes
 * a row, and the entry whose "priid" matches the stored value goes first with flag "Y". The
 * activity is then notified, and it shows an empty view when no rows were added, on an error code,
 * or on a failure while a network is available.
 */
package com.renmetra.yzf.activity.index.companylist.http

import com.renmetra.yzf.activity.index.companylist.CompanyListActivity
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.util.UserInfoSaver
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import java.util.ArrayList
import java.util.HashMap

/**
 * 公司列表切换响应Response
 * @param activity
 */
class CompanyListResponse(private val activity: CompanyListActivity) : JsonResponseHandler(activity) {

    override fun getUrl(): String = "https://appapi.company.example" + ApiUrls.LOGIN_DO

    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("operate", "203")
        return RequestParamsBuilder.withCommonParams(params)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val apiResult = ResponseParser.parseDataResult(responseBody)
        handleResult(apiResult)
    }

    private fun handleResult(apiResult: ApiResult<*>) {
        try {
            if (apiResult.code == ResultCode2.CODE_NONE) {
                activity.showContent()
                // A fresh list is assigned on every success, so rows from an earlier load never
                // carry over.
                activity.companyList = ArrayList()
                val json = apiResult.data
                UserInfoSaver.saveCpvos(json.optString("cpvos"))
                if ("0" == json.optString("isautologin")) {
                    val maps = HashMap<String, String>()
                    maps["tcorp"] = json.optString("tcorp")
                    maps["user_name"] = json.optString("user_name")
                    maps["account_id"] = json.optString("account_id")
                    maps["account"] = json.optString("account")
                    maps["cname"] = json.optString("cname")
                    // The top-level reply supplies the name under "fname", whereas list entries
                    // supply it under "accname"; both end up in the row's "accname".
                    maps["accname"] = json.optString("fname")
                    maps["istate"] = json.optString("istate")
                    maps["corp"] = json.optString("corp")
                    maps["accfc"] = json.optString("accfc")
                    // The single row built from the top-level reply is always marked as the
                    // selected company.
                    maps["flag"] = "Y"
                    activity.companyList.add(maps)
                } else {
                    activity.companyList.clear()
                    try {
                        // getJSONArray throws when "subcorpvos" is missing or is not an array. The
                        // inner catch then ends the loop and keeps the rows added so far, and
                        // notification and the empty check still run.
                        val jsonArray = json.getJSONArray("subcorpvos")
                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val maps = HashMap<String, String>()
                            maps["tcorp"] = jsonObject.optString("tcorp")
                            maps["corp"] = jsonObject.optString("corp")
                            maps["user_name"] = jsonObject.optString("user_name")
                            maps["account_id"] = jsonObject.optString("account_id")
                            maps["account"] = jsonObject.optString("account")
                            maps["cname"] = jsonObject.optString("cname")
                            maps["user_name"] = jsonObject.optString("user_name")
                            maps["accname"] = jsonObject.optString("accname")
                            maps["istate"] = jsonObject.optString("istate")
                            // This value is taken from the top-level reply, not from the entry, so
                            // every row gets the same value.
                            maps["accfc"] = json.optString("accfc")
                            // 将选中的公司放在列表的第一条
                            val priId = jsonObject.optString("priid")
                            // A matching entry is inserted at index 0. With entries A, B, C where
                            // only B matches, the list becomes B, A, C. If several entries match,
                            // the last one ends up first.
                            if (PrefsUtil.getDzfString("priid", "") == priId) {
                                maps["flag"] = "Y"
                                activity.companyList.add(0, maps)
                            } else {
                                maps["flag"] = "N"
                                activity.companyList.add(maps)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs after either branch, including after the inner catch, so the adapter sees
                // whatever rows were built.
                activity.notifyListChanged()

                // An empty list can only come from the "subcorpvos" path: an empty array, or a
                // failure on the first entry.
                if (activity.companyList.isEmpty()) {
                    activity.showEmptyView()
                }

            } else {
                // On an error code, the server's message is shown along with the empty view, and
                // the list is not rebuilt.
                activity.showToast(apiResult.msg)
                activity.showEmptyView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        // Connectivity is checked when the failure arrives. With no network, the no-network view
        // is shown; any other failure, such as a bad status from the server, shows the empty view.
        if (!ResourceUtil.isNetworkAvailable(activity)) {
            activity.showNoNetworkView()
        } else {
            activity.showEmptyView()
        }
    }

}
