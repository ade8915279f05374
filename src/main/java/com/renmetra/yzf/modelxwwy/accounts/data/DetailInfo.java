/*
 * Detailed record filled by Gson, where most fields match JSON keys of the same name. parentId,
 * auxP1 and auxL2 are read from the keys parent_id, p1 and l2 through @SerializedName. The zzjd
 * key holds a nested array that Gson turns into RemindData objects, so deserializing one
 * DetailInfo also builds its reminder entries. Each getter and setter only reads or writes its
 * field, and toString prints most fields under their JSON key names. The year and month are
 * Strings here but ints in AccountsItemData.
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailInfo {


    /**
     * These three fields have no annotation, so they map to keys spelled like their names, and
     * toString leaves them out, so they never appear in logged output.
     */
    private String extraOne;
    private String extraTwo;
    private String extraThree;

    public String getExtraOne() {
        return extraOne;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getExtraTwo() {
        return extraTwo;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    public String getExtraThree() {
        return extraThree;
    }

    public void setExtraThree(String extraThree) {
        this.extraThree = extraThree;
    }


    private String bstt;
    private String khbm;
    private String khmc;
    private int page;
    /**
     * parent_id
     */
    @SerializedName("parent_id")
    private String parentId;

    /**
     * auxP1 starts as an empty string, so it stays "" when p1 is absent from the JSON; an explicit
     * JSON null still overwrites it with null.
     */
    @SerializedName("p1")
    private String auxP1 = "";
    /**
     * 客户ID
     */
    private String khid;
    private String id;
    private int rows;
    private String sftt;
    private int status;
    private int version;
    /**
     * Each array element becomes a RemindData. The list itself is null when the zzjd key is
     * missing, so callers must null-check it before iterating.
     */
    private List<RemindData> zzjd;
    private String zztt;
    private String pcount;
    /**
     * auxL2 has no initializer, unlike auxP1, so it is null whenever l2 is missing.
     */
    @SerializedName("l2")
    private String auxL2;
    private String postadd;
    private int cstate;
    private String csname;
    private String dsname;
    /**
     * qyear and qmonth are Strings here, while AccountsItemData stores them as ints. Moving a
     * value between the two needs Integer.parseInt, which throws on null or non-numeric text.
     */
    private String qyear;
    private String qmonth;





    public String getBstt() {
        return bstt;
    }

    public void setBstt(String bstt) {
        this.bstt = bstt;
    }

    public String getKhbm() {
        return khbm;
    }

    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAuxP1() {
        return auxP1;
    }

    public void setAuxP1(String auxP1) {
        this.auxP1 = auxP1;
    }

    public String getKhid() {
        return khid;
    }

    public void setKhid(String khid) {
        this.khid = khid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getSftt() {
        return sftt;
    }

    public void setSftt(String sftt) {
        this.sftt = sftt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<RemindData> getZzjd() {
        return zzjd;
    }

    public void setZzjd(List<RemindData> zzjd) {
        this.zzjd = zzjd;
    }

    public String getZztt() {
        return zztt;
    }

    public void setZztt(String zztt) {
        this.zztt = zztt;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public String getAuxL2() {
        return auxL2;
    }

    public void setAuxL2(String auxL2) {
        this.auxL2 = auxL2;
    }

    public String getPostadd() {
        return postadd;
    }

    public void setPostadd(String postadd) {
        this.postadd = postadd;
    }

    public int getCstate() {
        return cstate;
    }

    public void setCstate(int cstate) {
        this.cstate = cstate;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public String getQyear() {
        return qyear;
    }

    public void setQyear(String qyear) {
        this.qyear = qyear;
    }

    public String getQmonth() {
        return qmonth;
    }

    public void setQmonth(String qmonth) {
        this.qmonth = qmonth;
    }

    @Override
    public String toString() {
        // Output labels follow the JSON keys (parent_id, p1, l2) instead of the field names, and
        // the extra fields are omitted.
        return "DetailInfo{" +
                "bstt='" + bstt + '\'' +
                ", khbm='" + khbm + '\'' +
                ", khmc='" + khmc + '\'' +
                ", page=" + page +
                ", parent_id='" + parentId + '\'' +
                ", p1='" + auxP1 + '\'' +
                ", khid='" + khid + '\'' +
                ", id='" + id + '\'' +
                ", rows=" + rows +
                ", sftt='" + sftt + '\'' +
                ", status=" + status +
                ", version=" + version +
                ", zzjd=" + zzjd +
                ", zztt='" + zztt + '\'' +
                ", pcount='" + pcount + '\'' +
                ", l2='" + auxL2 + '\'' +
                ", postadd='" + postadd + '\'' +
                ", cstate=" + cstate +
                ", csname='" + csname + '\'' +
                ", dsname='" + dsname + '\'' +
                ", qyear='" + qyear + '\'' +
                ", qmonth='" + qmonth + '\'' +
                '}';
    }
}
