package com.renmetra.yzf.activity.index.kp.dao;

/**
 * One tax rate of the rate picker: the rate as a fraction, and its whole percent as the id.
 */
public class ShuiLvDao {

    private double shuiLvF;
    private String shuiLvId;

    public double getShuiLvF() {
        return shuiLvF;
    }

    public void setShuiLvF(double shuiLvF) {
        this.shuiLvF = shuiLvF;
    }

    public String getShuiLvId() {
        return shuiLvId;
    }

    public void setShuiLvId(String shuiLvId) {
        this.shuiLvId = shuiLvId;
    }
}
