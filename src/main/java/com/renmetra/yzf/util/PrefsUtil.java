/*
 * Gives static access to two private SharedPreferences files, one for general app settings and one
 * for login data. Each is opened lazily from DZFApp.appContext and cached in a static field. Every
 * accessor repeats the null check, so any of them can be called first, but appContext must already
 * be set. String writes use commit, which blocks until the data is written; boolean writes use
 * apply, which updates memory at once and saves in the background. The named getters at the end
 * read fixed keys, and most default to null.
 */
package com.renmetra.yzf.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmetra.yzf.DZFApp;

public class PrefsUtil {
    /**
     * Android returns one SharedPreferences instance per file name within a process, so two
     * threads that both see null here still end up holding the same object.
     */
    private static SharedPreferences dzfPrefs,loginPrefs;

    //------------------------------------------------------------------------
    //应用配置文件，通用
    public static SharedPreferences getDzfPrefs(){
        if( null==dzfPrefs ){
            dzfPrefs = DZFApp.appContext.getSharedPreferences("dzfconfig",
                    Context.MODE_PRIVATE);
        }
        return dzfPrefs;
    }

    public static SharedPreferences getLoginPrefs(){
        if( null==loginPrefs ){
            loginPrefs = DZFApp.appContext.getSharedPreferences("loginfconfig",
                    Context.MODE_PRIVATE);
        }
        return loginPrefs;
    }

    public static void putDzfString(String key, String value){
        if( null==dzfPrefs ){
            dzfPrefs = DZFApp.appContext.getSharedPreferences("dzfconfig",
                    Context.MODE_PRIVATE);
        }

        dzfPrefs.edit().putString(key, value).commit();
    }

    public static String getDzfString(String key, String defValue){
        if( null==dzfPrefs ){
            dzfPrefs = DZFApp.appContext.getSharedPreferences("dzfconfig",
                    Context.MODE_PRIVATE);
        }

        return dzfPrefs.getString(key, defValue);
    }

    public static void putDzfBoolean(String key, boolean value){
        if( null==dzfPrefs ){
            dzfPrefs = DZFApp.appContext.getSharedPreferences("dzfconfig",
                    Context.MODE_PRIVATE);
        }

        dzfPrefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getDzfBoolean(String key, boolean defValue){
        if( null==dzfPrefs ){
            dzfPrefs = DZFApp.appContext.getSharedPreferences("dzfconfig",
                    Context.MODE_PRIVATE);
        }
        return dzfPrefs.getBoolean(key, defValue);
    }

    public static void putLoginString(String key, String value){
        if( null==loginPrefs ){
            loginPrefs = DZFApp.appContext.getSharedPreferences("loginfconfig",
                    Context.MODE_PRIVATE);
        }

        loginPrefs.edit().putString(key, value).commit();
    }

    public static String getLoginString(String key, String defValue){
        if( null==loginPrefs ){
            loginPrefs = DZFApp.appContext.getSharedPreferences("loginfconfig",
                    Context.MODE_PRIVATE);
        }

        return loginPrefs.getString(key, defValue);
    }

    public static void putLoginBoolean(String key, boolean value){
        if( null==loginPrefs ){
            loginPrefs = DZFApp.appContext.getSharedPreferences("loginfconfig",
                    Context.MODE_PRIVATE);
        }

        loginPrefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getLoginBoolean(String key, boolean defValue){
        if( null==loginPrefs ){
            loginPrefs = DZFApp.appContext.getSharedPreferences("loginfconfig",
                    Context.MODE_PRIVATE);
        }
        return loginPrefs.getBoolean(key, defValue);
    }

    /**
     * These read keys from the login file and return null when nothing has been stored under them.
     */
    public static String getAccount(){
        return getLoginString("account",null);
    }

    public static String getMobile(){
        return getLoginString("mobile",null);
    }

    public static String getAccountId(){
        return getLoginString("account_id",null);
    }

    public static String getToken(){
        return getLoginString("token",null);
    }

    public static String getUserName(){
        return getLoginString("user_name",null);
    }

    /**
     * Returns false both when the flag was never stored and when it was stored as false.
     */
    public static boolean isLogin(){
        return getLoginBoolean("islogin",false);
    }

    /**
     * These read keys from the app settings file, which UserInfoSaver fills from server data;
     * corp, tcorp, usergrade and isys come from saveCorpInfo or saveHxCorpInfo.
     */
    public static String getCorp(){
        return getDzfString("corp",null);
    }

    public static String getTcorp(){
        return getDzfString("tcorp",null);
    }

    /**
     * cname is written by saveHxCorpInfo and saveEnterprise, but not by saveCorpInfo.
     */
    public static String getCname(){
        return getDzfString("cname",null);
    }

    public static String getUserGrade(){
        return getDzfString("usergrade",null);
    }

    public static String getIsys(){
        return getDzfString("isys",null);
    }

    /**
     * Defaults to an empty string rather than null; saveCorpInfo fills this key from the server's
     * photopath field.
     */
    public static String getPhotoUrl(){
        return getDzfString("photourl","");
    }

    public static String getInviteUrl(){
        return getDzfString("invite_url",null);
    }

    /**
     * companyId is written only by saveEnterprise, right after it clears this file.
     */
    public static String getCompanyId() {
        return getDzfString("companyId",null);
    }
}
