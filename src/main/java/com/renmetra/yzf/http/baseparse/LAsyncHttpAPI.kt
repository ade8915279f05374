package com.renmetra.yzf.http.baseparse

import android.app.Activity
import com.renmetra.yzf.http.LAsyncHttpResponse
import com.renmetra.yzf.http.ResponseParser
import com.renmetra.yzf.http.ResultCodes
import org.apache.http.Header

/**
 * A request whose answer is {"data":{"rescode","resmsg"}} and whose resmsg is converted to [T].
 * The subclass must extend this class directly with a concrete type argument (the type is read
 * from its generic superclass), e.g. `LAsyncHttpAPI<List<CommonProblemDao>>`.
 *
 * rescode 0 with a resmsg calls [onSuccess]; any other code, rescode 0 without a resmsg (answered
 * with code [ResultCodes.failCode], no data), an unreadable answer and a failed connection call
 * [onFailure]. The progress dialog is shown unless [showProgressDialog] is false.
 */
abstract class LAsyncHttpAPI<T> @JvmOverloads constructor(activity: Activity, showProgressDialog: Boolean = true)
    : LAsyncHttpResponse(activity, showProgressDialog) {

    abstract fun onSuccess(baseResultInfo: BaseResultInfo<T>)

    abstract fun onFailure(baseResultInfo: BaseResultInfo<T>)

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        if (responseBody == null) {
            onFailure(failure(ResultCodes.connectFailCode, CONNECT_FAIL_MSG))
            return
        }
        val wrapper = ResponseParser<T>(javaClass).parseWithDataField(String(responseBody, Charsets.UTF_8))
        when {
            // parseWithDataField keeps the json only when the answer had a "data" object.
            wrapper.json == null && wrapper.code == ResultCodes.successCode ->
                onFailure(failure(ResultCodes.connectFailCode, CONNECT_FAIL_MSG))
            wrapper.code == ResultCodes.successCode && wrapper.data != null ->
                onSuccess(BaseResultInfo(wrapper.code, wrapper.message, wrapper.data))
            wrapper.code == ResultCodes.successCode ->
                onFailure(failure(ResultCodes.failCode, wrapper.message))
            else -> onFailure(failure(wrapper.code, wrapper.message))
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
        super.onFailure(statusCode, headers, responseBody, error)
        onFailure(failure(ResultCodes.connectFailCode, CONNECT_FAIL_MSG))
    }

    @Suppress("UNCHECKED_CAST")
    private fun failure(code: Int, msg: String?): BaseResultInfo<T> = BaseResultInfo(code, msg, null as T)

    private companion object {
        const val CONNECT_FAIL_MSG = "连接失败，请稍候重试"
    }
}
