/*
 * Plain holder for one record, with a getter and setter per field and no checks or defaults beyond
 * Java's. The adapter reads company name, status, status name, amount and sqrq_str, and passes id
 * to KpDetailActivity. kpStatus is an int that the adapter only compares with 0, while the amount
 * is a String shown as is.
 */
package com.renmetra.yzf.activity.index.kptj.dao;

public class Kp {
    private String id;
    private String kpCompanyName;
    private String kpDate;
    /**
     * Left at 0 when never set, which the adapter treats the same as an explicit 0.
     */
    private int kpStatus;
    private String kpStatusTypeName;
    private String kpType;
    private String kpTypeName;
    /**
     * Stored as text, so nothing here parses or rounds it. Null and empty both make the adapter
     * leave the amount cell blank.
     */
    private String kpJinE;
    private String sqrq_str;

    public String getSqrq_str() {
        return sqrq_str;
    }

    public void setSqrq_str(String sqrq_str) {
        this.sqrq_str = sqrq_str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKpCompanyName() {
        return kpCompanyName;
    }

    public void setKpCompanyName(String kpCompanyName) {
        this.kpCompanyName = kpCompanyName;
    }

    public String getKpDate() {
        return kpDate;
    }

    public void setKpDate(String kpDate) {
        this.kpDate = kpDate;
    }

    public int getKpStatus() {
        return kpStatus;
    }

    public void setKpStatus(int kpStatus) {
        this.kpStatus = kpStatus;
    }

    public String getKpStatusTypeName() {
        return kpStatusTypeName;
    }

    public void setKpStatusTypeName(String kpStatusTypeName) {
        this.kpStatusTypeName = kpStatusTypeName;
    }

    public String getKpType() {
        return kpType;
    }

    public void setKpType(String kpType) {
        this.kpType = kpType;
    }

    public String getKpTypeName() {
        return kpTypeName;
    }

    public void setKpTypeName(String kpTypeName) {
        this.kpTypeName = kpTypeName;
    }

    public String getKpJinE() {
        return kpJinE;
    }

    public void setKpJinE(String kpJinE) {
        this.kpJinE = kpJinE;
    }
}
