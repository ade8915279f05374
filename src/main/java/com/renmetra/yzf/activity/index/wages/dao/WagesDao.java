/*
 * Holds one payroll record as plain string fields that JsonUtil.fromJson fills from the server's
 * JSON. Amounts and the tax rate are kept as strings and shown without any parsing or formatting.
 * WagesDetailHandler reads eight of these values to build the detail rows, and WagesListHandler
 * builds one instance per list entry.
 */
package com.renmetra.yzf.activity.index.wages.dao;

/**
 * des      工资详情实体类
 */

public class WagesDao {
    //工资工资id
    private String id;
    //期间
    private String qj;
    //应发工资 yfgz  /工资金额
    private String yfgz;
    //实发工资 sfgz
    private String sfgz;
    //养老保险 yanglaobx
    private String yanglaobx;
    //医疗保险 yiliaobx
    private String yiliaobx;
    //失业保险 shiyebx
    private String shiyebx;
    //住房公积金 zfgjj
    private String zfgjj;
    //应纳税所得额 ynssde
    private String ynssde;
    //税率 shuilv
    private String shuilv;
    //个人所得税 grsds
    private String grsds;

    /**
     * The record id; the list and detail screens both receive it from the server.
     */
    public String getId() {
        return id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public String getQj() {
        return qj;
    }

    public void setQj( String qj ) {
        this.qj = qj;
    }

    /**
     * Shown as the first row of the detail breakdown.
     */
    public String getYfgz() {
        return yfgz;
    }

    /**
     * Title is not one of the eight rows that buildTypeList shows.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    /**
     * Declared among the accessors, but it is filled like any other string field.
     */
    private String title;

    public String getYanglaobx() {
        return yanglaobx;
    }

    public void setYanglaobx( String yanglaobx ) {
        this.yanglaobx = yanglaobx;
    }

    public String getYiliaobx() {
        return yiliaobx;
    }

    public void setYiliaobx( String yiliaobx ) {
        this.yiliaobx = yiliaobx;
    }

    public String getShiyebx() {
        return shiyebx;
    }

    public void setShiyebx( String shiyebx ) {
        this.shiyebx = shiyebx;
    }

    public String getZfgjj() {
        return zfgjj;
    }

    public void setZfgjj( String zfgjj ) {
        this.zfgjj = zfgjj;
    }

    public String getYnssde() {
        return ynssde;
    }

    public void setYnssde( String ynssde ) {
        this.ynssde = ynssde;
    }

    /**
     * The rate is passed to the row text as received, with no conversion to a number.
     */
    public String getShuilv() {
        return shuilv;
    }

    public void setShuilv( String shuilv ) {
        this.shuilv = shuilv;
    }

    public String getGrsds() {
        return grsds;
    }

    public void setGrsds( String grsds ) {
        this.grsds = grsds;
    }

    /**
     * The setter for yfgz sits apart from its getter, but the two work on the same field.
     */
    public void setYfgz( String yfgz ) {
        this.yfgz = yfgz;
    }

    /**
     * sfgz and qj are not among the detail rows built in WagesDetailHandler.
     */
    public String getSfgz() {
        return sfgz;
    }

    public void setSfgz( String sfgz ) {
        this.sfgz = sfgz;
    }
}
