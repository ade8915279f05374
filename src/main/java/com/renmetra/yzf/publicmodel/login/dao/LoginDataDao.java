package com.renmetra.yzf.publicmodel.login.dao;

import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;

import java.util.List;

/**
 * The "data" of a login answer (password, SMS code, register, auth code, shortcut login). Either
 * a user is signed in (user, with currEnt when a company is current), or the login is not
 * finished yet: entList asks for a company, platformUsers for an account, both to be sent back
 * with authCode.
 */
public class LoginDataDao {

    private UserDataDao user;
    private EnterpriseItemDao currEnt;
    /**
     * "personal" or "business".
     */
    private String currClientRole;
    private List<EntListDao> entList;
    private List<ChooseAccountDao> platformUsers;
    private String authCode;

    public UserDataDao getUser() {
        return user;
    }

    public EnterpriseItemDao getCurrEnt() {
        return currEnt;
    }

    public String getCurrClientRole() {
        return currClientRole;
    }

    public List<EntListDao> getEntList() {
        return entList;
    }

    public List<ChooseAccountDao> getPlatformUsers() {
        return platformUsers;
    }

    public String getAuthCode() {
        return authCode;
    }
}
