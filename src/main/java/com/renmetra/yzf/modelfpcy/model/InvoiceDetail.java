/*
 * Holds the full detail of one invoice as returned for a QR-code scan; ScanCodeRequest receives it
 * as its result and passes a non-null instance to ScanCodeActivity.showInvoiceDetail. It only
 * stores values, with no checks or conversion in any accessor, and is Serializable so an instance
 * can be placed in an Intent or Bundle.
 */
package com.renmetra.yzf.modelfpcy.model;

import java.io.Serializable;

/*
* quickMark.json  发票详细信息
*
* */
public class InvoiceDetail implements Serializable {
    /**
     * Code, number and date stay strings, so they are kept exactly as given, leading zeros
     * included, with no date parsing.
     */
    private String fpCode;  // 发票代码
    private String fpNumber; // 发票号码
    private String kpDate; // 开票日期

    /**
     * A numeric type code, separate from the textual ticketKind below; nothing here relates the
     * two.
     */
    private int invoiceType; // 发票类型
    private String sellerName; // 销售方名称
    private String buyerName; // 购买方名称
    private String sellerTaxNo; // 销售方税号
    private String buyerTaxNo; // 购买方税号
    private String remark;  // 备注
    private String checkCode; // 校验码
    private String ticketKind; // 发票种类

    /**
     * A string here, while the history list's InvoiceHistoryItem keeps its status as an int code.
     */
    private String status; // 状态
    /**
     * The amounts are doubles, so decimal values such as 0.1 are held only approximately; round or
     * format them before showing or comparing.
     */
    private double totalAmount; // 不含税金额
    /**
     * Tax part of the amount; no accessor relates it to totalAmount or sumAmount, so keeping the
     * three consistent is up to whoever fills them.
     */
    private double taxAmount;
    private double sumAmount;  // 含税金额，发票的总金额
    private String invoiceBatch;
    private String drawer; // 开票人
    /**
     * A fresh instance holds 0 here and 0.0 in each amount until a setter runs.
     */
    private int itemCount;
    private String note;


    public String getFpCode() {
        return fpCode;
    }

    public void setFpCode(String fpCode) {
        this.fpCode = fpCode;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getFpNumber() {
        return fpNumber;
    }

    public void setFpNumber(String fpNumber) {
        this.fpNumber = fpNumber;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getKpDate() {
        return kpDate;
    }

    public void setKpDate(String kpDate) {
        this.kpDate = kpDate;
    }

    public void setSumAmount(double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setBuyerTaxNo(String buyerTaxNo) {
        this.buyerTaxNo = buyerTaxNo;
    }

    public String getBuyerTaxNo() {
        return buyerTaxNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setTicketKind(String ticketKind) {
        this.ticketKind = ticketKind;
    }

    public String getTicketKind() {
        return ticketKind;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setInvoiceBatch(String invoiceBatch) {
        this.invoiceBatch = invoiceBatch;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public String getInvoiceBatch() {
        return invoiceBatch;
    }

    public String getDrawer() {
        return drawer;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getNote() {
        return note;
    }
}
