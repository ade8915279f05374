package com.renmetra.yzf.publicmodel.login.dao;

import java.io.Serializable;

/**
 * An account to choose at login or when finding a password (platformUsers). Rows of type "2"
 * are shown with a tag and cannot be chosen. Serializable: the list travels to
 * ChooseAccountActivity and ChoosePhoneActivity in the intent.
 */
public class ChooseAccountDao implements Serializable {

    private String id;
    private String type;
    private String loginName;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }
}
