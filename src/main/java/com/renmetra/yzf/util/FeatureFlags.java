package com.renmetra.yzf.util;

/**
 * What the signed-in user of the current company may see and do, from the stored user info.
 */
public class FeatureFlags {

    /** usergrade "1": the user is the company's administrator. */
    public static boolean isLevelOne() {
        return "1".equals(PrefsUtil.getUserGrade());
    }

    /** May upload data (bills and files). */
    public static boolean canViewData() {
        return Validator.canUploadData();
    }

    /** May see the reports and accounts; no toast of its own. */
    public static boolean canViewAccount() {
        return Validator.checkReportPermission(false);
    }

    /** A real company: "isdemo" is "0"; a missing value counts as the demo. */
    public static boolean isNotDemo() {
        return "0".equals(PrefsUtil.getDzfString("isdemo", ""));
    }

    /** isys "0": the company belongs to the platform itself, with no bookkeeping firm to show. */
    public static boolean isTypeZero() {
        return "0".equals(PrefsUtil.getDzfString("isys", "1"));
    }

    /** "1" for 一般纳税人, "0" for 小规模纳税人 (the stored "chargedept"), "" when unknown. */
    public static String getTaxpayerType() {
        String chargedept = PrefsUtil.getDzfString("chargedept", "");
        if ("一般纳税人".equals(chargedept)) {
            return "1";
        } else if ("小规模纳税人".equals(chargedept)) {
            return "0";
        }
        return "";
    }
}
