package com.renmetra.yzf.activity.index.tax_req.dao

/**
 * One tax of a declaration: its code (zzs, cjs, ... picks the icon), name and amount.
 */
class TaxReqMinDao {
    var code: String? = null
    var name: String? = null
    var value: String? = null
}
