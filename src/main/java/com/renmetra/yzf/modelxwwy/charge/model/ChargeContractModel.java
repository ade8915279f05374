/*
 * Holds contract fields in a plain mutable bean. Every field is private with one getter and one
 * setter that store and return the value unchanged, and nothing validates, trims or parses any of
 * them.
 */
package com.renmetra.yzf.modelxwwy.charge.model;

/**
 * A contract of the customer, as the contract picker lists it (ChargeContractInfoActivity) and
 * posts it (event 2023). Unlike ChargeData it is not Serializable, so it cannot be put into an
 * Intent or Bundle as a Serializable extra.
 */
public class ChargeContractModel {
    /**
     * Both dates are kept as text. Nothing here checks their format or that the start date comes
     * before the end date.
     */
    private String startDate1;
    private String endDate1;
    private String bankName;
    /**
     * The cash amount is also text, so any arithmetic, rounding or formatting has to happen in the
     * caller.
     */
    private String cashAmount;
    /**
     * pageIndex, rowCount and sortType are primitive ints that start at 0. An unset value
     * therefore cannot be told apart from an explicit 0.
     */
    private int pageIndex;
    private String keyword;
    private String companyName;
    private String timeRange;
    private String status;
    private int rowCount;
    private int sortType;
    private String remark;
    /**
     * Like every String field here, customerId is null until its setter is called.
     */
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Each setter accepts null and overwrites the stored value without any check, including when
     * the same value is set twice.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStartDate1() {
        return startDate1;
    }

    public void setStartDate1(String startDate1) {
        this.startDate1 = startDate1;
    }

    public String getEndDate1() {
        return endDate1;
    }

    public void setEndDate1(String endDate1) {
        this.endDate1 = endDate1;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
