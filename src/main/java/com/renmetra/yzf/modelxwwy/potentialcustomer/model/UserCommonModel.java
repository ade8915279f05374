package com.renmetra.yzf.modelxwwy.potentialcustomer.model;

/**
 * One person to pick (operate 416): id and name, and lastId, the cursor the next page starts after.
 */
public class UserCommonModel {

    private String id;
    private String name;
    private String lastId;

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

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
