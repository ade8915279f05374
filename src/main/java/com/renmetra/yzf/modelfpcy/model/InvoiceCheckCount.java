package com.renmetra.yzf.modelfpcy.model;

/**
 * user/query.json: the user's invoice checks, used and left, and the amount paid for them so far.
 */
public class InvoiceCheckCount {
    private int usedTimes; // 已用次数
    private int unusedTimes; // 剩余次数
    private String totleMoney; // 累计金额

    public int getUsedTimes() {
        return usedTimes;
    }

    public int getUnusedTimes() {
        return unusedTimes;
    }

    public String getTotleMoney() {
        return totleMoney;
    }
}
