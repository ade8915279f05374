/*
 * Holds one handover message as plain Serializable fields, set and read unchanged; the source id
 * links the message to its handover form, and the status and type name are kept as strings.
 */
package com.renmetra.yzf.dao;

import java.io.Serializable;

/**
 * 一条资料交接消息
 */
public class NoticeDao implements Serializable {

    private String id;
    private String sourid; // 交接单 id
    private String title;
    private String content;
    /**
     * The date is kept as a string, not parsed.
     */
    private String vdate;
    /**
     * Kept as a String, unlike the int status of a handover document, so the codes 1 to 3 are text
     * here.
     */
    private String istatus; // 1 待确认收到，2 已借出，3 已收到
    private String msgtypename; // 通知类型名，详情页标题

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourid() {
        return sourid;
    }

    public void setSourid(String sourid) {
        this.sourid = sourid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVdate() {
        return vdate;
    }

    public void setVdate(String vdate) {
        this.vdate = vdate;
    }

    public String getIstatus() {
        return istatus;
    }

    public void setIstatus(String istatus) {
        this.istatus = istatus;
    }

    public String getMsgtypename() {
        return msgtypename;
    }

    public void setMsgtypename(String msgtypename) {
        this.msgtypename = msgtypename;
    }
}
