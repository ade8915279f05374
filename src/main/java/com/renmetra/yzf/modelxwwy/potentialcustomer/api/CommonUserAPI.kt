/*
 * Requests one page of common users from busidata!dealData.action and hands the parsed list back
 * to CommonUserListFragment. Parameters are set at construction. Success forwards the list to
 * onDataLoaded and failure calls onLoadFailed. Either result is dropped when the fragment is null.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.api

import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.UserCommonModel
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment
import org.json.JSONObject

class CommonUserAPI(fragment: CommonUserListFragment?, size: Int, name: String? = null, time: String? = null) : AbsBaseAPIRequest<CommonUserListFragment, ArrayList<UserCommonModel>>(fragment) {
    override fun onSuccess(fragment: CommonUserListFragment?, resCode: Int, datas: ArrayList<UserCommonModel>?, msg: String?, resultObject: JSONObject?) {
        fragment?.run {
            // A null or empty page shows the empty state, or ends paging during load-more.
            onDataLoaded(datas)
        }
    }

    /**
     * Progress is not passed on to the fragment.
     */
    override fun onProgress(fragment: CommonUserListFragment?, currentBytes: Long, totalBytes: Long) {
    }

    override fun onFailure(fragment: CommonUserListFragment?, resCode: Int, datas: ArrayList<UserCommonModel>?, msg: String?) {
        // A null fragment means the failure is ignored.
        fragment?.run {
            onLoadFailed()
        }

    }


    override fun getUrl(): String = "busidata!dealData.action"

    /**
     * A null name or time is still added, and size is sent as rows.
     */
    init {
        addParam("operate", 416)
        addParam("time", time)
        addParam("rows", size)
        addParam("name", name)
    }
}
