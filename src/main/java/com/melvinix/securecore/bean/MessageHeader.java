/*
 * Holds four strings from a message header, read and written through plain accessors, with a
 * one-line toString.
 */
package com.melvinix.securecore.bean;

public class MessageHeader {
    String bussId;
    String version;
    String errorCode;
    String errorInfo;

    public String getBussId() {
        return bussId;
    }

    public void setBussId(String bussId) {
        this.bussId = bussId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        // Joins the labelled fields with single spaces; unset fields print as null, e.g.
        // "Buss_id:null version:null ErrorCode:null ErrorInfo:null".
        return "Buss_id:" + bussId + " " + "version:" + version + " " + "ErrorCode:" + errorCode + " " +
                "ErrorInfo:" + errorInfo;
    }
}
