/*
 * Carries the data for a payment request: an int payment type, an Alipay result string and an
 * order id, each with a getter and setter.
 */
package com.renmetra.yzf.publicmodel.order.bean;

public class PayRequestModel {
    private int pay_type;
    private String alipay_result;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    private String serviceOrderId;

    /**
     * The order id is stored in the field serviceOrderId, so the property name seen through the
     * accessors (orderId) differs from the field name.
     */
    public String getOrderId() {
        return serviceOrderId;
    }

    public void setOrderId(String orderId) {
        this.serviceOrderId = orderId;
    }

    public String getAlipay_result() {
        return alipay_result;
    }

    public void setAlipay_result(String alipay_result) {
        this.alipay_result = alipay_result;
    }
}
