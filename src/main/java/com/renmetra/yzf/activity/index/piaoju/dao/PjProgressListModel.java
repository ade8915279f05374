/*
 * Plain bean for one row of the progress list. It holds only strings, with getters and setters and
 * no logic.
 */
package com.renmetra.yzf.activity.index.piaoju.dao;

/**
 * 财务进度列表中的一组票据
 */
public class PjProgressListModel {

    /**
     * Id of the image group, only stored here.
     */
    private String imagegroupid;
    private String reviewpath; // 缩略图路径
    private String paymethod; // 结算方式
    /**
     * The picture count is kept as a string; nothing here parses it into a number.
     */
    private String imgcounts; // 张数
    private String approvemsg; // 审批状态
    /**
     * Upload time is likewise a plain string with no parsing.
     */
    private String uploadtime;

    public String getImagegroupid() {
        return imagegroupid;
    }

    public void setImagegroupid(String imagegroupid) {
        this.imagegroupid = imagegroupid;
    }

    public String getReviewpath() {
        return reviewpath;
    }

    public void setReviewpath(String reviewpath) {
        this.reviewpath = reviewpath;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getImgcounts() {
        return imgcounts;
    }

    public void setImgcounts(String imgcounts) {
        this.imgcounts = imgcounts;
    }

    public String getApprovemsg() {
        return approvemsg;
    }

    public void setApprovemsg(String approvemsg) {
        this.approvemsg = approvemsg;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }
}
