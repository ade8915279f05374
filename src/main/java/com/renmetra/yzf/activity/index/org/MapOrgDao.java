package com.renmetra.yzf.activity.index.org;

/**
 * An accounting firm near the company, one element of the firm list (USER_ACTION operate 62)
 * that MapOrgActivity shows.
 */
public class MapOrgDao {

    /**
     * The firm's id, with which the company is signed.
     */
    private String pk_svorg;
    private String orgname;
    private String orgaddr;
    /**
     * Distance from the given location, as the server writes it.
     */
    private String distance;
    private String tel;

    public String getPk_svorg() {
        return pk_svorg;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getOrgaddr() {
        return orgaddr;
    }

    public String getDistance() {
        return distance;
    }

    public String getTel() {
        return tel;
    }
}
