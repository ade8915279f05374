/*
 * Decides where the app goes once a login response arrives, based on which parts of LoginDataDao
 * are present. When a user is present, its details and the client role are committed to the login
 * preferences, and the analytics identity is set from the stored account id. The role is then read
 * back from those preferences to pick the home screen. Without a user, the response's company list
 * or account list is handed to a chooser screen with the auth code. The islogin flag and
 * PersonalModeHelper.onLoginSuccess are applied only on the paths that reach a main screen.
 */
package com.renmetra.yzf.publicmodel.login;

import android.os.Bundle;

import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.helper.PersonalModeHelper;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;
import com.renmetra.yzf.publicmodel.login.dao.LoginDataDao;
import com.renmetra.yzf.publicmodel.login.dao.UserDataDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.UserInfoSaver;
import com.renmetra.yzf.util.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;

public class LoginNavigator {

    public static void navigateAfterLogin(SuperActivity activity, LoginDataDao loginData, String loginAccount) {
        // Set before any branch, so it becomes true even when the response carries no user and
        // neither list and nothing else happens.
        PrefsUtil.putLoginBoolean("isShow", true);
        if (loginData.getUser() != null) {
            if (loginData.getCurrEnt() != null) {
                UserDataDao data = loginData.getUser();

                // commit() writes synchronously, so the role read back below from preferences
                // already reflects this response.
                PrefsUtil.getLoginPrefs().edit()
                        .putString("account_id", data.getId() + "")
                        .putString("token", data.getUserToken())
                        .putString("user_name", data.getUserName())
                        .putString("account", data.getLoginName())
                        .putString("mobile", data.getMobile())
                        .putString("photourl", data.getUserPic())
                        .putString("realName", data.getRealName())
                        .putString("currclientrole", loginData.getCurrClientRole())
                        .commit();
                // Only this branch saves the current enterprise; the branch without one goes on
                // without it.
                UserInfoSaver.saveEnterprise(loginData.getCurrEnt());
                Logger.log("DMZ", new Object[]{"currclientrole===" + PrefsUtil.getLoginString("currclientrole", "")});
                // Reads the account id that was just committed, so this must follow the write
                // above.
                SensorsDataAPI.sharedInstance().login(PrefsUtil.getAccountId());
                // Any role other than personal or business still lands on the personal main
                // screen. Each of the three outcomes records success and sets islogin.
                if (PrefsUtil.getLoginString("currclientrole", "").equals("personal")) {
                    activity.switchTo(PersonalMainActivity.class);
                    PersonalModeHelper.onLoginSuccess();
                    PrefsUtil.putLoginBoolean("islogin", true);
                } else if (PrefsUtil.getLoginString("currclientrole", "").equals("business")) {
                    activity.switchTo(BusinessMainActivity.class);
                    PersonalModeHelper.onLoginSuccess();
                    PrefsUtil.putLoginBoolean("islogin", true);
                } else {
                    activity.switchTo(PersonalMainActivity.class);
                    PersonalModeHelper.onLoginSuccess();
                    PrefsUtil.putLoginBoolean("islogin", true);
                }
            } else {

                UserDataDao data = loginData.getUser();

                PrefsUtil.getLoginPrefs().edit()
                        .putString("account_id", data.getId() + "")
                        .putString("token", data.getUserToken())
                        .putString("user_name", data.getUserName())
                        .putString("account", data.getLoginName())
                        .putString("mobile", data.getMobile())
                        .putString("photourl", data.getUserPic())
                        .putString("realName", data.getRealName())
                        .putString("currclientrole", loginData.getCurrClientRole())
                        .commit();
                SensorsDataAPI.sharedInstance().login(PrefsUtil.getAccountId());
                if (PrefsUtil.getLoginString("currclientrole", "").equals("personal")) {

                    activity.switchTo(PersonalMainActivity.class);
                    PersonalModeHelper.onLoginSuccess();
                    PrefsUtil.putLoginBoolean("islogin", true);
                } else if (PrefsUtil.getLoginString("currclientrole", "").equals("business")) {
                    // A business user with no current enterprise is sent to pick a company first.
                    // onLoginSuccess is not called and islogin is not set on this path.
                    activity.switchTo(LoginSelectCompanyActivity_.class);
                } else {
                    activity.switchTo(PersonalMainActivity.class);
                    PersonalModeHelper.onLoginSuccess();
                    PrefsUtil.putLoginBoolean("islogin", true);
                }

            }
        } else if (loginData.getEntList() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("authCode", loginData.getAuthCode());
            // The lists are stored as Serializable, so their runtime types must implement it or
            // the cast fails.
            bundle.putSerializable("listcompany", (Serializable) loginData.getEntList());
            bundle.putSerializable("listaccount", (Serializable) loginData.getPlatformUsers());
            activity.openActivity(ChooseCompanyActivity.class, bundle);
        } else if (loginData.getPlatformUsers() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("authCode", loginData.getAuthCode());
            bundle.putSerializable("listaccount", (Serializable) loginData.getPlatformUsers());
            activity.openActivity(ChooseAccountActivity.class, bundle);
        }
    }

}
