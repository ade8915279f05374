/*
 * Holds a code for the user to read aloud and its expiry time in milliseconds;
 * QkkFaceVerifyMainActivity reads only the code.
 */
package com.renmetra.yzf.activity.personal.qcr.bean;

public class FaceCodeBean {
    private String code;
    private long expireTimeMillis;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public void setExpireTimeMillis(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }
}
