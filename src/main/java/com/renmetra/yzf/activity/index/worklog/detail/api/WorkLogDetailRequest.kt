/*
 * Fetches the detail of one work log for WorkLogDetailActivity, using the activity's id and
 * signType. The overrides give the form parameters and the URL, and route the outcome back into
 * the activity: data goes to showDetail on success, and a failure leads to showContent or
 * showNetworkError.
 */
package com.renmetra.yzf.activity.index.worklog.detail.api

import com.renmetra.yzf.activity.index.worklog.detail.WorkLogDetailActivity
import com.renmetra.yzf.activity.index.worklog.detail.dao.WorkLogDetailDao
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.http.baseparse.BaseResultInfo
import com.renmetra.yzf.http.baseparse.LAsyncHttpAPI
import com.renmetra.yzf.util.ResourceUtil
import com.loopj.android.http.RequestParams

class WorkLogDetailRequest(private val activity: WorkLogDetailActivity)
    : LAsyncHttpAPI<WorkLogDetailDao>(activity, false) {

    override fun requestParams(): RequestParams? {
        val params = RequestParams()
        params.put("operate", "13")
        params.put("id", activity.id)
        params.put("sign_type", activity.signType)
        // The three fields set here are passed through withCorpParams, and its return value is the
        // parameter set used for the request.
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun onSuccess(baseResultInfo: BaseResultInfo<WorkLogDetailDao>) {
        activity.showDetail(baseResultInfo.data)
    }

    override fun onFailure(baseResultInfo: BaseResultInfo<WorkLogDetailDao>) {
        // which view is shown depends on whether the network is reachable
        if (ResourceUtil.isNetworkAvailable(activity)) {
            activity.showContent()
        } else {
            activity.showNetworkError()
        }
    }

    override fun requestUrl(): String {
        return "https://api.example/app/work_progress!workReport.action"
    }
}
