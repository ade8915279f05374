/*
 * One page of history results: the page number and its invoices.
 */
package com.renmetra.yzf.modelfpcy.model;

import java.util.ArrayList;

public class InvoiceHistoryPage {
    private int pageNum;
    /**
     * Handed as-is to showInvoices, so a page without a list passes null on.
     */
    private ArrayList<InvoiceHistoryItem> invoices;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public ArrayList<InvoiceHistoryItem> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<InvoiceHistoryItem> invoices) {
        this.invoices = invoices;
    }
}
