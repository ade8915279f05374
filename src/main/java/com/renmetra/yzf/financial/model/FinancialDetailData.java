/*
 * Holds one uploaded bill as plain fields that the detail screen fills and reads: the image group
 * and company ids, the texts kept as strings, the state as an int, and the picture list. Nothing
 * is derived or checked here; each getter returns exactly what its setter was last given.
 */
package com.renmetra.yzf.financial.model;

import java.util.List;

/**
 * One uploaded bill as the detail screen shows and edits it: company (upCname), period (lDate),
 * pay method, amount (money), summary (memo), remark (memo1), the return reason (approveMsg, for
 * state 80), and its pictures.
 */
public class FinancialDetailData {

    private String imageGroupId;
    private String upCorpId;
    private String upCname;
    private String lDate;
    private String payMethod;
    /**
     * The amount is kept as a string; no number is parsed here.
     */
    private String money;
    private String memo;
    private String memo1;
    private String approveMsg;
    /**
     * An int, so it reads 0 until it is set.
     */
    private int imgState;
    /**
     * The list itself is stored and returned, not copied, so changes made through the getter's
     * result show in this object.
     */
    private List<ImageData> images;

    public String getImageGroupId() {
        return imageGroupId;
    }

    public void setImageGroupId(String imageGroupId) {
        this.imageGroupId = imageGroupId;
    }

    public String getUpCorpId() {
        return upCorpId;
    }

    public void setUpCorpId(String upCorpId) {
        this.upCorpId = upCorpId;
    }

    public String getUpCname() {
        return upCname;
    }

    public void setUpCname(String upCname) {
        this.upCname = upCname;
    }

    public String getLDate() {
        return lDate;
    }

    public void setLDate(String lDate) {
        this.lDate = lDate;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getApproveMsg() {
        return approveMsg;
    }

    public void setApproveMsg(String approveMsg) {
        this.approveMsg = approveMsg;
    }

    public int getImgState() {
        return imgState;
    }

    public void setImgState(int imgState) {
        this.imgState = imgState;
    }

    public List<ImageData> getImages() {
        return images;
    }

    public void setImages(List<ImageData> images) {
        // The caller's list is kept as passed in, so later changes to it by the caller also change
        // this bill's pictures.
        this.images = images;
    }
}
