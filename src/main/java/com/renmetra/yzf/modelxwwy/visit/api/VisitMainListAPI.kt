/*
 * Requests one page of the main visit list, optionally filtered by name, query type and date, and
 * passes the list or the failure to the given recycler list fragment.
 */
package com.renmetra.yzf.modelxwwy.visit.api

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel
import org.json.JSONObject

class VisitMainListAPI(fragment: AbsBaseRecyclerListFragment, qrytype: Int = 0, index: Int = 1, cusname: String? = null, bdate: String? = null)
    : AbsBaseAPIRequest<AbsBaseRecyclerListFragment, ArrayList<VisitListModel>>(fragment) {

    init {
        addParam("operate", 1801)
        // index is the page number and defaults to 1; rows comes from fragment.pageSize, so the
        // request and the list agree on page length.
        addParam("page", index)
        addParam("rows", fragment.pageSize)
        // cusname is sent under the key uname; the name and date filters default to null and
        // qrytype defaults to 0.
        addParam("uname", cusname)
        addParam("qrytype", qrytype)
        addParam("bdate", bdate)
    }

    override fun getUrl(): String {
        return "busidata!dealData.action"
    }

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, currentBytes: Long, totalBytes: Long) {
    }

    override fun onSuccess(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<VisitListModel>?, msg: String?, resultObject: JSONObject?) {
        fragment!!.onDataLoaded(datas)
    }

    override fun onFailure(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<VisitListModel>?, msg: String?) {
        fragment!!.onLoadFailed()
    }
}
