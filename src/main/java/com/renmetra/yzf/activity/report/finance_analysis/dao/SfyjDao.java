/*
 * Holds one month's entry of the report list as three strings. SfyjResponseHandler fills it
 * through JsonUtil and passes sf and ljsf to Float.parseFloat.
 */
package com.renmetra.yzf.activity.report.finance_analysis.dao;

public class SfyjDao {

    private String month;
    private String sf;
    private String ljsf;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getLjsf() {
        return ljsf;
    }

    public void setLjsf(String ljsf) {
        this.ljsf = ljsf;
    }
}
