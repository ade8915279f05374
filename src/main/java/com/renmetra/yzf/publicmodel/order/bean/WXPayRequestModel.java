/*
 * Read-only holder of the signed WeChat Pay request parameters, with one getter per parameter and
 * no setters.
 */
package com.renmetra.yzf.publicmodel.order.bean;

/**
 * 服务端为微信支付下的单：调起微信支付（PayReq）所需的各项参数。
 */
public class WXPayRequestModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a Java keyword.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
