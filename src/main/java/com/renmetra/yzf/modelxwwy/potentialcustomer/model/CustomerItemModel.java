/*
 * Plain list-row holder, a narrower view of a prospect than CustomerInfoModel; CustomerItem shows
 * cusname, cusmobile and followdate.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.model;

/**
 * One prospect of the list (operate 201): its key, name, mobile, next follow-up date, and the timestamp the next page starts after.
 */
public class CustomerItemModel {

    /**
     * Key of the prospect; the row does not display it.
     */
    private String pkcustno;
    private String cusname;
    /**
     * The mobile the row posts when its phone cell is tapped; null or empty means no event is
     * posted.
     */
    private String cusmobile;
    private String followdate;
    /**
     * Kept as a String exactly as received; nothing in this class parses or compares it.
     */
    private String timestamp;

    public String getPkcustno() {
        return pkcustno;
    }

    public void setPkcustno(String pkcustno) {
        this.pkcustno = pkcustno;
    }

    public String getCusname() {
        return cusname;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    public String getCusmobile() {
        return cusmobile;
    }

    public void setCusmobile(String cusmobile) {
        this.cusmobile = cusmobile;
    }

    public String getFollowdate() {
        return followdate;
    }

    public void setFollowdate(String followdate) {
        this.followdate = followdate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
