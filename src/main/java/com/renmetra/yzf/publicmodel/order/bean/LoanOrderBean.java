/*
 * Read-only view of one service order: there are no setters, and every value, the fee and the
 * status code included, is kept as a String, so it can be passed on as a Serializable object.
 */
package com.renmetra.yzf.publicmodel.order.bean;

import java.io.Serializable;

/**
 * 一笔服务订单。orderStatus：100–102 待支付，103 已完成，104 退款中，105 退款成功，106 已失效，205 退款失败。
 */
public class LoanOrderBean implements Serializable {

    private String id;
    private String serviceFee;
    private String serviceOrderNo;
    private String merServiceName;
    private String merServiceDescribe;
    private String createTime;
    /**
     * Kept as text, so a status check compares strings such as "103", not ints.
     */
    private String orderStatus;

    public String getId() {
        return id;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public String getMerServiceName() {
        return merServiceName;
    }

    public String getMerServiceDescribe() {
        return merServiceDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
