/*
 * Holds one set of financial progress, indicator, invoice, fund and receivable/payable figures as
 * plain String fields, each read and written through its own getter and setter. No method
 * computes, checks or converts anything: callers fill fields through setters and read them back
 * through getters, in any order.
 */
package com.renmetra.yzf.dao;

/**
 * Every value stays a String, so amounts arrive as whatever text the caller supplies, and any
 * parsing or formatting is left to the caller. A field that was never set reads back as null.
 */
public class ZbMsgDao {

    private String cwjd_zt;//财务进度   状态
    private String cwjd_scdj;//生成单据
    private String cwjd_kjpz; //会计凭证
    private String cwzb_jlr; //利润
    private String cwzb_sr; //收入
    private String cwzb_zc;//总成本
    private String cwzb_fy; //费用
    private String fpqd_xx_zs; //销项
    /**
     * Belongs to the 销项 group with fpqd_xx_zs. The two are told apart only by their _zs and _je
     * suffixes.
     */
    private String fpqd_xx_je;
    private String fpqd_jx_zs; //进项
    private String fpqd_jx_je;
    private String zjzk_zjsr_bq;//资金收入
    /**
     * Same 资金收入 group as zjzk_zjsr_bq, differing only in the _lj suffix. The other _bq/_lj pairs
     * below follow this pattern.
     */
    private String zjzk_zjsr_lj;
    private String zjzk_zjzf_bq;//资金支付
    private String zjzk_zjzf_lj;
    private String ysyf_yszk_bq;//应收账款
    private String ysyf_yszk_lj;
    private String ysyf_yfzk_bq;//应付账款
    private String ysyf_yfzk_lj;

    public String getCwjd_zt() {
        return cwjd_zt;
    }

    /**
     * Stores the argument as given, with no check, so null or an empty string is kept and returned
     * unchanged by getCwjd_zt. Every setter in the class works this way.
     */
    public void setCwjd_zt(String cwjd_zt) {
        this.cwjd_zt = cwjd_zt;
    }

    public String getCwjd_scdj() {
        return cwjd_scdj;
    }

    public void setCwjd_scdj(String cwjd_scdj) {
        this.cwjd_scdj = cwjd_scdj;
    }

    public String getCwjd_kjpz() {
        return cwjd_kjpz;
    }

    public void setCwjd_kjpz(String cwjd_kjpz) {
        this.cwjd_kjpz = cwjd_kjpz;
    }

    public String getCwzb_jlr() {
        return cwzb_jlr;
    }

    public void setCwzb_jlr(String cwzb_jlr) {
        this.cwzb_jlr = cwzb_jlr;
    }

    public String getCwzb_sr() {
        return cwzb_sr;
    }

    public void setCwzb_sr(String cwzb_sr) {
        this.cwzb_sr = cwzb_sr;
    }

    public String getCwzb_zc() {
        return cwzb_zc;
    }

    public void setCwzb_zc(String cwzb_zc) {
        this.cwzb_zc = cwzb_zc;
    }

    public String getCwzb_fy() {
        return cwzb_fy;
    }

    public void setCwzb_fy(String cwzb_fy) {
        this.cwzb_fy = cwzb_fy;
    }

    public String getFpqd_xx_zs() {
        return fpqd_xx_zs;
    }

    public void setFpqd_xx_zs(String fpqd_xx_zs) {
        this.fpqd_xx_zs = fpqd_xx_zs;
    }

    public String getFpqd_xx_je() {
        return fpqd_xx_je;
    }

    public void setFpqd_xx_je(String fpqd_xx_je) {
        this.fpqd_xx_je = fpqd_xx_je;
    }

    public String getFpqd_jx_zs() {
        return fpqd_jx_zs;
    }

    public void setFpqd_jx_zs(String fpqd_jx_zs) {
        this.fpqd_jx_zs = fpqd_jx_zs;
    }

    public String getFpqd_jx_je() {
        return fpqd_jx_je;
    }

    public void setFpqd_jx_je(String fpqd_jx_je) {
        this.fpqd_jx_je = fpqd_jx_je;
    }

    public String getZjzk_zjsr_bq() {
        return zjzk_zjsr_bq;
    }

    public void setZjzk_zjsr_bq(String zjzk_zjsr_bq) {
        this.zjzk_zjsr_bq = zjzk_zjsr_bq;
    }

    public String getZjzk_zjsr_lj() {
        return zjzk_zjsr_lj;
    }

    public void setZjzk_zjsr_lj(String zjzk_zjsr_lj) {
        this.zjzk_zjsr_lj = zjzk_zjsr_lj;
    }

    public String getZjzk_zjzf_bq() {
        return zjzk_zjzf_bq;
    }

    public void setZjzk_zjzf_bq(String zjzk_zjzf_bq) {
        this.zjzk_zjzf_bq = zjzk_zjzf_bq;
    }

    public String getZjzk_zjzf_lj() {
        return zjzk_zjzf_lj;
    }

    public void setZjzk_zjzf_lj(String zjzk_zjzf_lj) {
        this.zjzk_zjzf_lj = zjzk_zjzf_lj;
    }

    public String getYsyf_yszk_bq() {
        return ysyf_yszk_bq;
    }

    public void setYsyf_yszk_bq(String ysyf_yszk_bq) {
        this.ysyf_yszk_bq = ysyf_yszk_bq;
    }

    public String getYsyf_yszk_lj() {
        return ysyf_yszk_lj;
    }

    public void setYsyf_yszk_lj(String ysyf_yszk_lj) {
        this.ysyf_yszk_lj = ysyf_yszk_lj;
    }

    public String getYsyf_yfzk_bq() {
        return ysyf_yfzk_bq;
    }

    public void setYsyf_yfzk_bq(String ysyf_yfzk_bq) {
        this.ysyf_yfzk_bq = ysyf_yfzk_bq;
    }

    /**
     * Returns the stored reference itself. String is immutable, so a caller can change this field
     * only by calling setYsyf_yfzk_lj.
     */
    public String getYsyf_yfzk_lj() {
        return ysyf_yfzk_lj;
    }

    /**
     * A later call overwrites any earlier value, as with every setter here.
     */
    public void setYsyf_yfzk_lj(String ysyf_yfzk_lj) {
        this.ysyf_yfzk_lj = ysyf_yfzk_lj;
    }
}
