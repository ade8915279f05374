/*
 * Holds one group of bills waiting to upload: the picture paths, kept both as one "#"-joined
 * string and as a list, with the pay mode, amount, summary, remark and time as strings.
 */
package com.renmetra.yzf.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待上传列表中的一组票据：图片、结算方式、金额、摘要、备注和日期
 */
public class UploadDao implements Serializable {

    private String urls; // 图片路径，以 "#" 分隔
    private String payMode;
    /**
     * The amount is a string; nothing here parses or checks it.
     */
    private String money;
    private String summary;
    private String reMark;
    private String time;
    /**
     * Kept apart from urls; nothing here keeps the two in step, so setting one leaves the other as
     * it was.
     */
    private ArrayList<String> picLists;

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<String> getPicLists() {
        return picLists;
    }

    public void setPicLists(ArrayList<String> picLists) {
        this.picLists = picLists;
    }

    /**
     * Counts the list, not the "#"-joined urls: a null list gives 0, and a list of three paths
     * gives 3.
     */
    public int getPicCount() {
        return picLists == null ? 0 : picLists.size();
    }
}
