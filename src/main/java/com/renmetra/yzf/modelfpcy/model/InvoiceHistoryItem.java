/*
 * One row of the invoice history list, read by HistoryListItem to pick the icons, the button
 * visibility and the shown texts.
 */
package com.renmetra.yzf.modelfpcy.model;

public class InvoiceHistoryItem {
    // 发票id
    private String invoiceId;
    // 类型 0：二维码扫码；1：拍照识别；2:手工录入
    private int type;
    // 发票代码
    private String fpCode;

    public String getKpMoney() {
        return kpMoney;
    }

    public void setKpMoney(String kpMoney) {
        this.kpMoney = kpMoney;
    }

    // 发票号码
    private String fpNumber;
    // 开票日期
    private String kpDate;
    // 金额
    private double amount;

    private int recognizeState;

    /**
     * Shown as-is in the row's info-date view.
     */
    private String infoDate;
    public String getInfoDate() {
        return infoDate;
    }

    public void setInfoDate(String infoDate) {
        this.infoDate = infoDate;
    }
    public InvoiceHistoryItem() {
    }

    /**
     * Codes 0–5 choose the status icon in HistoryListItem; 3, and 4 or 5 when type is 1, also show
     * the identify button.
     */
    private int status;
    /**
     * The row shows this text as the money value; the numeric amount field is kept apart from it.
     */
    private String kpMoney;
    private  String ticketNo;

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    /**
     * Sent as the invoiceId parameter when the row's identify button is tapped.
     */
    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFpCode() {
        return fpCode;
    }

    public void setFpCode(String fpCode) {
        this.fpCode = fpCode;
    }

    public String getFpNumber() {
        return fpNumber;
    }

    public void setFpNumber(String fpNumber) {
        this.fpNumber = fpNumber;
    }

    public String getKpDate() {
        return kpDate;
    }

    public void setKpDate(String kpDate) {
        this.kpDate = kpDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getRecognizeState() {
        return recognizeState;
    }

    public void setRecognizeState(int recognizeState) {
        this.recognizeState = recognizeState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVoidFlag() {
        return voidFlag;
    }

    public void setVoidFlag(String voidFlag) {
        this.voidFlag = voidFlag;
    }

    /**
     * "Y" marks the invoice voided, which overrides status in the row; any other value, null
     * included, leaves status in charge.
     */
    private String voidFlag;
}
