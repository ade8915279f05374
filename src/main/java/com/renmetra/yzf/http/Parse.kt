package com.renmetra.yzf.http

import com.renmetra.yzf.net.ApiResult
import com.renmetra.yzf.net.ResponseParser
import org.json.JSONObject

/**
 * Turns the raw answers of [LAsyncHttpResponse] requests into [BaseInfo], read the same way as
 * the other requests' answers ([ResponseParser]). An unreadable or missing body gives the
 * "connect failed" code and message.
 */
object Parse {

    /**
     * Answers with a top-level {"code","msg","data"}, or else {"data":{"rescode","resmsg"}}.
     */
    @JvmStatic
    fun parseResult(body: ByteArray?): BaseInfo = toBaseInfo(ResponseParser.parseResult(body))

    /**
     * Answers whose result sits in {"data":{"rescode","resmsg"}}; rescode "0" is
     * [com.renmetra.yzf.net.ResultCode2.CODE_NONE].
     */
    @JvmStatic
    fun parseZxkjResult(body: ByteArray?): BaseInfo = toBaseInfo(ResponseParser.parseDataResult(body))

    private fun toBaseInfo(result: ApiResult<*>): BaseInfo =
            BaseInfo(result.code ?: "", result.msg ?: "", result.data ?: JSONObject())
}
