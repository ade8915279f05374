/*
 * Holds the endpoint strings that requests use: one absolute login address and relative paths for
 * data, invoice, payment, product and user calls. All are static, so they are read without an
 * instance.
 */
package com.renmetra.yzf.constants;

public class ApiUrls {

    /**
     * Not final, unlike every other field, so it can be reassigned at run time.
     */
    public static String loginUrl = "https://api.example/app/login!doLogin.action";//登录接口

    /**
     * This path and the next two lack the leading slash the others have, so code joining paths to
     * a base must handle both forms.
     */
    public static final String dataUrl = "busidata!dealData.action";
    public static final String imageRecognitionUrl = "invoice/imageRecognition.json";
    public static final String allTicketsUrl = "invoice/tiketAll.json";
    public static final String ticketByPkUrl = "/invoice/ticketByPK.json";
    public static final String quickMarkUrl = "/invoice/quickMark.json";
    public static final String genAlipayOrderUrl = "/alipay/genOrder.json";
    public static final String genWxOrderUrl = "/wxpay/genWXOrder.json";
    public static final String queryAlipayOrderUrl = "/alipay/queryOrder.json";
    public static final String productQueryUrl = "/product/query.json";
    public static final String verifyCodeUrl = "/user/verifycode.json";
    public static final String sendSmsUrl = "/user/sendSms.json";
    public static final String downImageUrl = "/user/downImage.json";
    public static final String userLoginUrl = "/user/login.json";
    public static final String userQueryUrl = "/user/query.json";
    public static final String clearHistoryUrl = "/invoice/clearHistory.json";
    public static final String downloadExcelUrl = "/invoice/downloadexcel.json";
    public static final String manualRecognitionUrl="/invoice/manualRecognition.json";
}
