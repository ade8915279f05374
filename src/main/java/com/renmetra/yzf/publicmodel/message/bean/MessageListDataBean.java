package com.renmetra.yzf.publicmodel.message.bean;

import java.util.List;

/**
 * 一页消息：本页的消息和消息总数。
 */
public class MessageListDataBean {

    private List<MessageDetailListBean> list;
    private int total;

    public List<MessageDetailListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
