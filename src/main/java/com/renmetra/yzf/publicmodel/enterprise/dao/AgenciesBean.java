package com.renmetra.yzf.publicmodel.enterprise.dao;

/**
 * An accounting firm serving a company, one element of EnterpriseItemDao's agencies list.
 * CompanyActiveAdapter shows the names of the first two.
 */
public class AgenciesBean {

    private String agencyName;

    public String getAgencyName() {
        return agencyName;
    }
}
