package com.renmetra.yzf.activity.index.sign.dao

import java.io.Serializable

/**
 * One check-in record (operate 8): who (name, avatar path), where (qdwz), when (qdsj), the note
 * (memo) and the photos, as one ';'-separated string (tpurl) or as a list (bodys).
 */
class SignRecordListModel : Serializable {
    var id: String? = null
    var name: String? = null
    var path: String? = null
    var qdwz: String? = null
    var qdsj: String? = null
    var memo: String? = null
    var tpurl: String? = null
    var bodys: List<String>? = null
}
