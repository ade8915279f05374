/*
 * Holds invoice info parsed from the query response by JsonUtil.fromJson and passed to
 * KpInfoFragment.showKpInfo. The accessors are plain, with no checks. Any field left unset stays
 * null, or 0 for status.
 */
package com.renmetra.yzf.activity.mine.kpinfo.dao;

public class KpInfoDao {

    /**
     * gryx
     * caddr
     * cname
     * grdh
     * khh
     * khzh
     * kpdh
     * sh
     * status
     * usergrade
     */
    private String caddr;
    /**
     * Shown in mTvCorpName. KpInfoSaveHandler never sends it, so it cannot be changed from this
     * screen.
     */
    private String cname;
    /**
     * When non-empty it fills the personal mobile field; when empty, showKpInfo falls back to the
     * mobile stored in PrefsUtil.
     */
    private String grdh;
    private String khh;
    private String khzh;
    /**
     * Shown in mTvKpPhone and sent back under the same key on save.
     */
    private String kpdh;
    private String sh;
    private int status;
    /**
     * showKpInfo compares it with "1" without a null check, so a null value throws there.
     */
    private String usergrade;

    /**
     * Fills personalEmailEdit and is sent back under the same key on save.
     */
    private String gryx;

    public String getGryx() {
        return gryx;
    }

    public void setGryx(String gryx) {
        this.gryx = gryx;
    }

    public String getCaddr() {
        return caddr;
    }

    public void setCaddr(String caddr) {
        this.caddr = caddr;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getGrdh() {
        return grdh;
    }

    public void setGrdh(String grdh) {
        this.grdh = grdh;
    }

    public String getKhh() {
        return khh;
    }

    public void setKhh(String khh) {
        this.khh = khh;
    }

    public String getKhzh() {
        return khzh;
    }

    public void setKhzh(String khzh) {
        this.khzh = khzh;
    }

    public String getKpdh() {
        return kpdh;
    }

    public void setKpdh(String kpdh) {
        this.kpdh = kpdh;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }
}
