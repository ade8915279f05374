/*
 * Read-only holder of the user's identity, token and profile fields. It has getters but no
 * setters, and id stays 0 unless whatever builds the object sets it.
 */
package com.renmetra.yzf.publicmodel.login.dao;

/**
 * The signed-in user of a login answer; LoginNavigator keeps it in the login prefs.
 */
public class UserDataDao {

    private long id;
    private String userToken;
    private String userName;
    private String loginName;
    private String mobile;
    private String userPic;
    private String realName;

    public long getId() {
        return id;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getRealName() {
        return realName;
    }
}
