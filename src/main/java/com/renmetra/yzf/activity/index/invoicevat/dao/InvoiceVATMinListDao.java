package com.renmetra.yzf.activity.index.invoicevat.dao;

/**
 * The summary of one invoice kind (fplx) on one date: count, total with tax and tax.
 */
public class InvoiceVATMinListDao {

    private String fplx;
    private String count;
    private String jshj;
    private String se;

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }
}
