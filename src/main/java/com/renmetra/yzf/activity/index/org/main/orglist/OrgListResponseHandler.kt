/*
 * Posts a user-action request with operate 62, the stored cname and the corp params, then turns
 * the JSON array under "resmsg" into one string map per organization. onSuccess hands the parsed
 * result to parseOrgList, which sends the maps and the collected pk_svorg codes to OrgListActivity
 * only. A parsing exception or an HTTP failure calls onLoadFailed on OrgMainActivity or
 * OrgListActivity. A non-success result code shows the server message and calls showNoOrg(0) on
 * OrgMainActivity.
 */
package com.renmetra.yzf.activity.index.org.main.orglist

import com.renmetra.yzf.activity.index.org.list.OrgListActivity
import com.renmetra.yzf.activity.index.org.main.OrgMainActivity
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ToastUtil2
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import java.util.ArrayList
import java.util.HashMap

/**
 * 获取所属代账机构数据
 */
class OrgListResponseHandler(private val activity: KotlinAbsBaseActivity) :
    JsonResponseHandler(activity, true) {

    override fun getUrl(): String = "https://appapi.example" + ApiUrls.USER_ACTION

    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("cname", PrefsUtil.getCname())
        params.put("operate", "62")

        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseDataResult(responseBody)
        parseOrgList(result)
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, e: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, e)
        if (activity is OrgMainActivity || activity is OrgListActivity) {
            activity.onLoadFailed()
        }
    }

    /**
     * OrgMainActivity never gets the parsed list, so a successful parse has no visible effect on
     * it here.
     */
    private fun showOrgList(datas: List<Map<String, String>>, codes: List<String>) {
        if (activity is OrgListActivity) {
            activity.showOrgList(datas, codes)
        }
    }

    /**
     * 解析机构列表
     *
     * @param result API返回数据
     */
    private fun parseOrgList(result: ApiResult<*>) {
        if (result.code == ResultCode2.CODE_SUCCESS) {
            try {
                val datas = ArrayList<Map<String, String>>()
                val codes = ArrayList<String>()
                // A missing or non-array "resmsg" gives null here; calling length() on it then
                // throws, and the catch below ends parsing and reports the load as failed.
                val resArray = result.data.optJSONArray("resmsg")
                for (i in 0 until resArray.length()) {
                    val item = resArray.optJSONObject(i)
                    var value = item.optString("pk_zt")
                    val map = HashMap<String, String>()

                    map["orgaddr"] = item.optString("orgaddr")
                    map["orgname"] = item.optString("orgname")
                    map["pk_svorg"] = item.optString("pk_svorg")
                    map["pk_zt"] = value
                    map["distance"] = item.optString("distance")
                    map["tel"] = item.optString("tel")
                    // "pk_zt" 为1 或 2 时记录机构编号
                    if ("1" == value || "2" == value) {
                        codes.add(item.optString("pk_svorg"))
                    }
                    // "pk_zt" 为0时 只保留该机构
                    if ("0" == value) {
                        // For example, pk_zt values "1", "0", "2" give datas=[A] and codes=[A's
                        // pk_svorg] after the first item. The second item clears both lists, keeps
                        // only B with no codes and returns, so the third item is never read.
                        datas.clear()
                        codes.clear()
                        datas.add(map)
                        showOrgList(datas, codes)
                        return
                    }
                    // Items with "1" or "2" end up in both lists, while any other value except "0"
                    // goes into datas only.
                    datas.add(map)
                }
                showOrgList(datas, codes)
            } catch (e: Exception) {
                e.printStackTrace()
                if (activity is OrgMainActivity || activity is OrgListActivity) {
                    activity.onLoadFailed()
                }
            }

        } else {
            // Unlike the catch above, a failed result code does not call onLoadFailed, and
            // OrgListActivity gets only the toast.
            ToastUtil2.showAppToast(result.msg)
            if (activity is OrgMainActivity) {
                activity.showNoOrg(0)
            }
        }
    }
}
