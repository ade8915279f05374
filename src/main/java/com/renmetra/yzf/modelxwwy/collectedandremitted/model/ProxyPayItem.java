/*
 * Holds one row of the paged list that ProxyPayTask requests; the task hands an ArrayList of these
 * to ProxyPayFragment.onDataLoaded. It is a plain mutable holder with only the implicit
 * no-argument constructor and no checks, so null strings and 0 ints pass through unchanged.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.model;

/**
 * Its fields match ProxyDetailInfo.ProxyDetailItem one for one, but the two classes share no
 * parent besides Object, so moving values between them means copying field by field.
 */
public class ProxyPayItem {

    private String itemCode;
    private String itemType;
    private String itemDate;
    private String itemRemark;
    private String itemStatus;
    private String itemName;
    /**
     * The int fields default to 0 when never set, so 0 also stands for a missing value.
     */
    private int itemSort;
    private String itemNote;
    private String itemSubject;
    private int itemCount;
    private int itemRank;
    /**
     * itemMoney is text, not a number, so any sum or comparison needs parsing first.
     */
    private String itemMoney;
    private int itemLevel;
    /**
     * With the wildcard, the setter accepts a list of any element type, and reads through the
     * getter give back Object elements.
     */
    private java.util.List<?> itemTags;
    private java.util.List<String> itemLabels;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemSort() {
        return itemSort;
    }

    public void setItemSort(int itemSort) {
        this.itemSort = itemSort;
    }

    public String getItemNote() {
        return itemNote;
    }

    public void setItemNote(String itemNote) {
        this.itemNote = itemNote;
    }

    public String getItemSubject() {
        return itemSubject;
    }

    public void setItemSubject(String itemSubject) {
        this.itemSubject = itemSubject;
    }

    public String getItemMoney() {
        return itemMoney;
    }

    public void setItemMoney(String itemMoney) {
        this.itemMoney = itemMoney;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemRank() {
        return itemRank;
    }

    public void setItemRank(int itemRank) {
        this.itemRank = itemRank;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public java.util.List<?> getItemTags() {
        return itemTags;
    }

    public void setItemTags(java.util.List<?> itemTags) {
        this.itemTags = itemTags;
    }

    public java.util.List<String> getItemLabels() {
        return itemLabels;
    }

    public void setItemLabels(java.util.List<String> itemLabels) {
        this.itemLabels = itemLabels;
    }
}
