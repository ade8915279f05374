package com.renmetra.yzf.activity.index.worklog.detail.dao

/**
 * One work log in full (operate 13, or 14 from a message): the writer, when, the report type
 * (sign_type "2" daily, "1" weekly), the two contents and the receivers' names.
 */
class WorkLogDetailDao {
    var id: String? = null
    var sign_type: String? = null
    var username: String? = null
    var photopath: String? = null
    var creattime: String? = null
    var todaycompleted: String? = null
    var undone: String? = null
    var thisweek: String? = null
    var nextweek: String? = null
    var recipient: String? = null
}
