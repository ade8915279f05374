package com.renmetra.yzf.publicmodel.enterprise.dao;

import java.util.List;

/**
 * A company's data on the bookkeeping platform. It is only turned back into JSON by
 * UserInfoSaver.saveEnterprise and read by saveCorpInfo, so the field names are the JSON keys
 * saveCorpInfo reads.
 */
public class PlatformBusiInfo {

    private String pk_corp;
    private String corpname;
    private String tcorp;
    /**
     * saveCorpInfo keeps the first element.
     */
    private List<String> pk_svorg;
    private String corpaddr;
    private String corplongitude;
    private String corplatitude;
    private String province;
    private String city;
    private String area;
    private String fname;
    private String ftel;
    private String fcode;
    private String inner_code;
    private String baccount;
    private String bdata;
    private String isaccorp;
    private String isdemo;
    private String isys;
    private String usergrade;
    private String accname;
    private String logopath;
    private String permitpath;
    private String photopath;
    private String soccre;
    private String legalbody;
    private String idustry;
    private String chargedept;
    private String chargedept_num;
    private String chargedeptname;
    private String bbillapply;
    private String pwdcode;
    private String begdate;
    private String unrcount;
    private String priid;
    private String lguuid;
    private String sh;
    private String khh;
    private String khzh;
    private String kpdh;
    private String invite_url;
    /**
     * Home-page adverts; BarFragment reads them back from the saved JSON array.
     */
    private List<AdvertBean> advertvos;

    public static class AdvertBean {
        private String vfilepath;
        private String vurllink;
        private String title;
    }
}
