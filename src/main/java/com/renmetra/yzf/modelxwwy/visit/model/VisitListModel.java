/*
 * Holds the data for one visit task in the lists. Each accessor passes its field straight through
 * with no checks. VisitListItem reads corpName, name, actualTime and date for each row, and the
 * other fields identify the visit and its customer for whoever acts on the row.
 */
package com.renmetra.yzf.modelxwwy.visit.model;

/**
 * One visit task of the lists (operate 1801): its state (status 1 = not yet visited; type 2 =
 * finished), the visit and the customer (corpkId, corpId, cptype, corpName, phone), who visits
 * (name), and the planned and actual times.
 */
public class VisitListModel {

    /**
     * Boxed Integer, so it can be null when nobody set it; compare it with equals, or unbox it
     * only after a null check.
     */
    private Integer status;
    /**
     * A primitive int, so a value nobody set reads as 0, not the finished value.
     */
    private int type;
    private String visitId;
    private String corpkId;
    private String corpId;
    private String cptype;
    private String visitName;
    private String name;
    /**
     * The time VisitListItem shows as a fallback while actualTime is null.
     */
    private String date;
    private String corpName;
    private String phone;
    private String planTime;
    /**
     * Shown by VisitListItem whenever it is not null, even when it is empty.
     */
    private String actualTime;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getCorpkId() {
        return corpkId;
    }

    public void setCorpkId(String corpkId) {
        this.corpkId = corpkId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCptype() {
        return cptype;
    }

    public void setCptype(String cptype) {
        this.cptype = cptype;
    }

    public String getVisitName() {
        return visitName;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }
}
