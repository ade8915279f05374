package com.renmetra.yzf.publicmodel.login.findpwd.dao;

import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;

import java.util.List;

/**
 * Answer of a find-password step: the mobile the code goes to, or, when it is empty, the accounts
 * to choose from; authCode is sent with the next step.
 */
public class FindPwdDao {

    private String mobile;
    private String authCode;
    private List<ChooseAccountDao> platformUsers;

    public String getMobile() {
        return mobile;
    }

    public String getAuthCode() {
        return authCode;
    }

    public List<ChooseAccountDao> getPlatformUsers() {
        return platformUsers;
    }
}
