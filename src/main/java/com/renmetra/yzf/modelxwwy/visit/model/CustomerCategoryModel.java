package com.renmetra.yzf.modelxwwy.visit.model;

/**
 * One category a visited prospect can be filed under; status 1 marks the picked one in the sheet.
 */
public class CustomerCategoryModel {

    private String id;
    private String name;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
