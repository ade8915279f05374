/*
 * Builds the request for one visit's detail: the constructor sets the parameters, getUrl names the
 * shared dealData endpoint, and the result callbacks tell the VisitDetailActivity which view to
 * show.
 */
package com.renmetra.yzf.modelxwwy.visit.api

import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest
import com.renmetra.yzf.modelxwwy.visit.model.VisitDetailModel
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity
import org.json.JSONObject

class VisitDeatilAPI(activity: VisitDetailActivity, id: String, cptype: String?, followcount: Int)
    : AbsBaseAPIRequest<VisitDetailActivity, VisitDetailModel>(activity, true) {

    init {
        // Each request in this package uses the same URL and differs by this operate value and its
        // parameters.
        addParam("operate", 1802)
        addParam("id", id)
        addParam("cptype", cptype)
        addParam("followcount", followcount)
    }

    override fun getUrl(): String {
        return "busidata!dealData.action"
    }

    override fun onProgress(fragment: VisitDetailActivity?, currentBytes: Long, totalBytes: Long) {

    }

    override fun onSuccess(activity: VisitDetailActivity?, resCode: Int, datas: VisitDetailModel?, msg: String?, resultObject: JSONObject?) {
        // The request succeeding is not enough to show data; a null model switches to the empty
        // view.
        if (datas == null) {
            // the request succeeded but returned no detail
            activity!!.showEmpty()
        } else {
            activity!!.showDetail(datas)
        }
    }

    /**
     * Every failure, whatever resCode or msg holds, ends in the load-failed view.
     */
    override fun onFailure(activity: VisitDetailActivity?, resCode: Int, datas: VisitDetailModel?, msg: String?) {
        activity!!.showLoadFailed()
    }
}
