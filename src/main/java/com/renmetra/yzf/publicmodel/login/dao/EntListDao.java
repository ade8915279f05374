package com.renmetra.yzf.publicmodel.login.dao;

import java.io.Serializable;

/**
 * A company to choose at login (LoginDataDao.entList). Serializable: the list travels to
 * ChooseCompanyActivity in the intent.
 */
public class EntListDao implements Serializable {

    private String entId;
    private String entName;

    public String getEntId() {
        return entId;
    }

    public String getEntName() {
        return entName;
    }
}
