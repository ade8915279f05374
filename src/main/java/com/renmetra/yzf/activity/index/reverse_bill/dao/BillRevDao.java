/*
 * Carries one bill record. The list and detail requests build one from each JSON object of the
 * server's reply with JsonUtil.fromJson and hand the resulting list to their activity. It is a
 * plain holder: each field has a getter and a setter, and nothing is checked or derived.
 */
package com.renmetra.yzf.activity.index.reverse_bill.dao;

public class BillRevDao {
    private String corpkid;//企业主键
    private String id;
    /**
     * Numeric status; cstatus below is a separate text status, and nothing here keeps the two in
     * step.
     */
    private int status;//状态
    private String ts;
    private String cstatus;//状态
    private String period;
    /**
     * Held as text, so the value is kept in whatever form the server sends it; no arithmetic is
     * done on it here.
     */
    private String bypjje;
    private String pjname;
    /**
     * The int fields read as 0 when never set, so a 0 cannot be told apart from an unset value.
     */
    private int bypjzs;
    private String beizhu;//备注
    private int pjzt;//票据状态
    private String sdate;
    private int month;//月
    private int prop;

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getProp() {
        return prop;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getCstatus() {
        return cstatus;
    }

    public void setCstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBypjje() {
        return bypjje;
    }

    public void setBypjje(String bypjje) {
        this.bypjje = bypjje;
    }

    public String getPjname() {
        return pjname;
    }

    public void setPjname(String pjname) {
        this.pjname = pjname;
    }

    public int getPjzt() {
        return pjzt;
    }

    public void setPjzt(int pjzt) {
        this.pjzt = pjzt;
    }

    public int getBypjzs() {
        return bypjzs;
    }

    public void setBypjzs(int bypjzs) {
        this.bypjzs = bypjzs;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
}
