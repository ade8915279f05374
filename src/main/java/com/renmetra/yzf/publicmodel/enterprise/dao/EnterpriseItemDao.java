package com.renmetra.yzf.publicmodel.enterprise.dao;

import java.util.List;

/**
 * A company of the user (company lists, the current company of a login, the answer of a company
 * switch). UserInfoSaver.saveEnterprise keeps it in the dzfconfig prefs.
 */
public class EnterpriseItemDao {

    private long id;
    private String entName;
    /**
     * Name of the bookkeeping agency serving the company; empty when there is none.
     */
    private String agencyEntName;
    /**
     * Id of that agency; SignEnterprise signs the company with it.
     */
    private String agencyEntId;
    /**
     * The agencies serving the company; CompanyActiveAdapter shows the first two.
     */
    private List<AgenciesBean> agencies;
    /**
     * The company's state on the business side (activation, agency, signing); null when it has
     * none.
     */
    private BusiInfoBean busiInfo;
    /**
     * The company's data on the bookkeeping platform; null when it has none.
     */
    private PlatformBusiInfo platformBusiInfo;
    /**
     * The company's licence pictures (EnterprisePictureActivity); null when it has none.
     */
    private List<LicensesBean> licenses;

    public long getId() {
        return id;
    }

    public String getEntName() {
        return entName;
    }

    public String getAgencyEntName() {
        return agencyEntName;
    }

    public String getAgencyEntId() {
        return agencyEntId;
    }

    public List<AgenciesBean> getAgencies() {
        return agencies;
    }

    public BusiInfoBean getBusiInfo() {
        return busiInfo;
    }

    public List<LicensesBean> getLicenses() {
        return licenses;
    }

    public PlatformBusiInfo getPlatformBusiInfo() {
        return platformBusiInfo;
    }

    /**
     * What the company needs next, as subState: 101 choose an agency, 102 activate with a code,
     * 103 signing in progress, 104 not signed, 105 signed, 106 join request pending; stateDesc is
     * its label.
     */
    public static class BusiInfoBean {

        private int subState;
        private String stateDesc;
        /**
         * Telephone of the agency, offered in the activation-code dialog.
         */
        private String ftel;
        /**
         * The company's keys on the bookkeeping platform, handed to the agency map.
         */
        private String corp;
        private String tcorp;

        public int getSubState() {
            return subState;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getFtel() {
            return ftel;
        }

        public String getCorp() {
            return corp;
        }

        public String getTcorp() {
            return tcorp;
        }
    }
}
