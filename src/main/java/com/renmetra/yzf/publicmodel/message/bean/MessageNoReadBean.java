package com.renmetra.yzf.publicmodel.message.bean;

/**
 * 未读消息总数。
 */
public class MessageNoReadBean {

    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }
}
