package com.renmetra.yzf.activity.index.invoicevat.dao;

import java.util.ArrayList;

/**
 * One date of the VAT invoice summary (operate 16): its date and one summary per invoice kind.
 */
public class InvoiceVATListDao {

    private String rq;
    private ArrayList<InvoiceVATMinListDao> fpcontent;

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public ArrayList<InvoiceVATMinListDao> getFpcontent() {
        return fpcontent;
    }

    public void setFpcontent(ArrayList<InvoiceVATMinListDao> fpcontent) {
        this.fpcontent = fpcontent;
    }
}
