/*
 * Requests one page of a visit's history records and hands the list, or the failure, to the
 * recycler list fragment it was built with.
 */
package com.renmetra.yzf.modelxwwy.visit.api

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest
import com.renmetra.yzf.modelxwwy.visit.model.VisitRecordModel
import org.json.JSONObject

class VisitHistoryRecordApi(fragment: AbsBaseRecyclerListFragment?, corpk_id: String?, cptype: String?, page: Int = 1)
    : AbsBaseAPIRequest<AbsBaseRecyclerListFragment, ArrayList<VisitRecordModel>>(fragment) {

    init {
        addParam("operate", 1805)
        addParam("corpk_id", corpk_id)
        addParam("cptype", cptype)
        addParam("page", page)
        // With the default page of 1 and a pageSize of 20, this asks for page 1 with 20 rows; a
        // null fragment throws here, at construction.
        addParam("rows", fragment!!.pageSize)
    }

    override fun getUrl(): String {
        return "busidata!dealData.action"
    }

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, currentBytes: Long, totalBytes: Long) {

    }

    override fun onSuccess(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<VisitRecordModel>?, msg: String?, resultObject: JSONObject?) {
        // The list is passed on as it is, null included.
        fragment!!.onDataLoaded(datas)
    }

    override fun onFailure(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<VisitRecordModel>?, msg: String?) {
        fragment!!.onLoadFailed()
    }
}
