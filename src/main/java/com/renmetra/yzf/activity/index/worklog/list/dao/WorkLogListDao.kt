package com.renmetra.yzf.activity.index.worklog.list.dao

/**
 * One work log of the list (operate "12" received, "10" sent): the writer, when, the report type
 * (sign_type "2" daily, "1" weekly), the two contents, the receivers' names and whether it has been
 * read (iread "1" unread, "0" read).
 */
class WorkLogListDao {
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
    var iread: String? = null
}
