/*
 * Result of uploading an invoice photo for recognition, handed to
 * PictureIdentifyActivity.showRecognitionResult when the server reply gives a non-null value.
 */
package com.renmetra.yzf.modelfpcy.model;

public class PictureRecognitionResult {
    private String fpCode;
    private String fpNumber;
    private String kpDate;
    /**
     * An int code that this class does not check; its meaning is left to the screen that reads it.
     */
    private int recognizeStatus;
    /**
     * Carried inside the result, apart from the message that PictureRecognitionRequest passes to
     * onRecognitionFailed on failure.
     */
    private String errorMessage;
    /**
     * Plain int, 0 on a fresh instance.
     */
    private int pageCount;
    private String note;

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

    public int getRecognizeStatus() {
        return recognizeStatus;
    }

    public void setRecognizeStatus(int recognizeStatus) {
        this.recognizeStatus = recognizeStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
