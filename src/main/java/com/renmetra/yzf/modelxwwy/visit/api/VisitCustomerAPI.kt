/*
 * Requests one page of visit customers and passes the result to the fragment that asked for it.
 * The customer list can be filtered by uname, and each page holds the fragment's page size in
 * rows. A successful load goes to onDataLoaded and a failure goes to onLoadFailed. Both callbacks
 * do nothing when the fragment is null.
 */
package com.renmetra.yzf.modelxwwy.visit.api

import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest
import com.renmetra.yzf.modelxwwy.visit.model.VisitCustomerModel
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.VisitCustomerFragment
import org.json.JSONObject

class VisitCustomerAPI(fragment: VisitCustomerFragment?, page: Int, uname: String?=null) : AbsBaseAPIRequest<VisitCustomerFragment, ArrayList<VisitCustomerModel>>
(fragment, true) {
    init {
        // operate code for the visit customer list
        addParam("operate", 1806)
        // uname is null when no filter is given.
        addParam("uname", uname)
        addParam("page", page)
        // fragment is nullable in the signature, but it must be non-null here or construction
        // throws.
        addParam("rows", fragment!!.getPageSize())
    }

    override fun onSuccess(fragment: VisitCustomerFragment?, resCode: Int, list: ArrayList<VisitCustomerModel>?, msg: String?, resultObject: JSONObject?) {
        if (fragment != null){
            // Null, empty and filled lists all reach onDataLoaded in the same way.
            if (null!=list&&list.size>0){
                fragment.onDataLoaded(list)
            }else{
                fragment.onDataLoaded(list)
            }
        }

    }

    override fun onProgress(t: VisitCustomerFragment?, progress: Long, max: Long) {

    }

    override fun onFailure(fragment: VisitCustomerFragment?, resCode: Int, list: ArrayList<VisitCustomerModel>?, msg: String?) {
        if (fragment != null){
            fragment.onLoadFailed()
        }
    }

    override fun getUrl(): String {
        return "busidata!dealData.action"
    }

}
