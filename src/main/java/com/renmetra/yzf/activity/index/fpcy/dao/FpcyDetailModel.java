/*
 * Holds one recognition result as the detail request delivers it; FpcyDetailActivity.showDetail
 * reads it field by field. Every invoice field, amounts included, is kept as text and shown
 * without formatting. zt holds the numeric check status and fplx holds the invoice type as a
 * string code; showDetail turns both into labels.
 */
package com.renmetra.yzf.activity.index.fpcy.dao;

/**
 * 识别结果详情
 */
public class FpcyDetailModel {

    /**
     * Starts as "" rather than null, so a result with no type set still gives showDetail a string.
     * showDetail maps "0", "1" and "2" to type names and shows any other value as it is, e.g. ""
     * shows an empty type.
     */
    private String fplx = "";
    private String fpdm; //发票代码
    private String fphm;  //发票号码
    private String kprq;   //开票日期
    private String gmf; //购买方名称
    private String gmfsbh; //购买方识别号
    private String xsf; //销售方名称
    private String xsfsbh; //销售方识别号
    private String jym; //校验码
    /**
     * Amounts stay strings and go to the screen unchanged. The QR code path in the detail screen
     * formats its amounts instead.
     */
    private String kpje; //开票金额
    private String se; //税额
    private String jshj; //价税合计
    private String id;
    /**
     * Read by showDetail: 0, 1 and 2 select the success, error and in-progress banners, and any
     * other value leaves the banner as it was. An unset zt is 0, which shows the success banner.
     */
    private int zt;

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getGmf() {
        return gmf;
    }

    public void setGmf(String gmf) {
        this.gmf = gmf;
    }

    public String getGmfsbh() {
        return gmfsbh;
    }

    public void setGmfsbh(String gmfsbh) {
        this.gmfsbh = gmfsbh;
    }

    public String getXsf() {
        return xsf;
    }

    public void setXsf(String xsf) {
        this.xsf = xsf;
    }

    public String getXsfsbh() {
        return xsfsbh;
    }

    public void setXsfsbh(String xsfsbh) {
        this.xsfsbh = xsfsbh;
    }

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getKpje() {
        return kpje;
    }

    public void setKpje(String kpje) {
        this.kpje = kpje;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }
}
