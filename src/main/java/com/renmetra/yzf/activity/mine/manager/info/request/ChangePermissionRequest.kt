/*
 * Sets or withdraws one permission for the member shown on a MemberInfo screen by posting a JSON
 * body. A true result shows a toast and, only when that member is the signed-in user, resets the
 * stored grade and closes the screen. A false result or a failed call passes grade to
 * revertPermission to undo the screen's change.
 */
package com.renmetra.yzf.activity.mine.manager.info.request

import com.renmetra.yzf.activity.mine.manager.info.MemberInfo
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.util.PrefsUtil
import com.google.gson.Gson
import org.apache.http.HttpEntity
import org.apache.http.entity.StringEntity

class ChangePermissionRequest(
        internal var activity: MemberInfo,
        internal var grade: Int,
        internal var permitted: Boolean
) : OkCodeHandler<Boolean>(activity) {

    override fun handleSuccess(responseWrapper: ResponseWrapper<Boolean>?) {
        changeQxResultDo(responseWrapper)
    }

    override fun handleFailure(responseWrapper: ResponseWrapper<Boolean>?) {
        activity.revertPermission(grade)
    }

    override fun getUrl(): String {
        return "https://appapi.example" + ApiUrls.ENTERPRISE_SET_PERMISSION
    }

    override fun getEntity(): HttpEntity {
        lateinit var entity: StringEntity
        try {
            val map = HashMap<String, Any>()
            map["opUserId"] = PrefsUtil.getAccountId()
            map["userId"] = activity.getMemberDao()!!.userId.toString()
            map["entId"] = PrefsUtil.getCompanyId()
            // permId is sent as a string while permit stays a JSON boolean, e.g. grade 3 with true
            // gives "permId":"3","permit":true.
            map["permId"] = grade.toString()
            map["permit"] = permitted
            entity = StringEntity(Gson().toJson(map), "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If building the body throws, entity is never set, and reading it here throws
        // UninitializedPropertyAccessException.
        return entity
    }

    private fun changeQxResultDo(responseWrapper: ResponseWrapper<Boolean>?) {
        if (responseWrapper!!.data!!) {
            activity.showToast("操作成功")
            if (activity.isCurrentUser()) {
                PrefsUtil.putDzfString("usergrade", "0")
                activity.finish()
            }
        } else {
            activity.showToast(responseWrapper.message)
            activity.revertPermission(grade)
        }
    }


}
