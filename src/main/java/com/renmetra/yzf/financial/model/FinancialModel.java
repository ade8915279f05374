/*
 * Mutable holder for one record's fields, with a plain getter and setter for each and no
 * validation or derived state. Money and image count are kept as strings. The upload time is kept
 * three ways: as text, as primitive milliseconds and as a nullable boxed Long. Paging values page
 * and rows sit beside the record data. No setter touches more than its own field, so related
 * fields can disagree unless callers set them together. toString prints every field under short
 * labels.
 */
package com.renmetra.yzf.financial.model;

public class FinancialModel
{
    /**
     * A page-size constant the class itself never reads. A new instance has rows 0 until setRows
     * is called.
     */
    public static final int DEFAULT_PAGE_SIZE = 80;
    private String approveMsg;
    private String bhand;
    private String imageGroupId;
    private String imgCounts;
    private int imgState;
    /**
     * Primitive, so an unset value reads as 0, unlike lUploadTimeSer below.
     */
    private long lUploadTime;
    /**
     * Boxed, so null means never set. getLUploadTimeSer can return null, and unboxing that into a
     * long throws NullPointerException.
     */
    private Long lUploadTimeSer;
    private String memo;
    /**
     * Kept as text, and nothing here parses it, so any numeric checks or rounding belong to
     * callers.
     */
    private String money;
    private int opePower;
    /**
     * page and rows start at 0 and are stored as given, with no range check and no link to
     * DEFAULT_PAGE_SIZE.
     */
    private int page;
    private String parentId;
    private String payMethod;
    private String reviewPath;
    private int rows;
    private int source;
    private int status;
    private String upCname;
    private String upCorpId;
    private String upOpe;
    /**
     * Text form of the upload time, independent of lUploadTime; setting one does not update the
     * other.
     */
    private String uploadTime;
    private int version;
    
    public String getApproveMsg() {
        return this.approveMsg;
    }
    
    public String getBhand() {
        return this.bhand;
    }
    
    public String getImageGroupId() {
        return this.imageGroupId;
    }
    
    public String getImgCounts() {
        return this.imgCounts;
    }
    
    public int getImgState() {
        return this.imgState;
    }
    
    public long getLUploadTime() {
        return this.lUploadTime;
    }
    
    public Long getLUploadTimeSer() {
        return this.lUploadTimeSer;
    }
    
    public String getMemo() {
        return this.memo;
    }
    
    public String getMoney() {
        return this.money;
    }
    
    public int getOpePower() {
        return this.opePower;
    }
    
    public int getPage() {
        return this.page;
    }
    
    public String getParentId() {
        return this.parentId;
    }
    
    public String getPayMethod() {
        return this.payMethod;
    }
    
    public String getReviewPath() {
        return this.reviewPath;
    }
    
    public int getRows() {
        return this.rows;
    }
    
    public int getSource() {
        return this.source;
    }
    
    public int getStatus() {
        return this.status;
    }
    
    public String getUpCname() {
        return this.upCname;
    }
    
    public String getUpCorpId() {
        return this.upCorpId;
    }
    
    public String getUpOpe() {
        return this.upOpe;
    }
    
    public String getUploadTime() {
        return this.uploadTime;
    }
    
    public int getVersion() {
        return this.version;
    }
    
    public void setApproveMsg(final String approveMsg) {
        this.approveMsg = approveMsg;
    }
    
    public void setBhand(final String bhand) {
        this.bhand = bhand;
    }
    
    public void setImageGroupId(final String imageGroupId) {
        this.imageGroupId = imageGroupId;
    }
    
    public void setImgCounts(final String imgCounts) {
        this.imgCounts = imgCounts;
    }
    
    public void setImgState(final int imgState) {
        this.imgState = imgState;
    }
    
    public void setLUploadTime(final long lUploadTime) {
        this.lUploadTime = lUploadTime;
    }
    
    public void setLUploadTimeSer(final Long lUploadTimeSer) {
        this.lUploadTimeSer = lUploadTimeSer;
    }
    
    public void setMemo(final String memo) {
        this.memo = memo;
    }
    
    public void setMoney(final String money) {
        this.money = money;
    }
    
    public void setOpePower(final int opePower) {
        this.opePower = opePower;
    }
    
    public void setPage(final int page) {
        this.page = page;
    }
    
    public void setParentId(final String parentId) {
        this.parentId = parentId;
    }
    
    public void setPayMethod(final String payMethod) {
        this.payMethod = payMethod;
    }
    
    public void setReviewPath(final String reviewPath) {
        this.reviewPath = reviewPath;
    }
    
    public void setRows(final int rows) {
        this.rows = rows;
    }
    
    public void setSource(final int source) {
        this.source = source;
    }
    
    public void setStatus(final int status) {
        this.status = status;
    }
    
    public void setUpCname(final String upCname) {
        this.upCname = upCname;
    }
    
    public void setUpCorpId(final String upCorpId) {
        this.upCorpId = upCorpId;
    }
    
    public void setUpOpe(final String upOpe) {
        this.upOpe = upOpe;
    }
    
    public void setUploadTime(final String uploadTime) {
        this.uploadTime = uploadTime;
    }
    
    public void setVersion(final int version) {
        this.version = version;
    }
    
    /**
     * Labels differ from field names (mny for money, isource for source, parent_id,
     * l_uploadtime_ser), so search logs by these labels. String fields are quoted, numbers are
     * not, and an unset lUploadTimeSer prints as null.
     */
    @Override
    public String toString() {
        return "FinancialModel{approvemsg='" + this.approveMsg + '\'' + ", bhand='" + this.bhand + '\'' + ", imagegroupid='" + this.imageGroupId + '\'' + ", isource=" + this.source + ", imgState=" + this.imgState + ", imgcounts='" + this.imgCounts + '\'' + ", memo='" + this.memo + '\'' + ", mny='" + this.money + '\'' + ", page=" + this.page + ", parent_id='" + this.parentId + '\'' + ", paymethod='" + this.payMethod + '\'' + ", reviewpath='" + this.reviewPath + '\'' + ", rows=" + this.rows + ", status=" + this.status + ", uploadtime='" + this.uploadTime + '\'' + ", version=" + this.version + ", l_uploadtime=" + this.lUploadTime + ", l_uploadtime_ser=" + this.lUploadTimeSer + ", up_ope='" + this.upOpe + '\'' + ", up_cname='" + this.upCname + '\'' + ", up_corpid='" + this.upCorpId + '\'' + ", ope_power=" + this.opePower + '}';
    }
}
