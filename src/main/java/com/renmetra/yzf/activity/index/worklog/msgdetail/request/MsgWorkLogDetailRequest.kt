/*
 * Fetches the detail of one work-log entry for MsgWorkLogDetailActivity and reports the outcome
 * back to that same activity. getUrl and getParams supply the request, and handleSuccess or
 * handleFailure receive the parsed ResponseWrapper. The log id is read from the activity only when
 * getParams runs, so the activity must already hold it at that point.
 */
package com.renmetra.yzf.activity.index.worklog.msgdetail.request

import com.renmetra.yzf.activity.index.worklog.detail.dao.WorkLogDetailDao
import com.renmetra.yzf.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.http.ZeroCodeHandler
import com.renmetra.yzf.util.ResourceUtil
import com.loopj.android.http.RequestParams

/**
 * 获取详情 请求
 */
class MsgWorkLogDetailRequest(private val activity: MsgWorkLogDetailActivity) : ZeroCodeHandler<WorkLogDetailDao>(activity, false) {

    override fun getUrl(): String {
        return "https://api.app.example/app/work_progress!workReport.action"
    }

    override fun getParams(): RequestParams? {
        var params = RequestParams()
        params.put("operate", "14")
        params.put("id", activity.workLogId())
        // The returned value is the RequestParamsBuilder.withCorpParams result, not params itself,
        // so anything that builder adds or changes reaches the request.
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun handleSuccess(baseResultInfo: ResponseWrapper<WorkLogDetailDao>) {
        // The wrapper's data goes straight to the activity without any further check in this
        // method.
        activity.showDetail(baseResultInfo.data)
    }

    override fun handleFailure(baseResultInfo: ResponseWrapper<WorkLogDetailDao>) {
        // Network present: the load itself failed; otherwise report missing network
        if (ResourceUtil.isNetworkAvailable(activity)) {
            activity.showLoadFailed()
        } else {
            activity.showNoNetwork()
        }
    }
}
