/*
 * Plain data holder for the detail of one ticket group: pay method, group key, handling and
 * recognition flags, approval message, the group's images and its approval records. It has only
 * getters and setters with no checks. The two lists stay null until set, and any string may be
 * null.
 */
package com.renmetra.yzf.activity.index.piaoju.dao;

import java.util.List;

/**
 * 票据详情：图片、结算方式、审批状态和审批记录
 */
public class PjProgressDetailModel {

    private String paymethod;
    /**
     * Key of the group, stored as given with no format check.
     */
    private String groupKey;
    private String bhand; // "0" 待本人处理
    private String approvemsg;
    private int isource; // 1 可识别
    /**
     * Images of the group, one ChildrenBean each. Null until setChildren is called.
     */
    private List<ChildrenBean> children;
    /**
     * Approval history, one ImgrecordBean per entry. Null until setImgrecord is called.
     */
    private List<ImgrecordBean> imgrecord;

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getBhand() {
        return bhand;
    }

    public void setBhand(String bhand) {
        this.bhand = bhand;
    }

    public String getApprovemsg() {
        return approvemsg;
    }

    public void setApprovemsg(String approvemsg) {
        this.approvemsg = approvemsg;
    }

    public int getIsource() {
        return isource;
    }

    public void setIsource(int isource) {
        this.isource = isource;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<ImgrecordBean> getImgrecord() {
        return imgrecord;
    }

    public void setImgrecord(List<ImgrecordBean> imgrecord) {
        this.imgrecord = imgrecord;
    }

    /**
     * 组内的一张图片
     */
    public static class ChildrenBean {

        /**
         * Path, state and key of the image are all plain strings, with no parsing or validation
         * here.
         */
        private String imagePath;
        private String imageState;
        private String imageKey;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImageState() {
            return imageState;
        }

        public void setImageState(String imageState) {
            this.imageState = imageState;
        }

        public String getImageKey() {
            return imageKey;
        }

        public void setImageKey(String imageKey) {
            this.imageKey = imageKey;
        }
    }

    /**
     * 一条审批记录
     */
    public static class ImgrecordBean {

        private String vcurapprovetor; // 审批人
        /**
         * Operation date kept as a string; nothing here parses it.
         */
        private String doperatedate;
        private String vapproveope; // 操作
        private String vapprovemsg; // 意见

        public String getVcurapprovetor() {
            return vcurapprovetor;
        }

        public void setVcurapprovetor(String vcurapprovetor) {
            this.vcurapprovetor = vcurapprovetor;
        }

        public String getDoperatedate() {
            return doperatedate;
        }

        public void setDoperatedate(String doperatedate) {
            this.doperatedate = doperatedate;
        }

        public String getVapproveope() {
            return vapproveope;
        }

        public void setVapproveope(String vapproveope) {
            this.vapproveope = vapproveope;
        }

        public String getVapprovemsg() {
            return vapprovemsg;
        }

        public void setVapprovemsg(String vapprovemsg) {
            this.vapprovemsg = vapprovemsg;
        }
    }
}
