/*
 * Holder with only public fields and no methods, read and written directly by callers; serializing
 * it needs every map in imgLists to be serializable, and isApprove starts false.
 */
package com.renmetra.yzf.activity.index.piaoju.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/** 重传发票实体类
 */
public class ReUploadPJ implements Serializable {
    public String paymethod; // 支付方式
    public String memo;
    public String groupkey;
    public String mny;
    public ArrayList<Map<String, String>> imgLists;
    public boolean isApprove;
}
