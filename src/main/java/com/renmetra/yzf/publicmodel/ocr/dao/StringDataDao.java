package com.renmetra.yzf.publicmodel.ocr.dao;

/**
 * A whole response carrying a success flag and one text value, as
 * {"succ":true,"data":"..."}.
 */
public class StringDataDao {
    private boolean succ;
    private String data;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
