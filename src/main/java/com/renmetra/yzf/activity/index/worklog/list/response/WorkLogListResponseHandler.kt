/*
 * Requests one page of work log entries for WorkLogListActivity and applies the reply to that
 * activity's list and views. getParams builds the request from the activity's form and page plus
 * stored account details, and onSuccess parses the body and passes it to handleResult. The state
 * given at construction selects the behaviour: 0 and 1 replace the list, 2 appends to it, and only
 * 1 passes true to the base handler and shows full-screen failure views. When a state-2 load
 * brings nothing usable, rollbackPage steps the activity's page back.
 */
package com.renmetra.yzf.activity.index.worklog.list.response

import com.renmetra.yzf.activity.index.worklog.list.WorkLogListActivity
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogListDao
import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.JsonUtil
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ResourceUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * 工作日志列表数据请求类
 */
class WorkLogListResponseHandler(private val activity: WorkLogListActivity, private val state: Int) : JsonResponseHandler(activity, state == 1) {

    //设置参数
    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("operate", activity.form)
        params.put("userid", PrefsUtil.getAccountId())
        params.put("username", PrefsUtil.getUserName())
        params.put("readed", "Y")
        params.put("page", activity!!.page.toString())
        // Rows is fixed at 20, the same number handleResult uses to detect the last page.
        params.put("rows", 20.toString())

        return RequestParamsBuilder.withCorpParams(params)
    }

    override fun getUrl(): String = "http://dc.worklog.example/app/work_progress!workReport.action"

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseResult(responseBody)
        handleResult(result)
    }

    private fun handleResult(result: ApiResult<*>) {
        val list = mutableListOf<WorkLogListDao>()
        try {
            // 返回结果没有错误
            if (result.code == ResultCode2.CODE_NONE) {
                activity!!.showContent()

                // data
                val dataArray = result.data.optJSONArray("resmsg")
                if (dataArray.length() > 0) {
                    // 获取成功
                    var j = 0
                    val len = dataArray.length()
                    while (j < len) {
                        val useObject = dataArray.optJSONObject(j)
                        // A row that fails to parse throws here, before the list is cleared, so
                        // the catch keeps the existing entries and only restores the page.
                        list.add(JsonUtil.fromJson(useObject.toString(), WorkLogListDao::class.java))
                        j++
                    }
                    // The list is cleared only after the whole page has parsed, so a refresh never
                    // leaves a half-filled list.
                    if (state == 0 || state == 1)
                        activity.list!!.clear()
                    // A page shorter than the 20 rows asked for is the last one.
                    if (dataArray.length() < 20) {
                        activity.setNoMore()
                    }
                } else {
                    // An empty page undoes the load-more step, so with state 2 and page 3 the next
                    // request asks for page 2 again.
                    rollbackPage()
                    if (state == 0 || state == 1)
                        activity.list!!.clear()
                }
                activity.list!!.addAll(list)
                activity.showListData()
                // The check runs after the merge, so an empty view appears only when neither old
                // nor new entries remain.
                if (activity.list!!.isEmpty()){

                    activity.showEmptyView()
                }

            } else {
                // 获取失败
                activity.showToast(result.msg)

                // On a server error code the page is restored and refreshing ends, and the empty
                // view is shown only for states 0 and 1.
                rollbackPage()
                activity.refreshMoreEnd()
                if (state == 1 || state == 0)
                    activity.showEmptyView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rollbackPage()
            activity.refreshMoreEnd()
        }

    }


    override fun onFailure(statusCode: Int, headers: Array<Header>?,
                           responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        if (state == 1) {
            if (!ResourceUtil.isNetworkAvailable(activity))
                activity.showNoNetworkView()
            else
                activity.showEmptyView()
        }
        rollbackPage()
        activity.refreshMoreEnd()
    }

    /**
     * 返回上一页
     */
    fun rollbackPage() {
        // The page is never taken below 1, and only load-more (state 2) is affected.
        if (state == 2 && activity!!.page > 1) {
            activity!!.page = activity!!.page - 1
        }
    }
}
