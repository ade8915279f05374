/*
 * Holds a single int count, read and written through a plain getter and setter.
 */
package com.renmetra.yzf.publicmodel.order.bean;

public class CountBean {
    private int topay_count;

    public int getTopay_count() {
        return topay_count;
    }

    public void setTopay_count(int topay_count) {
        this.topay_count = topay_count;
    }
}
