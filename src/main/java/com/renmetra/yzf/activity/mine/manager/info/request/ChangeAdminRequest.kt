/*
 * Calls the change-admin endpoint for the member shown on a MemberInfo screen, sending the
 * operator's account id, the member's userId and the company id as form parameters. A true result
 * shows a toast, clears the stored grade, reloads the model list and closes the screen. A false
 * result or a failed call passes grade to revertPermission so the screen can undo its change.
 */
package com.renmetra.yzf.activity.mine.manager.info.request

import com.renmetra.yzf.activity.business.fragment.request.ModelListRequest
import com.renmetra.yzf.activity.mine.manager.info.MemberInfo
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.PrefsUtil
import com.loopj.android.http.RequestParams

/**
 * grade is never sent to the server; it is kept only to hand back to revertPermission.
 */
class ChangeAdminRequest(internal var activity: MemberInfo, internal var grade: Int) :
        OkCodeHandler<Boolean>(activity) {
    override fun handleSuccess(responseWrapper: ResponseWrapper<Boolean>?) {
        changeQxResultDo(responseWrapper)
    }

    override fun handleFailure(responseWrapper: ResponseWrapper<Boolean>?) {
        activity.revertPermission(grade)
    }


    override fun getUrl(): String {
        return "https://appapi.example" + ApiUrls.ENTERPRISE_CHANGE_ADMIN
    }

    override fun getParams(): RequestParams? {
        var params = RequestParams()
        params.put("opUserId", PrefsUtil.getAccountId())
        params.put("userId", activity.getMemberDao()!!.userId.toString())
        params.put("entId", PrefsUtil.getCompanyId())
        return params
    }

    private fun changeQxResultDo(responseWrapper: ResponseWrapper<Boolean>?) {
        // Both the wrapper and its data are unwrapped with !!, so a null in either throws instead
        // of reverting.
        if (responseWrapper!!.data!!) {
            activity.showToast("操作成功")
            // Admin rights have left the signed-in user: the stored "usergrade" is reset to "0"
            // and the model list is fetched again before the screen closes.
            PrefsUtil.putDzfString("usergrade", "0")
            //重新进行model的网络请求
            HttpManager.getInstance().getWithLog(activity.applicationContext, ModelListRequest(activity))
            activity.finish()

        } else {
            activity.showToast(responseWrapper.message)
            activity.revertPermission(grade)
        }
    }

}
