package com.renmetra.yzf.publicmodel.enterprise.dao;

/**
 * The company's profile (operate 209): region, credit code, legal person, industry, nature,
 * contact and bank, and the paths of its logo and certificate pictures. FetchEnterpriseInfoRequest
 * keeps the fields in the dzfconfig prefs, where the modify screens read them back.
 */
public class EnterpriseDao {
    private String province;
    private String city;
    private String area;
    /**
     * Set from province, city and area once loaded.
     */
    private String address;
    private String soccre;
    private String legalbody;
    private String idustry;
    private String chargedept;
    private String email;
    private String phone;
    private String bankname;
    private String bankaccount;
    private String logopath;
    private String permitpath;
    private String taxregcerpath;
    private String orgcodecerpath;
    private String stacerpath;
    private String bankopcerpath;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSoccre() {
        return soccre;
    }

    public String getLegalbody() {
        return legalbody;
    }

    public String getIdustry() {
        return idustry;
    }

    public String getChargedept() {
        return chargedept;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public String getLogopath() {
        return logopath;
    }

    public String getPermitpath() {
        return permitpath;
    }

    public String getTaxregcerpath() {
        return taxregcerpath;
    }

    public String getOrgcodecerpath() {
        return orgcodecerpath;
    }

    public String getStacerpath() {
        return stacerpath;
    }

    public String getBankopcerpath() {
        return bankopcerpath;
    }
}
