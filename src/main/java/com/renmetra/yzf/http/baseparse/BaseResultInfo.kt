package com.renmetra.yzf.http.baseparse

/**
 * One answer of an [LAsyncHttpAPI] request: [code] is data.rescode (0 success, 1 no data, see
 * [com.renmetra.yzf.http.ResultCodes]), [msg] data.resmsg or the failure text, and [data] the
 * resmsg converted to the request's type. [data] is only set for the onSuccess answer; in
 * onFailure it is null whatever its declared type.
 */
class BaseResultInfo<T>(val code: Int, val msg: String?, val data: T)
