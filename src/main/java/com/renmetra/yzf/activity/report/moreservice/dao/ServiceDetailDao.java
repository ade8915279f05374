/*
 * Holds the fields of one service entry as a plain bean with a getter and setter for each field,
 * so a JSON mapper can fill it by field name. All fields are strings except nprice, which is a
 * double. Unset strings stay null, while an unset nprice stays 0.0.
 */
package com.renmetra.yzf.activity.report.moreservice.dao;

public class ServiceDetailDao {

    private String xlid;
    private String jdrmc;
    private String fwxm;
    private String fgsmc;
    private String vareaname;
    private String vcityname;
    private String vprovincename;
    /**
     * The adapter's list entries carry a field of the same name, which is passed to the phone
     * dialer.
     */
    private String lxdh;
    /**
     * The list adapter appends a field of this name to the image base address before loading it
     * with Glide.
     */
    private String tpdz;
    /**
     * The only numeric field; it is stored separately from the string jg, and this class derives
     * neither from the other.
     */
    private double nprice;
    private String jg;
    private String xq;

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public double getNprice() {
        return nprice;
    }

    public void setNprice(double nprice) {
        this.nprice = nprice;
    }

    public String getXlid() {
        return xlid;
    }

    public void setXlid(String xlid) {
        this.xlid = xlid;
    }

    public String getFgsmc() {
        return fgsmc;
    }

    public void setFgsmc(String fgsmc) {
        this.fgsmc = fgsmc;
    }

    public String getJdrmc() {
        return jdrmc;
    }

    public void setJdrmc(String jdrmc) {
        this.jdrmc = jdrmc;
    }

    public String getVareaname() {
        return vareaname;
    }

    public void setVareaname(String vareaname) {
        this.vareaname = vareaname;
    }


    public String getFwxm() {
        return fwxm;
    }

    public void setFwxm(String fwxm) {
        this.fwxm = fwxm;
    }



    public String getVcityname() {
        return vcityname;
    }

    public void setVcityname(String vcityname) {
        this.vcityname = vcityname;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getVprovincename() {
        return vprovincename;
    }

    public void setVprovincename(String vprovincename) {
        this.vprovincename = vprovincename;
    }
}
