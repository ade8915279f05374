package com.renmetra.yzf.activity.index.tax_req.dao

/**
 * One declaration period: its date (rq), the taxes (content), the total (hj), the amount carried
 * over (bqld) and, from a message, whether it waits for the client's confirmation (confirm).
 */
class TaxReqNewDao {
    var rq: String? = null
    var content: List<TaxReqMinDao>? = null
    var hj: String? = null
    var bqld: String? = null
    var confirm: String? = null
}
