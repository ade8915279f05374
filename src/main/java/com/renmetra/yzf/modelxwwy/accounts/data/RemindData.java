/*
 * One reminder entry, used as the element type of DetailInfo.zzjd and filled by Gson, with
 * parentId read from "parent_id". The only constructor takes a code, so there is no no-arg
 * constructor. Gson therefore creates instances without running any constructor, and any field
 * missing from the JSON stays 0 or null. The CODE_ constants give names to the codes compared
 * against getCode().
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

import com.google.gson.annotations.SerializedName;

public class RemindData {
    private int code;

    //编码
    public final static int CODE_38 = 38;
    public final static int CODE_39 = 39;
    public final static int CODE_40 = 40;
    public final static int CODE_41 = 41;

    public final static int CODE_42 = 42;
    public final static int CODE_43 = 43;
    public final static int CODE_44 = 44;
    public final static int CODE_45 = 45;

    private String date;
    private int page;
    @SerializedName("parent_id")
    private String parentId;
    private int rows;
    private int status;
    private int version;
    private String csname;
    private String dsname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    /**
     * Only code is set here; every other field keeps its default until a setter or Gson fills it.
     */
    public RemindData(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // The output is labelled Remind, not RemindData, and parentId appears as parent_id to
        // match the JSON key.
        return "Remind{" +
                "code=" + code +
                ", date='" + date + '\'' +
                ", page=" + page +
                ", parent_id='" + parentId + '\'' +
                ", rows=" + rows +
                ", status=" + status +
                ", version=" + version +
                ", csname='" + csname + '\'' +
                ", dsname='" + dsname + '\'' +
                '}';
    }
}
