/*
 * Names the form-parameter keys sent with requests; as interface fields they are implicitly public
 * static final. The Java name and the key sent often differ, for example queryType sends
 * "qrytype".
 */
package com.renmetra.yzf.constants;

public interface ParamKeys {
    String pkUserRegister = "pk_userregister";
    String remainNum = "remainnum";

    String vphone = "vphone";
    String sucNum = "sucnum";

    String operate = "operate";
    String idKey = "id";

    String queryType = "qrytype";
    String corpkId = "corpk_id";

    String year = "year";
    String month = "month";
    String chargeId = "charge_id";
    String billType = "btype";
    String groupKey = "groupkey";
    String libs = "libs";
    String messageKey = "message";
    String lDate = "l_date";

    String rows = "rows";

    String fileIds = "fileids";
    String imgState = "img_state";
    String userName = "uname";
}
