// Stand-in for the Webank cloud OCR SDK's EXIDCardResult (the SDK is not served).
// This is a stand-in: the ID-card scan result fields the app reads, all plain strings.
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public String orderNo;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNum;
    public String office;
    public String validDate;
    public String frontFullImageSrc;
    public String backFullImageSrc;
    /** "00000000" means no warning for that side. */
    public String frontWarning;
    public String backWarning;
}
