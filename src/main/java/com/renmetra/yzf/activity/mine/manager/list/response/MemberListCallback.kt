/*
 * Handles the member-list request for ManagerListPage. It supplies the URL and the common request
 * parameters, and on success it gives each member an index letter. It then stores all mobile
 * numbers in preferences and passes the list to the page's showData.
 */
package com.renmetra.yzf.activity.mine.manager.list.response

import android.text.TextUtils
import android.util.Log
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPage
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.http.OkCodeHandler
import com.renmetra.yzf.http.ResponseWrapper
import com.renmetra.yzf.net.ApiUrls
import com.renmetra.yzf.net.RequestParamsBuilder
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.sort.PinyinHelper
import com.loopj.android.http.RequestParams

/**
 * Description: 人员管理：请求人员列表
 */
class MemberListCallback(
        internal var activity: ManagerListPage) : OkCodeHandler<List<MemberDao>>(activity) {

    override fun getUrl(): String {
        return "https://api.example" + ApiUrls.ENTERPRISE_LIST_USERS
    }

    override fun getParams(): RequestParams {
        return RequestParamsBuilder.withCommonParams(RequestParams())
    }

    override fun handleSuccess(response: ResponseWrapper<List<MemberDao>>?) {
        var mobile = ""
        val memberDaos = response!!.data
        val count = memberDaos.size
        for (i in 0 until count) { //添加首字母
            // Members with an empty name are filed under "#".
            if (TextUtils.isEmpty(memberDaos[i].userName)) {
                memberDaos[i].alpha = "#"
            } else {
                // Takes the first letter of the name's pinyin, upper-cased; a name whose pinyin
                // starts with "z" gets "Z", while a digit or symbol fails the A-Z check below and
                // gets "#".
                val pinyin = PinyinHelper.getInstance().getPinyin(memberDaos[i].userName).substring(0, 1).toUpperCase()
                if (pinyin.matches(Regex("[A-Z]"))) {
                    memberDaos[i].alpha = pinyin
                } else {
                    memberDaos[i].alpha = "#"
                }
            }
            // Each mobile is followed by "#", so two members give "m1#m2#", and that string is
            // saved under "managepersons".
            mobile = mobile + memberDaos[i].mobile + "#"
        }
        Log.d("DMZ", mobile)
        PrefsUtil.putDzfString("managepersons", mobile)

        // The response list is cast to ArrayList because showData takes that type.
        activity.showData(memberDaos as ArrayList<MemberDao>)
    }

    override fun handleFailure(response: ResponseWrapper<List<MemberDao>>?) {}
}
