/*
 * Posts an approval letting a user join the enterprise: getUrl gives the endpoint, and getEntity
 * builds a UTF-8 JSON body from the stored account and company ids, the applicant's id and three
 * permission flags read from the page's switches. The same page is held for the whole request, so
 * its addRequestDao and switches must be set before the body is built, and both result handlers
 * act on it.
 */
package com.renmetra.yzf.activity.mine.manager.request.detail.allow

import com.renmetra.yzf.activity.mine.manager.list.dao.PermsBean
import com.renmetra.yzf.activity.mine.manager.request.detail.AddRequestPage
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.util.PrefsUtil
import com.google.gson.Gson
import org.apache.http.HttpEntity
import org.apache.http.entity.StringEntity

/**
 * 标    题：允许用户加入
 */
class AllowRequestApi(activity: AddRequestPage) : OkCodeHandler<Boolean>(activity) {
    var activity: AddRequestPage = activity;

    override fun getUrl(): String {
        return "https://appapi.example" + ApiUrls.ENTERPRISE_APPROVE_USER
    }


    override fun getEntity(): HttpEntity {
        val permsBeanList = ArrayList<PermsBean>()
        // Gson serialises this HashMap, so the JSON key order is not fixed.
        val map: HashMap<String, Any> = HashMap()
        var entity: StringEntity? = null
        try {
            map.put("opUserId", PrefsUtil.getAccountId())
            // opUserId is the stored account, while userId is the applicant taken from the page's
            // loaded request data.
            map.put("userId", activity.addRequestDao!!.userId)
            map.put("entId", PrefsUtil.getCompanyId())

            val billApplyBean = PermsBean()//开单申请
            val lookReportBean = PermsBean()//查看报表
            val fileUploadBean = PermsBean()//文件上传
            billApplyBean.isPermit = activity.billApplySwitchButton!!.isChecked
            // Each switch is sent with its own fixed permId, in the order bill apply, report view,
            // file upload; the ids are those AddRemberPage sends (3:报销申请,4:文件上传，5：查看报表).
            billApplyBean.permId = 3
            lookReportBean.isPermit = activity.lookReportSwitchButton!!.isChecked
            lookReportBean.permId = 5
            fileUploadBean.isPermit = activity.fileUploadSwitchButton!!.isChecked
            fileUploadBean.permId = 4
            // Each PermsBean carries its switch state, so an unchecked switch is still sent as a
            // false flag.
            permsBeanList.add(billApplyBean)
            permsBeanList.add(lookReportBean)
            permsBeanList.add(fileUploadBean)
            map.put("perms", permsBeanList)
            entity = StringEntity(Gson().toJson(map), "UTF-8")
        } catch (e: Exception) {
            entity = null
            e.printStackTrace()
        }
        return entity!!
    }

    override fun handleSuccess(baseResultInfo: ResponseWrapper<Boolean>?) {
        // Only a true data value closes the page, and false leaves it open.
        if (baseResultInfo!!.data) {
            activity.finish()
        }

    }

    /**
     * Any failure closes the page.
     */
    override fun handleFailure(baseResultInfo: ResponseWrapper<Boolean>?) {
        activity.finish()

    }

}
