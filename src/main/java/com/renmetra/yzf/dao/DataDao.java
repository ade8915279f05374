/*
 * Holds one document of a document handover as plain fields, each set and read back unchanged;
 * being Serializable, the whole object can be passed on in serialized form.
 */
package com.renmetra.yzf.dao;

import java.io.Serializable;

/**
 * 资料交接中的一份资料
 */
public class DataDao implements Serializable {

    private String pk_bid; // 资料主键
    private String ftypenm; // 资料类型
    private String vfname; // 资料名称
    private String sdate; // 日期
    /**
     * The count is kept as a string; no number is parsed or checked here.
     */
    private String nums; // 份数
    /**
     * An int, so it reads 0 until set, which is outside the listed states 1 to 3; nothing here
     * limits the value to that range.
     */
    private int vbsta; // 1 待收到，2 已借出，3 可借出
    private String memo; // 状态说明
    private String showmemo; // 备注
    /**
     * Both periods are kept as plain strings, as given; no format is imposed here and nothing
     * compares the start with the end.
     */
    private String vbperiod; // 开始期间
    private String veperiod; // 结束期间

    public String getPk_bid() {
        return pk_bid;
    }

    public void setPk_bid(String pk_bid) {
        this.pk_bid = pk_bid;
    }

    public String getFtypenm() {
        return ftypenm;
    }

    public void setFtypenm(String ftypenm) {
        this.ftypenm = ftypenm;
    }

    public String getVfname() {
        return vfname;
    }

    public void setVfname(String vfname) {
        this.vfname = vfname;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public int getVbsta() {
        return vbsta;
    }

    public void setVbsta(int vbsta) {
        this.vbsta = vbsta;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getShowmemo() {
        return showmemo;
    }

    public void setShowmemo(String showmemo) {
        this.showmemo = showmemo;
    }

    public String getVbperiod() {
        return vbperiod;
    }

    public void setVbperiod(String vbperiod) {
        this.vbperiod = vbperiod;
    }

    public String getVeperiod() {
        return veperiod;
    }

    public void setVeperiod(String veperiod) {
        this.veperiod = veperiod;
    }
}
