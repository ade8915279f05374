/*
 * Holds the string fields of a server reply's content, stored as given, with a toString that shows
 * all six.
 */
package com.melvinix.securecore.bean;

public class ReturnContent {
    String id;
    String pubKey;
    String r;
    String s2;
    String s3;
    String pinId;

    public String getPinId() {
        return pinId;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }



    @Override
    public String toString() {
        // Labels differ from field names (pinId prints as PIN_ID), each value is single-quoted and
        // unset ones print as null, e.g. ReturnContent{ID='7', pubKey='null', R='null', S2='null',
        // S3='null', PIN_ID='null'}.
        return "ReturnContent{" +
                "ID='" + id + '\'' +
                ", pubKey='" + pubKey + '\'' +
                ", R='" + r + '\'' +
                ", S2='" + s2 + '\'' +
                ", S3='" + s3 + '\'' +
                ", PIN_ID='" + pinId + '\'' +
                '}';
    }
}
