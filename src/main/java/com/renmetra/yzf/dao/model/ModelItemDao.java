package com.renmetra.yzf.dao.model;

/**
 * One function cell of the home menus, as the assets funHomeList.json, funEditList.json and
 * funOtherList.json list them (read with Gson) and MenuStore saves them per account (fastjson, which
 * needs the setters).
 * name is the name of a string resource and imageUrl the name of a mipmap (see ResourceBinder);
 * mclass is the full class name of the screen the cell opens; siteId/siteTitle are the group it
 * is shown under on the all-apps page (0 = 我的应用).
 */
public class ModelItemDao {

    private int id;
    private String name;
    public String imageUrl;
    private String mclass;
    private int siteId;
    private String siteTitle;
    private boolean needPowerBool;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMclass() {
        return mclass;
    }

    public void setMclass(String mclass) {
        this.mclass = mclass;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteTitle() {
        return siteTitle;
    }

    public void setSiteTitle(String siteTitle) {
        this.siteTitle = siteTitle;
    }

    public boolean isNeedPowerBool() {
        return needPowerBool;
    }

    public void setNeedPowerBool(boolean needPowerBool) {
        this.needPowerBool = needPowerBool;
    }
}
