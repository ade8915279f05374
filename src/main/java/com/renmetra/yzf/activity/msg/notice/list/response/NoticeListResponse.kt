/*
 * Loads one page of notices of a given message type and passes the outcome back to the list
 * screen. getParams asks the activity for the type and page number and fixes the page size at ten
 * rows. Success and failure both call back into the activity with the same doType given at
 * construction, so the screen can tell which request produced the reply.
 */
package com.renmetra.yzf.activity.msg.notice.list.response

import com.renmetra.yzf.activity.msg.notice.list.NoticeMsgListActivity
import com.renmetra.yzf.net.JsonResponseHandler
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResponseParser
import com.loopj.android.http.RequestParams
import org.apache.http.Header

/**
 * Only doType 1 passes true to the base handler's second argument; every other value passes false.
 */
class NoticeListResponse(var activity: NoticeMsgListActivity, private var doType: Int) : JsonResponseHandler(activity, doType == 1) {

    override fun getParams(): RequestParams {
        val params = RequestParams()
        params.put("operate", "81")
        params.put("msgtype", activity.getMsgType())
        params.put("page", activity.getPage().toString())
        // The page size is fixed here, so the activity's paging must assume ten rows per page.
        params.put("rows", 10.toString())
        return RequestParamsBuilder.withCorpParams(params)
    }



    override fun getUrl(): String {
        return "https://api.example/app/msghandlesvlt!doMsgAction.action"
    }


    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result = ResponseParser.parseResult(responseBody)
        // Parsing stays here, but deciding what to show, including error codes, is left to
        // showResult.
        activity.showResult(result, doType)
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        // doType is passed back so the activity can undo the state for the kind of request that
        // failed.
        activity.showFailure(doType)
    }

}
