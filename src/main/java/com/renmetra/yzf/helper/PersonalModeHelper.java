package com.renmetra.yzf.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that a step which starts a new first screen (the main screen after a
 * login, a role or company switch, the login screen after a password change) can close the
 * screens left under it. Each method is called right after the new screen was started, before it
 * is created, so "every open screen" is every screen but the new one.
 */
public class PersonalModeHelper {

    private static final List<Activity> openScreens = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            openScreens.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            openScreens.remove(activity);
        }
    };

    /**
     * Starts keeping the open screens; called once when the application is created.
     */
    public static void register(Application app) {
        app.unregisterActivityLifecycleCallbacks(tracker);
        app.registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * After a login opened the main screen: closes the login screens.
     */
    public static void onLoginSuccess() {
        finishOpenScreens();
    }

    /**
     * After a company chosen at login opened the business main screen: closes the company list
     * and the login screens.
     */
    public static void update() {
        finishOpenScreens();
    }

    /**
     * After a new password was set and the login screen opened: closes the find-password screens
     * and the old login screen.
     */
    public static void reset() {
        finishOpenScreens();
    }

    /**
     * After the switch to the personal role opened the personal main screen: closes the business
     * screens.
     */
    public static void enablePersonalMode() {
        finishOpenScreens();
    }

    /**
     * After the password was changed: the session ends, every screen closes and the login screen
     * opens; the account stays filled in.
     */
    public static void logout() {
        PrefsUtil.putLoginBoolean("islogin", false);
        finishOpenScreens();
        Intent intent = new Intent(DZFApp.appContext, LoginWithAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DZFApp.appContext.startActivity(intent);
    }

    private static void finishOpenScreens() {
        // A copy: a screen may leave the list while the others are finished.
        for (Activity activity : new ArrayList<>(openScreens)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
