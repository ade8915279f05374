package com.renmetra.yzf.util;

/**
 * Operate codes of the SMS code request (ApiUrls.SEND_MOBILE_CODE), telling the server what the
 * code is for. Binding a phone uses AppConstants.operate.
 */
public class Constants {

    public static final String SMS_TYPE_REGISTER = "1";
    public static final String SMS_TYPE_LOGIN = "2";
}
