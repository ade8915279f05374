/*
 * Plain holder for one row of the tax request list: a title plus eight other values, all kept as
 * strings with no parsing, checks or derived values. TaxRequestHandler creates one per object of
 * the response's resmsg array through JsonUtil.fromJson and hands the list to the activity.
 */
package com.renmetra.yzf.activity.index.tax_req.dao;

/**
 * 主要说明:报税需求
 **/

public class TaxRequestDao {
    /**
     * Every field starts null and stays so until its setter runs; each getter returns exactly the
     * text that was stored.
     */
    private String grsds;
    private String title;             // 标题
    private String zzs;
    private String cjs;
    private String jyffj;
    private String dfjyf;
    private String hj;
    private String sds;
    private String bqld;


    public String getGrsds() {
        return grsds;
    }

    public void setGrsds(String grsds) {
        this.grsds = grsds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZzs() {
        return zzs;
    }

    public void setZzs(String zzs) {
        this.zzs = zzs;
    }

    public String getCjs() {
        return cjs;
    }

    public void setCjs(String cjs) {
        this.cjs = cjs;
    }

    public String getJyffj() {
        return jyffj;
    }

    public void setJyffj(String jyffj) {
        this.jyffj = jyffj;
    }

    public String getDfjyf() {
        return dfjyf;
    }

    public void setDfjyf(String dfjyf) {
        this.dfjyf = dfjyf;
    }

    public String getHj() {
        return hj;
    }

    public void setHj(String hj) {
        this.hj = hj;
    }

    public String getSds() {
        return sds;
    }

    public void setSds(String sds) {
        this.sds = sds;
    }

    public String getBqld() {
        return bqld;
    }

    public void setBqld(String bqld) {
        this.bqld = bqld;
    }
}
