package com.renmetra.yzf.activity.mine.manager.request.list.response

import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.activity.mine.manager.request.list.AddRequestListPage
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ToastUtil2
import com.loopj.android.http.RequestParams

/**
 * 拒绝申请的请求
 */
class RefuseRequestApi(internal var activity: AddRequestListPage, private val mAddRequestDao: MemberDao) : OkCodeHandler<Boolean>(activity) {

    override fun getUrl(): String {
        return "https://appapi.ledger.example" + ApiUrls.ENTERPRISE_REMOVE_USER
    }

    override fun getParams(): RequestParams {
        val params = RequestParams()
        // 操作用户Id
        params.put("opUserId", PrefsUtil.getAccountId())
        params.put("userId", mAddRequestDao.userId.toString())
        params.put("entId", PrefsUtil.getCompanyId())
        return params
    }

    override fun handleSuccess(baseResultInfo: ResponseWrapper<Boolean>?) {
        val data = baseResultInfo!!.getData()

        if (data == true) {
            activity.refuseFinishDo(mAddRequestDao)
        } else {
            ToastUtil2.showAppToast(baseResultInfo.getMessage())
        }
    }

    override fun handleFailure(baseResultInfo: ResponseWrapper<Boolean>?) {
        ToastUtil2.showAppToast(baseResultInfo!!.getMessage())
    }
}
