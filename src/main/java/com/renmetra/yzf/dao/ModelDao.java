/*
 * Holds one entry of the summary picker: an icon resource id and a display name, both set and read
 * unchanged.
 */
package com.renmetra.yzf.dao;

/**
 * 摘要选择框中的一项：图标和名称
 */
public class ModelDao {

    private int imageId;
    private String name;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
