package com.renmetra.yzf.modelxwwy.managechart.model;

import java.util.List;

/**
 * Body of the customer voucher chart response: the period shown ("yyyy-MM") and up to three
 * monthly series, each ending at that month.
 */
public class EmployeeChartData {

    private String title;
    private List<List<Float>> items;

    public String getTitle() {
        return title;
    }

    public List<List<Float>> getItems() {
        return items;
    }
}
