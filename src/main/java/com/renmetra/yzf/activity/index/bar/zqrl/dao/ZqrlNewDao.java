package com.renmetra.yzf.activity.index.bar.zqrl.dao;

import java.util.List;

/**
 * One row of the tax calendar (an item of the REPORT operate=101 answer's zqlist): its kind zqlx
 * ("0" deadline with the taxes due in szs, "1".."3" the other period marks), the date text rq and
 * what is due, content.
 */
public class ZqrlNewDao {

    private String zqlx;
    private List<String> szs;
    private String content;
    private String rq;

    public String getZqlx() {
        return zqlx;
    }

    public void setZqlx(String zqlx) {
        this.zqlx = zqlx;
    }

    public List<String> getSzs() {
        return szs;
    }

    public void setSzs(List<String> szs) {
        this.szs = szs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
