/*
 * Parser codes: 0 and 200 mark success; 999 means the code was absent, 10006 a parse failure.
 */
package com.renmetra.yzf.http;

public interface ResultCodes {

    /**
     * 返回码
     */
    int successCode = 0;
    int okCode = 200;
    int failCode = 1;
    int sessionExpiredCode = 30102;
    int partialOkCode = 203;
    int unknownCode = 999;
    int connectFailCode = 10006;

}
