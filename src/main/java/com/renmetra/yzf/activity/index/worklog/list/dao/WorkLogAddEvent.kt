package com.renmetra.yzf.activity.index.worklog.list.dao

/**
 * Posted by WorkLogAddPopup: write a new log, code "2" daily or "1" weekly.
 */
class WorkLogAddEvent(val code: String)
