package com.renmetra.yzf.activity.personal.qcr.bean;

import java.io.Serializable;

/**
 * What the server read from the uploaded ID card. Serializable, so IdCardUploadTask can hand it to
 * QkkIDOcrResultActivity under "IdcardInfo".
 */
public class QkkOcrBean implements Serializable {
    private String name;
    private String idcard;
    private String nation;
    //有效期限
    private String validDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
