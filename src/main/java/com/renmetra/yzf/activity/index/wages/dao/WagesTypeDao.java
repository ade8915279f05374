package com.renmetra.yzf.activity.index.wages.dao;

/**
 * One row of the wage detail: the name (string resource) and icon of a wage item, and its amount.
 */
public class WagesTypeDao {

    private int typeNameId;
    private int resId;
    private String typeMoney;

    public WagesTypeDao(int typeNameId, int resId, String typeMoney) {
        this.typeNameId = typeNameId;
        this.resId = resId;
        this.typeMoney = typeMoney;
    }

    public int getTypeNameId() {
        return typeNameId;
    }

    public int getResId() {
        return resId;
    }

    public String getTypeMoney() {
        return typeMoney;
    }
}
