package com.renmetra.yzf.http

import org.json.JSONObject

/**
 * One parsed answer for the [LAsyncHttpResponse] requests, made by [Parse]. [code] is a string
 * compared with [com.renmetra.yzf.net.ResultCode2]; [data] is the answer's "data" object (callers
 * read "resmsg" and the other members from it), empty when the answer had none.
 */
class BaseInfo(val code: String, val msg: String, val data: JSONObject)
