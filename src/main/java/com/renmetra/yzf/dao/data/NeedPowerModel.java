package com.renmetra.yzf.dao.data;

/**
 * One cell of a NeedPowerGridAdapter grid: its label and icon resources, the screen it opens, and
 * whether opening it needs the user's permission.
 */
public class NeedPowerModel {

    private final int nameId;
    private final int imageId;
    private final boolean needPowerBool;
    private final Class<?> mclass;

    public NeedPowerModel(int nameId, int imageId, boolean needPowerBool, Class<?> mclass) {
        this.nameId = nameId;
        this.imageId = imageId;
        this.needPowerBool = needPowerBool;
        this.mclass = mclass;
    }

    public int getNameId() {
        return nameId;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean isNeedPowerBool() {
        return needPowerBool;
    }

    public Class<?> getMclass() {
        return mclass;
    }
}
