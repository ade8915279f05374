package com.renmetra.yzf.activity.mine.manager.request.list.response

import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.activity.mine.manager.request.list.AddRequestListPage
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.loopj.android.http.RequestParams

/**
 * 待审核列表
 */
class RequestListApi(internal var activity: AddRequestListPage, isShow: Boolean) : OkCodeHandler<List<MemberDao>>(activity, isShow) {

    override fun getUrl(): String {
        return "https://appapi.ledger.example" + ApiUrls.ENTERPRISE_LIST_APPLY_USERS
    }

    override fun getParams(): RequestParams? {
        return RequestParamsBuilder.withCommonParams(RequestParams())
    }

    override fun handleSuccess(baseResultInfo: ResponseWrapper<List<MemberDao>>?) {
        val data = baseResultInfo!!.data
        if (data == null || data.size == 0) {
            activity.showNoData()
        }

        activity.addRequestDaoList.clear()
        if (data != null) {
            activity.addRequestDaoList.addAll(data)
        }

        activity.showData()
    }


    override fun handleFailure(baseResultInfo: ResponseWrapper<List<MemberDao>>?) {}
}
