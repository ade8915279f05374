/*
 * A serializable data holder for one visit's details: plain string and int fields, each with a
 * getter and setter, plus three lists of sign records, visit records and customer categories. No
 * method derives or checks a value; each getter returns exactly what was last set, or the field
 * default if nothing was set.
 */
package com.renmetra.yzf.modelxwwy.visit.model;

import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes the three list fields element by element, so the element types must
 * themselves be serializable for the whole object to serialize.
 */
public class VisitDetailModel implements Serializable {
    private String corpkid;
    private String id;
    private String uname;
    /**
     * Getters and setters pass this list reference through as is, so a caller that changes the
     * returned list changes the list held by this model.
     */
    private ArrayList<SignRecordListModel> signinfo;
    private ArrayList<VisitRecordModel> historyinfo;
    private String signid;
    private String vistatusname;
    /**
     * An unset int field reads as 0. No code here keeps vistatus and vistatusname in step; each
     * must be set on its own.
     */
    private int vistatus;
    private String ptime;
    private String vtime;
    /**
     * Reads as null, not as an empty list, until the setter is called.
     */
    private ArrayList<CustomerCategoryModel> custype;
    private String postadd;

    private String address;
    private String dptime;//拜访时间
    private String l2;
    private String p1;
    private int cptype;
    private String dvtime;

    private String vfback;//拜访反馈
    private String vmatter;//拜访事由
    private String vcustypename;
    /**
     * Like vistatus, this code and its name field vismodenm are stored separately and never
     * checked against each other.
     */
    private int ivistmode;
    private String vismodenm;
    /**
     * Plain counter with no bounds check; any int, including a negative one, is stored.
     */
    private int followcount;

    public int getIvistmode() {
        return ivistmode;
    }

    public void setIvistmode(int ivistmode) {
        this.ivistmode = ivistmode;
    }

    public String getPostadd() {
        return postadd;
    }

    public void setPostadd(String postadd) {
        this.postadd = postadd;
    }

    public ArrayList<CustomerCategoryModel> getCustype() {
        return custype;
    }

    public void setCustype(ArrayList<CustomerCategoryModel> custype) {
        this.custype = custype;
    }

    public ArrayList<SignRecordListModel> getSigninfo() {
        return signinfo;
    }

    public void setSigninfo(ArrayList<SignRecordListModel> signinfo) {
        this.signinfo = signinfo;
    }

    public String getVismodenm() {
        return vismodenm;
    }

    public void setVismodenm(String vismodenm) {
        this.vismodenm = vismodenm;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDptime() {
        return dptime;
    }

    public void setDptime(String dptime) {
        this.dptime = dptime;
    }

    public String getDvtime() {
        return dvtime;
    }

    public void setDvtime(String dvtime) {
        this.dvtime = dvtime;
    }

    public int getCptype() {
        return cptype;
    }

    public void setCptype(int cptype) {
        this.cptype = cptype;
    }

    public int getVistatus() {
        return vistatus;
    }

    public void setVistatus(int vistatus) {
        this.vistatus = vistatus;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getVfback() {
        return vfback;
    }

    public void setVfback(String vfback) {
        this.vfback = vfback;
    }

    public String getVmatter() {
        return vmatter;
    }

    public void setVmatter(String vmatter) {
        this.vmatter = vmatter;
    }

    public String getVcustypename() {
        return vcustypename;
    }

    public void setVcustypename(String vcustypename) {
        this.vcustypename = vcustypename;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getVistatusname() {
        return vistatusname;
    }

    public void setVistatusname(String vistatusname) {
        this.vistatusname = vistatusname;
    }
    /**
     * Returns null if setHistoryinfo was never called, so callers that iterate the result must
     * check for null first.
     */
    public ArrayList<VisitRecordModel> getHistoryinfo() {
        return historyinfo;
    }
    public void setHistoryinfo(ArrayList<VisitRecordModel> historyinfo) {
        this.historyinfo = historyinfo;
    }

}
