/*
 * Requests one month of data for ZqrlDetailActivity and turns the reply into the inputs of
 * showData. requestParams sends the month as period. On success the body goes through
 * Parse.parseZxkjResult, and only a CODE_NONE result is unpacked from resmsg into two calendar
 * maps and a list of ZqrlNewDao. Any other code, an exception while unpacking, or an HTTP failure
 * clears the activity's rows instead, and a non-matching code also shows its msg as a toast.
 */
package com.renmetra.yzf.activity.index.bar.zqrl.response

import android.text.TextUtils
import com.renmetra.yzf.activity.index.bar.zqrl.ZqrlDetailActivity
import com.renmetra.yzf.activity.index.bar.zqrl.dao.ZqrlNewDao
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.http.BaseInfo
import com.renmetra.yzf.http.LAsyncHttpResponse
import com.renmetra.yzf.http.LRequestParams
import com.renmetra.yzf.http.Parse
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.renmetra.yzf.util.ToastUtil2
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import java.util.ArrayList
import java.util.HashMap

/**
 * Keeps the activity so the reply can be delivered to it; date is the period string sent with the
 * request.
 */
class ZqrlDetailResponse(var activity: ZqrlDetailActivity, val date: String) : LAsyncHttpResponse(activity) {

    override fun requestUrl(): String {
        return "https://api.service.example" + ApiUrls.REPORT;
    }

    override fun requestParams(): RequestParams {
        var requestParams = RequestParams()
        requestParams.put("operate", "101");
        requestParams.put("period", date)
        // The built params pass through LRequestParams.loadMoreParams before sending.
        return LRequestParams.loadMoreParams(requestParams)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, bs: ByteArray?) {
        super.onSuccess(statusCode, headers, bs)
        val dataRes = Parse.parseZxkjResult(bs)
        zqrlDetailResult(dataRes)
    }

    private fun zqrlDetailResult(dataRes: BaseInfo) {
        if (dataRes.code == ResultCode2.CODE_NONE) {
            // A missing resmsg, zqmap or zqlist throws here; showData is skipped and the rows are
            // cleared instead.
            try {
                val resmsg = dataRes.data.optJSONObject("resmsg")
                val zqMap = resmsg.optJSONObject("zqmap")
                val bsrqMap = HashMap<String, String>()
                // Key "0" holds one or more comma-separated strings, and each becomes its own key
                // mapped to "0": "a,b" gives {a=0, b=0} and "a" gives {a=0}.
                val wqyq = zqMap.optString("0")
                if (!TextUtils.isEmpty(wqyq)) {
                    if (wqyq.contains(",")) {
                        for (item in wqyq.split(",")) {
                            bsrqMap.put(item, "0")
                        }
                    } else {
                        bsrqMap.put(wqyq, "0")
                    }
                }
                // Keys "1" to "3" are read as whole strings, not split, and inverted so the string
                // is the key and its type the value. When two strings are equal the later put
                // wins: "1" is written last and overrides "3", which overrides "2".
                val zqrlReMap = HashMap<String, String>()
                zqrlReMap.put(zqMap.optString("2"), "2")
                zqrlReMap.put(zqMap.optString("3"), "3")
                zqrlReMap.put(zqMap.optString("1"), "1")
                val zqlstArr = resmsg.optJSONArray("zqlist");
                val zqlst = ArrayList<ZqrlNewDao>()
                // An empty zqlist gives the range 0..-1, which runs no iterations, so showData
                // gets an empty list and only clears the rows.
                val zqlstSize = zqlstArr.length()
                for (position in 0..zqlstSize - 1) {
                    val item = zqlstArr.optJSONObject(position)
                    // Each JSON object is turned back into text and mapped onto ZqrlNewDao by
                    // JsonUtil.
                    zqlst.add(JsonUtil.fromJson(item.toString(), ZqrlNewDao::class.java))
                }
                activity.showData(bsrqMap, zqrlReMap, zqlst)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.removeBottomView()
            }

        } else {
            ToastUtil2.showAppToast(dataRes.msg)
            activity.removeBottomView()
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, bs: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, bs, error)
        // A network failure also clears the rows, so the previous month's list is not left under a
        // newly selected month.
        activity.removeBottomView()
    }
}
