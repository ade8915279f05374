package com.renmetra.yzf.publicmodel.enterprise.dao;

import java.io.Serializable;

/**
 * One licence picture of a company: what it is (licenseTypeDesc, e.g. 营业执照) and the key of
 * its file on the image host.
 */
public class LicensesBean implements Serializable {
    private String licenseTypeDesc;
    private String fileKey;

    public String getLicenseTypeDesc() {
        return licenseTypeDesc;
    }

    public String getFileKey() {
        return fileKey;
    }
}
