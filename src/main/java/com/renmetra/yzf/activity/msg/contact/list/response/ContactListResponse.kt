/*
 * Requests the contact list for the stored corporation and account, then flattens the grouped
 * reply into the activity's row list. getParams and getUrl describe the request. onSuccess parses
 * the body and passes it to handleResult, which rebuilds activity.contactList, caches the raw
 * reply text in preferences and then calls showData. Each group becomes one title row followed by
 * one row per member, so headers and people share a single flat list.
 */
package com.renmetra.yzf.activity.msg.contact.list.response

import com.renmetra.yzf.activity.msg.contact.list.ContactListActivity
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.PrefsUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import org.json.JSONArray

class ContactListResponse(private val activity: ContactListActivity) : JsonResponseHandler(activity) {

    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("cid", PrefsUtil.getCorp())
        params.put("cname", PrefsUtil.getCname())
        params.put("uid", PrefsUtil.getAccountId())
        // The operate code selects the server action on the shared doAction endpoint; the base
        // fields are added by withCorpParams after the user fields.
        params.put("operate", "58")
        return RequestParamsBuilder.withCorpParams(params)
    }



    override fun getUrl(): String {
        return "https://api.example/app/usersvlt!doAction.action"
    }


    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseResult(responseBody)
        handleResult(result)
    }

    private fun handleResult(result: ApiResult<*>) {
        // Any code other than CODE_NONE skips parsing and shows the server message instead.
        if (result.code == ResultCode2.CODE_NONE) {
            // A new list replaces the old one on each successful reply, so reloading does not
            // append duplicates.
            activity.contactList = ArrayList()
            val msg = result.msg
            // Only a reply whose text begins with a JSON array is parsed; any other text is shown
            // as a toast.
            if (msg.startsWith("[")) {
                val jsonArray = JSONArray(msg)
                val size = jsonArray.length()
                run {
                    var i = 0
                    while (i < size) {
                        // Header rows carry empty name and id, which is how they differ from
                        // member rows in the same list.
                        val map = HashMap<String, String>()
                        val jsonObject = jsonArray.optJSONObject(i)
                        map.put("title", jsonObject.optString("title") + " ")
                        map.put("name", "")
                        map.put("id", "")
                        activity.contactList.add(map)
                        // A group without a content array still adds its title row.
                        val jsonArray2 = jsonObject.optJSONArray("content")
                        if (jsonArray2 != null) {
                            val size2 = jsonArray2.length()
                            run {
                                var j = 0
                                while (j < size2) {
                                    val map2 = HashMap<String, String>()
                                    val json = jsonArray2.getJSONObject(j)
                                    // For a content item {username B, id 7, avatar p} this adds
                                    // the row name B, id 7, photopath p.
                                    map2.put("name", json.optString("username"))
                                    map2.put("id", json.optString("id"))
                                    map2.put("photopath", json.optString("avatar"))
                                    activity.contactList.add(map2)
                                    j++
                                }
                            }
                        }
                        i++
                    }
                }

                // Every array element adds a title row, so the list is empty only when the reply
                // array itself is empty; in that case nothing is cached.
                if (activity.contactList.size <= 0) {
                    activity.showToast("暂无人员")
                    return
                }
                //将联系人缓存到SharedPreferences
                activity.spf!!.edit().putString("contacts", result.msg).apply()

                activity.showData()
            } else {
                activity.showToast(result.msg)
            }
        } else {
            activity.showToast(result.msg)
        }
    }


}
