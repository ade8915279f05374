/*
 * Plain holder with a getter and setter for each field and no logic;
 * CustomerInfoActivity.showCustomerInfo copies every field except pkcustno into its form.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.model;

/**
 * One prospect in full (operate 201 with pkcustno): the editable fields, when it was created, its follow-up state and who changed it last.
 */
public class CustomerInfoModel {

    /**
     * Key of the prospect; the info screen takes its key from the launching intent rather than
     * from this field.
     */
    private String pkcustno;
    private String cusname;
    private String cusmobile;
    private String cusemail;
    private String cusrequire;
    /**
     * Shown as label text and sent back unchanged on save unless the date dialog replaces it.
     */
    private String followdate;
    /**
     * createdate, statusname and modifyname are only displayed: the save in CustomerInfoActivity
     * sends the five editable fields and the intent's key, not these.
     */
    private String createdate;
    private String statusname;
    private String modifyname;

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

    public String getCusemail() {
        return cusemail;
    }

    public void setCusemail(String cusemail) {
        this.cusemail = cusemail;
    }

    public String getCusrequire() {
        return cusrequire;
    }

    public void setCusrequire(String cusrequire) {
        this.cusrequire = cusrequire;
    }

    public String getFollowdate() {
        return followdate;
    }

    public void setFollowdate(String followdate) {
        this.followdate = followdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getModifyname() {
        return modifyname;
    }

    public void setModifyname(String modifyname) {
        this.modifyname = modifyname;
    }
}
