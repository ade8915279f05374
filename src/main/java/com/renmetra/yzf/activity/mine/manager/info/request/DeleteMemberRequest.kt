/*
 * Asks the server to remove userId from the company, sending the operator's account id and the
 * company id as form parameters. A true result closes the MemberInfo screen. A false result or a
 * failed call shows the server's message as an app toast and leaves the screen open.
 */
package com.renmetra.yzf.activity.mine.manager.info.request

import com.renmetra.yzf.activity.mine.manager.info.MemberInfo
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ToastUtil2
import com.loopj.android.http.RequestParams

class DeleteMemberRequest(
        internal var activity: MemberInfo,
        internal var userId: Long?
) : OkCodeHandler<Boolean>(activity) {

    override fun handleSuccess(responseWrapper: ResponseWrapper<Boolean>?) {
        if (responseWrapper!!.data!!) {
            activity.finish()
        } else {
            ToastUtil2.showAppToast(responseWrapper.message)
        }
    }

    override fun handleFailure(responseWrapper: ResponseWrapper<Boolean>?) {
        ToastUtil2.showAppToast(responseWrapper!!.message)
    }

    override fun getUrl(): String {
        return "https://appapi.example" + ApiUrls.ENTERPRISE_REMOVE_USER
    }

    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("opUserId", PrefsUtil.getAccountId())
        // A null userId is sent as the text "null"; the appended empty string changes nothing.
        params.put("userId", userId.toString() + "")
        params.put("entId", PrefsUtil.getCompanyId())
        return params
    }


}
