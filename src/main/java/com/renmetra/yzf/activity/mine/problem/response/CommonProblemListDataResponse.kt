/*
 * Describes the request for the common-problem list and sends its outcome back to the activity.
 * requestUrl and requestParams build the call, onSuccess passes the parsed list on, and onFailure
 * picks the empty or error view by result code.
 */
package com.renmetra.yzf.activity.mine.problem.response

import com.renmetra.yzf.activity.mine.problem.CommonProblemListActivity
import com.renmetra.yzf.activity.mine.problem.dao.CommonProblemDao
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.http.baseparse.BaseResultInfo
import com.renmetra.yzf.http.baseparse.LAsyncHttpAPI
import com.loopj.android.http.RequestParams

class CommonProblemListDataResponse(activity: CommonProblemListActivity) : LAsyncHttpAPI<List<CommonProblemDao>>(activity) {

    /**
     * This is a typed reference, so the callbacks can use methods that exist only on
     * CommonProblemListActivity.
     */
    internal var activity: CommonProblemListActivity = activity

    override fun onSuccess(baseResultInfo: BaseResultInfo<List<CommonProblemDao>>) {
        activity.showSuccessData(baseResultInfo.data)
    }

    override fun requestUrl(): String {
        return "https://appapi.service.example" + ApiUrls.BUSI_ACTION
    }

    override fun requestParams(): RequestParams? {
        val params = RequestParams()
        // The fixed operate value goes out with the corp parameters that RequestParamsBuilder adds
        // before the result is returned.
        params.put("operate", "14")
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun onFailure(baseResultInfo: BaseResultInfo<List<CommonProblemDao>>) {
        // Only code 1 counts as "no data" and shows the empty view. Any other failure code, for
        // example 0 or 500, shows the error view.
        if (baseResultInfo.code == 1) activity.showEmptyView() else activity.showErrorView()
    }
}
