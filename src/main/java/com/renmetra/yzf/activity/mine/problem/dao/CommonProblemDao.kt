package com.renmetra.yzf.activity.mine.problem.dao

/**
 * One entry of the common-problem list (BUSI_ACTION operate 14, converted from resmsg by Gson):
 * the question and its answer.
 */
class CommonProblemDao {
    var id: String? = null
    var title: String? = null
    var content: String? = null
}
