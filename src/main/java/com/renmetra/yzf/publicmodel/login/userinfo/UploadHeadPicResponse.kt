/*
 * Uploads the user's head picture for UpdateUserPictureActivity. requestParams converts the file
 * at picturePath with BitmapUtils and sends it with fixed phototype and operate values, the cname
 * from PrefsUtil, and the corp parameters added by RequestParamsBuilder. On success the response
 * body is parsed into a BaseInfo, and uploadResultDo passes the outcome back to the activity.
 */
package com.renmetra.yzf.publicmodel.login.userinfo

import android.text.TextUtils
import com.renmetra.yzf.http.BaseInfo
import com.renmetra.yzf.http.LAsyncHttpResponse
import com.renmetra.yzf.http.Parse
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.net.ResultCode2
import com.renmetra.yzf.util.BitmapUtils
import com.renmetra.yzf.util.PrefsUtil
import com.loopj.android.http.RequestParams
import org.apache.http.Header

internal class UploadHeadPicResponse(internal var activity: UpdateUserPictureActivity) : LAsyncHttpResponse(activity) {
    override fun requestParams(): RequestParams? {
            var requestParams: RequestParams = RequestParams()
            var map: String? = null
            // A null or empty path skips the conversion, so photo is put with a null value.
            if (!TextUtils.isEmpty(activity.picturePath)) {
                map = BitmapUtils.fileToHexJpeg(activity.picturePath)
            }
            requestParams.put("phototype", ".jpg")
            requestParams.put("operate", "22")
            requestParams.put("cname", PrefsUtil.getCname())
            requestParams.put("photo", map)
            return RequestParamsBuilder.withCorpParams(requestParams)
        }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        super.onSuccess(statusCode, headers, responseBody)
        val result: BaseInfo = Parse.parseResult(responseBody)
        uploadResultDo(result)
    }

    private fun uploadResultDo(baseInfo: BaseInfo) {
        // Only CODE_NONE counts as success and applies the returned photopath to the activity; in
        // both branches the server's msg is shown as a toast.
        if (baseInfo.code == ResultCode2.CODE_NONE) {
            val photoName = baseInfo.data.optString("photopath")
            activity.setUserPicture(photoName)
            activity.showToast(baseInfo.msg)
        } else {
            activity.showToast(baseInfo.msg)
        }
    }

    override fun requestUrl(): String {
        return "https://service.example/app/usersvlt!doAction.action"
    }
}
