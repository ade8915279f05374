package com.renmetra.yzf.activity.index.worklog.list.dao

/**
 * Posted about the row at position of the work-log list; code 3005: the log has been read.
 */
class WorkLogEvent(val code: Int, val position: Int?)
