package com.renmetra.yzf.activity.index.customer.dao;

/**
 * One row of the customer list. Its time (l_date) is the cursor the next page is asked from.
 */
public class CustomerListModel extends CustomerDetailModel {

    private long l_date;

    public long getL_date() {
        return l_date;
    }

    public void setL_date(long l_date) {
        this.l_date = l_date;
    }
}
