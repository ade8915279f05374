/*
 * Requests the agency list for the stored company and account ids and passes the outcome to
 * OrgMainActivity. A non-empty list goes to showOrgData, while an empty or null list, or a failed
 * request, calls showNoOrg(0). When the activity is any other type, both callbacks do nothing.
 */
package com.renmetra.yzf.activity.index.org.main.orglist

import com.renmetra.yzf.activity.index.org.main.OrgMainActivity
import com.renmetra.yzf.activity.index.org.main.dao.OrgListDao
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.util.PrefsUtil
import com.loopj.android.http.RequestParams
import java.util.ArrayList

/**
 * 判断登录账号所属代账公司。
 */
class OrgListDaoHandler(private val activity: SuperActivity) : OkCodeHandler<List<OrgListDao>>(activity) {

    override fun getUrl(): String = "https://appapi.example" + ApiUrls.ENTERPRISE_LIST_AGENCY

    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("entId", PrefsUtil.getCompanyId())
        params.put("userId", PrefsUtil.getAccountId())
        return params
    }

    override fun handleSuccess(result: ResponseWrapper<List<OrgListDao>>?) {
        // A list of size zero is handled like missing data, so the screen shows the no-agency
        // state rather than an empty list.
        if (result!!.data != null && (result.data as List<*>).size != 0) {
            if (activity is OrgMainActivity) {
                val list = result.data as ArrayList<OrgListDao>
                activity.showOrgData(list)
            }
        } else {
            if (activity is OrgMainActivity) {
                activity.showNoOrg(0)
            }
        }
    }

    override fun handleFailure(result: ResponseWrapper<List<OrgListDao>>?) {
        if (activity is OrgMainActivity) {
            activity.showNoOrg(0)
        }
    }

}
