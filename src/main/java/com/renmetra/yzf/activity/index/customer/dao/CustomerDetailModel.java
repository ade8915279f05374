/*
 * Holds one customer's fields. AddCustomerNewActivity fills its form from this model and builds
 * this model from its form; CustomerListModel and EventCustomModel extend it.
 */
package com.renmetra.yzf.activity.index.customer.dao;

/**
 * A customer of the invoicing company: name (qymc), kind (khxz: 0 person, 1 company), tax number
 * (sh), address (gsdz), phone (kpdh), bank (khh) and account (khzh).
 */
public class CustomerDetailModel {

    /**
     * Null for a customer not yet saved. AddCustomerNewActivity sets the returned id on it after a
     * save in company mode.
     */
    private String id;
    private String qymc;
    /**
     * Defaults to 0, so an unset kind reads as a person. showDetail checks the company button only
     * for 1.
     */
    private int khxz;
    private String sh;
    private String gsdz;
    private String kpdh;
    private String khh;
    private String khzh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQymc() {
        return qymc;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public int getKhxz() {
        return khxz;
    }

    public void setKhxz(int khxz) {
        this.khxz = khxz;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getGsdz() {
        return gsdz;
    }

    public void setGsdz(String gsdz) {
        this.gsdz = gsdz;
    }

    public String getKpdh() {
        return kpdh;
    }

    public void setKpdh(String kpdh) {
        this.kpdh = kpdh;
    }

    public String getKhh() {
        return khh;
    }

    public void setKhh(String khh) {
        this.khh = khh;
    }

    public String getKhzh() {
        return khzh;
    }

    public void setKhzh(String khzh) {
        this.khzh = khzh;
    }
}
