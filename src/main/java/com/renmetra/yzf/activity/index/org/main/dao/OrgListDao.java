package com.renmetra.yzf.activity.index.org.main.dao;

/**
 * An accounting firm of the current company, one element of the ENTERPRISE_LIST_AGENCY answer
 * (OrgListDaoHandler) shown by OrgMainActivity.
 */
public class OrgListDao {

    /**
     * The firm's id; SignEnterprise signs the company with it.
     */
    private String agencyEntId;
    private String agencyName;
    private String address;
    private String tel;
    /**
     * Where the company stands with the firm, as BusiInfoBean.subState without its hundreds:
     * 3 signing in progress, 4 not signed, 5 signed. stateDesc is its label.
     */
    private int state;
    private String stateDesc;

    public String getAgencyEntId() {
        return agencyEntId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public int getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }
}
