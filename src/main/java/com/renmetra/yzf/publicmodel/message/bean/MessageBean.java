package com.renmetra.yzf.publicmodel.message.bean;

/**
 * 一类消息的概况：业务类型 sysType（PJ、CS、QF、SysAnn、ActAnn）、类型码、最新一条的内容和时间、未读条数。
 */
public class MessageBean {

    private String sysType;
    private String typeCode;
    private String msgContent;
    private String createTime;
    private int unReadCount;

    public String getSysType() {
        return sysType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
