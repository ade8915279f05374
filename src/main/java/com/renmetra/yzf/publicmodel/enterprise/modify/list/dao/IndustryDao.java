package com.renmetra.yzf.publicmodel.enterprise.modify.list.dao;

/**
 * One industry of the industry list and its search: its id, which is saved for the company, and
 * the name shown.
 */
public class IndustryDao {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
