/*
 * Data holder for one invoice, filled field by field from JSON by JsonUtil.fromJson in
 * InvoiceDetailHandler and shown by InvoiceDetailActivity: name, skprj as the date, and mny, se
 * and sjshj as amounts. Every field is a String, so amounts are kept as the server sent them and
 * formatted only for display.
 */
package com.renmetra.yzf.activity.index.invoicevat.dao;

/**
 * One invoice of a kind and period (operate 17): the other party, the date, and its amounts.
 */
public class InvoiceVATTypeListDao {

    private String id;
    private String name;
    private String skprj;
    private String mny;
    private String se;
    private String sjshj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkprj() {
        return skprj;
    }

    public void setSkprj(String skprj) {
        this.skprj = skprj;
    }

    public String getMny() {
        return mny;
    }

    public void setMny(String mny) {
        this.mny = mny;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getSjshj() {
        return sjshj;
    }

    public void setSjshj(String sjshj) {
        this.sjshj = sjshj;
    }
}
