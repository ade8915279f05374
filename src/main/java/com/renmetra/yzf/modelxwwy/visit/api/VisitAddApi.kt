/*
 * Submits a new visit record. The constructor takes customer fields from AddVisitActivity and
 * visit details from EditVisitPage, and adds them as request parameters. The base class is told to
 * show a progress message while submitting. On success it posts event 20004, closes the activity
 * and shows the server message. On failure it only shows the message, and the activity stays open.
 */
package com.renmetra.yzf.modelxwwy.visit.api

import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest
import com.renmetra.yzf.visit.EditVisitPage
import com.renmetra.yzf.modelxwwy.visit.model.VisitDetailModel
import com.renmetra.yzf.modelxwwy.visit.ui.AddVisitActivity
import com.renmetra.yzf.util.ToastUtil2
import org.json.JSONObject

class VisitAddApi(activity: AddVisitActivity, editPage: EditVisitPage) : AbsBaseAPIRequest<AddVisitActivity, VisitDetailModel>
(activity, true, "提交中...") {

    init {

        // operate code for adding a visit record
        addParam("operate", 1807)
        // mVisitCustomerModel must already be set, or construction throws.
        addParam("corpk_id", activity.mVisitCustomerModel!!.customerId);
        addParam("cptype", activity.mVisitCustomerModel!!.customerType);
        addParam("ivistmode", editPage.getVisitMode());
        addParam("mngtent", activity.visitContent);
        addParam("contentid", editPage.getVisitCustomerCategoryId());

        addParam("vcont", editPage.getVisitReback());
        // followdate and l_date both get the same visit time, turned into text with toString.
        addParam("followdate", editPage.getVisitTime().toString());
        addParam("l_date", editPage.getVisitTime().toString());
        addParam("doc_id", editPage.getSignRecordId());
        addParam("address", editPage.getCurrentLocationAddress());
    }

    override fun onSuccess(activity: AddVisitActivity?, resCode: Int, datas: VisitDetailModel?, msg: String?, resultObject: JSONObject?) {
        // The event is posted before finish, while the activity is still alive.
        activity!!.postEvent(EventMessage(20004))
        activity.finish()
        ToastUtil2.showAppToast(msg)
    }

    override fun onProgress(t: AddVisitActivity?, progress: Long, max: Long) {

    }

    override fun onFailure(activity: AddVisitActivity?, resCode: Int, datas: VisitDetailModel?, msg: String?) {
        ToastUtil2.showAppToast(msg)
    }

    override fun getUrl(): String {
        // The customer list request uses the same endpoint, and the "operate" parameter tells the
        // two apart.
        return "busidata!dealData.action"
    }

}
