/*
 * Carries an account's identity and verification flags; AuthStatusRequest reads only videoAuth and
 * signAuth to pick the next page. Being Serializable, it can travel in an Intent or Bundle.
 */
package com.renmetra.yzf.activity.personal.qcr.bean;

import java.io.Serializable;

public class QCRUserInfoBean implements Serializable {
    private String dzfUserId;
    private String pkEntrepreneur;
    private String name;
    private String idCard;
    private boolean qkkUser;
    /**
     * Stays at Java's default false unless set; false sends the user to record a verification
     * video first.
     */
    private boolean videoAuth;
    /**
     * Checked only once videoAuth is true: false leads to OfficeListActivity, true to
     * AllRoundedPersonActivity.
     */
    private boolean signAuth;
    private String phone;


    public String getDzfUserId() {
        return dzfUserId;
    }

    public void setDzfUserId(String dzfUserId) {
        this.dzfUserId = dzfUserId;
    }

    public String getPkEntrepreneur() {
        return pkEntrepreneur;
    }

    public void setPkEntrepreneur(String pkEntrepreneur) {
        this.pkEntrepreneur = pkEntrepreneur;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isQkkUser() {
        return qkkUser;
    }

    public void setQkkUser(boolean qkkUser) {
        this.qkkUser = qkkUser;
    }

    public boolean isVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(boolean videoAuth) {
        this.videoAuth = videoAuth;
    }

    public boolean isSignAuth() {
        return signAuth;
    }

    public void setSignAuth(boolean signAuth) {
        this.signAuth = signAuth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
