/*
 * Builds the record-list request for one page and sends the result back to the owning fragment.
 * getParams sends operate 8 with page and rows as strings, then adds the corp parameters through
 * RequestParamsBuilder. Success and failure both call back into the fragment's list-loading
 * methods.
 */
package com.renmetra.yzf.activity.index.sign.api

import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.sign.SignRecordListFragment
import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.http.ZeroCodeHandler
import com.loopj.android.http.RequestParams

class SignListApi(val fragment: SignRecordListFragment
                  , val index: Int, var rows: Int = 10, isShow: Boolean=true)
    : ZeroCodeHandler<ArrayList<SignRecordListModel>>(fragment, isShow) {
    override fun getParams(): RequestParams? {
        val params = RequestParams()
        params.put("operate", "8")
        params.put("page", index.toString())
        params.put("rows", rows.toString())
        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun handleSuccess(baseResultInfo: ResponseWrapper<ArrayList<SignRecordListModel>>) {
        // The page's list goes straight to the fragment, which appends it or replaces the list,
        // depending on its own state.
        fragment.onDataLoaded(baseResultInfo.data)
    }


    override fun getUrl(): String ="https://api.example/app/work_progress!workReport.action"


    override fun handleFailure(baseResultInfo: ResponseWrapper<ArrayList<SignRecordListModel>>) {
        when (baseResultInfo.code) {
            // Code 1 counts as an empty result, showing the no-data image and text; any other code
            // counts as a failure, so the fragment gives back a load-more page.
            1 -> fragment.onDataLoadedWithCode(baseResultInfo.data, R.mipmap.worklog_no_, R.string.no_datas_str)
            else -> fragment.onLoadFailed()
        }
    }
}
