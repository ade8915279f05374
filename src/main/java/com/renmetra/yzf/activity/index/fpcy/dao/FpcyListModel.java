/*
 * One row of a recognition history list. FpcyListRequest receives these as a list and hands them
 * to FpcyHistoryListFragment.replaceItems. A row carries an id, the invoice code, number, date,
 * amounts and a file path as text, and the status zt as an int.
 */
package com.renmetra.yzf.activity.index.fpcy.dao;

public class FpcyListModel {

    private String jshj; //价税合计
    private String id;
    private String fpdm;
    private String fphm;
    private String kpje;
    private String kprq;
    private int zt;
    private String filepath;

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getKpje() {
        return kpje;
    }

    public void setKpje(String kpje) {
        this.kpje = kpje;
    }

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
