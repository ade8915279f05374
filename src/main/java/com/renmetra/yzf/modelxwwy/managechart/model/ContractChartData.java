package com.renmetra.yzf.modelxwwy.managechart.model;

/**
 * Body of the contract chart response: the year shown ("yyyy") and the year's contract amounts:
 * total, receivable, received and owed.
 */
public class ContractChartData {

    private String title;
    private float allmoney;
    private float should;
    private float already;
    private float qf;

    public String getTitle() {
        return title;
    }

    public float getAllmoney() {
        return allmoney;
    }

    public float getShould() {
        return should;
    }

    public float getAlready() {
        return already;
    }

    public float getQf() {
        return qf;
    }
}
