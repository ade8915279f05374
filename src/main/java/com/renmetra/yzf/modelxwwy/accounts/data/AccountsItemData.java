/*
 * Plain mutable bean for one entry of the list that AccountData carries; each field has a getter
 * and setter that store and return the value unchanged, with no checks or conversion. No field
 * carries @SerializedName, so when Gson fills these through AccountData each field is matched to a
 * JSON key spelled exactly like the Java name. parentId is read from "parentId" here, while
 * DetailInfo and RemindData read it from "parent_id". The year and month are ints here but Strings
 * in DetailInfo.
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

public class AccountsItemData {
    /**
     * state is public, unlike every other field, so callers can change it directly and bypass
     * setState.
     */
    public int state;
    private String chname;
    private int cstate;
    private int dstate;
    /**
     * 国税性质，
     */
    private int gsxz;
    /**
     * 客户编码
     */
    private String khbm;
    /**
     * 客户名称
     */
    private String khmc;
    private int page;
    /**
     * parentId has no annotation, so its JSON key is parentId, yet toString labels it parent_id;
     * keep that in mind when matching logs against a raw response.
     */
    private String parentId;
    /**
     * pcount is held as text, so any counting on it needs a parse first, which throws on null or
     * non-numeric input.
     */
    private String pcount;
    /**
     * 客户ID
     */
    private String khid;
    private String id;
    private int rows;
    private int status;
    private int version;
    private String pcountid;
    private String csname;
    private String dsname;
    /**
     * 年
     */
    private int qyear;
    /**
     * 月
     */
    private int qmonth;
    /**
     * ddate and dtime stay as raw strings; nothing here parses them or checks their format.
     */
    private String ddate;
    private String dtime;

    public String getDdate() {
        return ddate;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public int getCstate() {
        return cstate;
    }

    public void setCstate(int cstate) {
        this.cstate = cstate;
    }

    public int getDstate() {
        return dstate;
    }

    public void setDstate(int dstate) {
        this.dstate = dstate;
    }

    public int getGsxz() {
        return gsxz;
    }

    public void setGsxz(int gsxz) {
        this.gsxz = gsxz;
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

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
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

    public String getPcountid() {
        return pcountid;
    }

    public void setPcountid(String pcountid) {
        this.pcountid = pcountid;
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

    public int getQyear() {
        return qyear;
    }

    public void setQyear(int qyear) {
        this.qyear = qyear;
    }

    public int getQmonth() {
        return qmonth;
    }

    public void setQmonth(int qmonth) {
        this.qmonth = qmonth;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, with state first and ddate and dtime last.
        return "AccountsItemData{" +
                "state=" + state +
                ", chname='" + chname + '\'' +
                ", cstate=" + cstate +
                ", dstate=" + dstate +
                ", gsxz=" + gsxz +
                ", khbm='" + khbm + '\'' +
                ", khmc='" + khmc + '\'' +
                ", page=" + page +
                ", parent_id='" + parentId + '\'' +
                ", pcount='" + pcount + '\'' +
                ", khid='" + khid + '\'' +
                ", id='" + id + '\'' +
                ", rows=" + rows +
                ", status=" + status +
                ", version=" + version +
                ", pcountid='" + pcountid + '\'' +
                ", csname='" + csname + '\'' +
                ", dsname='" + dsname + '\'' +
                ", qyear=" + qyear +
                ", qmonth=" + qmonth +
                ", ddate='" + ddate + '\'' +
                ", dtime='" + dtime + '\'' +
                '}';
    }
}
