/*
 * Copies company and account data from server JSON into the shared app settings file that
 * PrefsUtil reads. saveCorpInfo and saveHxCorpInfo each read one response shape, rename some
 * fields on the way and join province, city and area into one normalized address. saveEnterprise
 * wipes the settings file, records the chosen enterprise's id and name, then turns its
 * PlatformBusiInfo into JSON with Gson and passes it to saveCorpInfo. saveCpvos writes to a
 * separate file, so the clear in saveEnterprise leaves it untouched.
 */
package com.renmetra.yzf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.dao.PlatformBusiInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoSaver {
    // 保存用户公司信息
    public static void saveCorpInfo(JSONObject obj) {
        // The whole body sits in one try, and commit is its last step. Any exception before it,
        // including one from a null obj, leaves the file unchanged and is only printed.
        SharedPreferences sharedPreferences = PrefsUtil.getDzfPrefs();
        try{
            // optString yields an empty string for a missing key, so absent fields overwrite
            // earlier stored values with empty strings rather than keeping them.
            String advertvos = obj.optString("advertvos");
            String fname = obj.optString("fname");
            String ftel = obj.optString("ftel");
            String baccount = obj.optString("baccount");
            String bdata = obj.optString("bdata");
            String corpaddr = obj.optString("corpaddr");
            String corplongitude = obj.optString("corplongitude");
            String corpname = obj.optString("corpname");
            // Server key names are mapped to stored ones here and in the editor chain below:
            // pk_corp becomes corp, corpaddr becomes caddr and photopath becomes photourl.
            String corp = obj.optString("pk_corp");
            String corplatitude = obj.optString("corplatitude");
            String svorg = obj.optString("pk_svorg");
            String isaccorp = obj.optString("isaccorp");
            String tcorp = obj.optString("tcorp");
            String isdemo = obj.optString("isdemo");
            String isys = obj.optString("isys");
            String logopath = obj.optString("logopath");
            String permitpath = obj.optString("permitpath");
            String photourl = obj.optString("photopath");
            String grade = obj.optString("usergrade");
            String accname = obj.optString("accname");
            String soccre = obj.optString("soccre");
            String legalbody = obj.optString("legalbody");
            String idustry = obj.optString("idustry");
            // Worked example: province 北京市, city 市辖区 and area 东城区 join to 北京市市辖区东城区, and removing
            // 市辖区 leaves 北京市东城区. The other replacements collapse a doubled 县 and shorten the
            // remaining patterns.
            String address = obj.optString("province") + obj.optString("city") + obj.optString("area");
            if (!TextUtils.isEmpty(address)) {
                address = address.replace("市辖区", "");
                address = address.replace("县县", "县");
                address = address.replace("市区", "");
                address = address.replace("市县", "市");
            }
            String chargedept = obj.optString("chargedept");

            // One editor collects all the writes, and none reaches the file until commit below.
            // unrcount is stored as "0" when the field is missing or JSON null, since isNull
            // covers both cases.
            SharedPreferences.Editor editor = sharedPreferences.edit()
                    .putString("baccount", baccount)
                    .putString("bdata", bdata)
                    .putString("caddr", corpaddr)
                               .putString("isaccorp", isaccorp)
                               .putString("corp", corp)
                               .putString("corplatitude", corplatitude)
                               .putString("tcorp", tcorp)
                               .putString("isdemo", isdemo)
                               .putString("corplongitude", corplongitude)
                               .putString("usergrade", grade)
                               .putString("isys", isys)
                               .putString("logopath", logopath)
                               .putString("permitpath", permitpath)
                               .putString("photourl", photourl)
                               .putString("accname", accname)
                               .putString("lguuid", obj.optString("lguuid"))
                               .putString("advertvos", advertvos.toString())
                               .putString("fname", fname)
                               .putString("ftel", ftel)
                               .putString("soccre", soccre)
                               .putString("legalbody", legalbody)
                               .putString("idustry", idustry)
                               .putString("address", address)
                               .putString("chargedept", chargedept)
                               .putString("chargedept_num", obj.optString("chargedept_num"))
                               .putString("chargedeptname", obj.optString("chargedeptname"))
                               .putString("bbillapply", obj.optString("bbillapply"))
                               .putString("pwdcode", obj.optString("pwdcode"))
                               .putString("begdate", obj.optString("begdate"))
                               .putString("unrcount", obj.isNull("unrcount") ? "0" : obj.optString("unrcount"))
                               .putString("priid", obj.optString("priid"))
                               .putString("sh", obj.optString("sh"))
                               .putString("khh", obj.optString("khh"))
                               .putString("khzh", obj.optString("khzh"))
                               .putString("kpdh", obj.optString("kpdh"))
                               .putString("invite_url",obj.optString("invite_url"))
            ;
            // fcode and inner_code are written only when non-empty, so unlike the fields above
            // they keep their previous stored values when the response omits them.
            if (!TextUtils.isEmpty(obj.optString("fcode"))) {
                editor.putString("fcode", obj.optString("fcode"));
            }
            if (!TextUtils.isEmpty(obj.optString("inner_code"))) {
                editor.putString("inner_code", obj.optString("inner_code"));
            }
            // pk_svorg is stored only when it is a non-empty JSON array, and then only its first
            // element. A plain string value passes the emptiness check, but optJSONArray returns
            // null for it, so nothing is written.
            if (!TextUtils.isEmpty(svorg)) {
                if (obj.optJSONArray("pk_svorg") != null && obj.optJSONArray("pk_svorg").length() != 0) {
                    String svOrg = obj.optJSONArray("pk_svorg").get(0).toString();
                    editor.putString("pk_svorg", svOrg);
                    Log.d("TAG","pk_svorg====="+svOrg);
                }
            }

            // commit saves everything collected above in one write before returning.
            editor.commit();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as saveCorpInfo for a response that carries cname, corp and caddr directly. It
     * also stores hximaccountid, hximpwd and hxuuid, and writes cname, which saveCorpInfo does
     * not. Exceptions are swallowed without printing.
     */
    public static void saveHxCorpInfo(JSONObject obj) {
        SharedPreferences sharedPreferences = PrefsUtil.getDzfPrefs();
        try{
            String advertvos = obj.optString("advertvos");
            String fname = obj.optString("fname");
            String ftel = obj.optString("ftel");
            String baccount = obj.optString("baccount");
            String bdata = obj.optString("bdata");
            String caddr = obj.optString("caddr");
            String corplongitude = obj.optString("corplongitude");
            String cname = obj.optString("cname");
            String corp = obj.optString("corp");
            String corplatitude = obj.optString("corplatitude");
            String svorg = obj.optString("pk_svorg");
            String isaccorp = obj.optString("isaccorp");
            String tcorp = obj.optString("tcorp");
            String isdemo = obj.optString("isdemo");
            String isys = obj.optString("isys");
            String logopath = obj.optString("logopath");
            String permitpath = obj.optString("permitpath");
            String grade = obj.optString("usergrade");
            String photopath = obj.optString("photopath");
            String hxaccountid = obj.optString("hximaccountid");
            String hxpwd = obj.optString("hximpwd");
            String hxuuid = obj.optString("hxuuid");
            String accname = obj.optString("accname");
            String soccre = obj.optString("soccre");
            String legalbody = obj.optString("legalbody");
            String idustry = obj.optString("idustry");
            // Unlike saveCorpInfo, the replacements run without an emptiness check; on an empty
            // string they have no effect, so the result is the same.
            String address = obj.optString("province") + obj.optString("city") + obj.optString("area");
            address = address.replace("市辖区", "");
            address = address.replace("县县", "县");
            address = address.replace("市区", "");
            address = address.replace("市县", "市");
            String chargedept = obj.optString("chargedept");

            // chargedeptname, pwdcode, sh, khh, khzh and kpdh are not written here, so values left
            // by an earlier saveCorpInfo survive this call.
            SharedPreferences.Editor editor = sharedPreferences.edit()
                    .putString("baccount", baccount)
                    .putString("bdata", bdata)
                    .putString("caddr", caddr)
                               .putString("isaccorp", isaccorp)
                               .putString("cname", cname)
                               .putString("corp", corp)
                               .putString("corplatitude", corplatitude)
                               .putString("tcorp", tcorp)
                               .putString("isdemo", isdemo)
                               .putString("corplongitude", corplongitude)
                               .putString("usergrade", grade)
                               .putString("isys", isys)
                               .putString("logopath", logopath)
                               .putString("permitpath", permitpath)
                               .putString("photourl", photopath)
                               .putString("hximaccountid", hxaccountid)
                               .putString("hximpwd", hxpwd)
                               .putString("hxuuid", hxuuid)
                               .putString("lguuid", obj.optString("lguuid"))
                               .putString("accname", accname)
                               .putString("advertvos", advertvos.toString())
                               .putString("fname", fname)
                               .putString("ftel", ftel)
                               .putString("soccre", soccre)
                               .putString("legalbody", legalbody)
                               .putString("idustry", idustry)
                               .putString("address", address)
                               .putString("chargedept", chargedept)
                               .putString("chargedept_num", obj.optString("chargedept_num"))
                               .putString("bbillapply", obj.optString("bbillapply"))
                               .putString("begdate", obj.optString("begdate"))
                               .putString("unrcount", obj.isNull("unrcount") ? "0" : obj.optString("unrcount"))
                               .putString("priid", obj.optString("priid"))
                               .putString("invite_url",obj.optString("invite_url"))
            ;
            if (!TextUtils.isEmpty(obj.optString("fcode"))) {
                editor.putString("fcode", obj.optString("fcode"));
            }
            if (!TextUtils.isEmpty(obj.optString("inner_code"))) {
                editor.putString("inner_code", obj.optString("inner_code"));
            }
            // Same first-element rule for pk_svorg as in saveCorpInfo.
            if (!TextUtils.isEmpty(svorg)) {
                if (obj.optJSONArray("pk_svorg") != null && obj.optJSONArray("pk_svorg").length() != 0) {
                    String svOrg = obj.optJSONArray("pk_svorg").get(0).toString();
                    editor.putString("pk_svorg", svOrg);
                    Log.d("TAG","pk_svorg====="+svOrg);
                }
            }

            editor.commit();
        }catch (Exception e){}

    }

    /**
     * Writes to dzfconfig_fix rather than the file PrefsUtil manages, so the clear in
     * saveEnterprise does not remove it; commit blocks until the value is saved.
     */
    public static void saveCpvos(String cpvos) {
        DZFApp.appContext.getSharedPreferences("dzfconfig_fix",
                Context.MODE_PRIVATE)
                         .edit()
                         .putString("cpvos", cpvos)
                         .commit();
    }

    /**
     * Three separate commits run in order: wipe dzfconfig, store companyId and cname, then add the
     * corp fields through saveCorpInfo. saveCorpInfo edits without clearing and writes neither of
     * those two keys, so both survive it. The clear also drops the fcode, inner_code and pk_svorg
     * left from the previous enterprise, which saveCorpInfo writes only conditionally. Without
     * PlatformBusiInfo, only companyId and cname remain.
     */
    public static void saveEnterprise(EnterpriseItemDao itemDao){
        SharedPreferences sharedPreferences = PrefsUtil.getDzfPrefs();
        sharedPreferences.edit().clear().commit();

        sharedPreferences.edit()
                .putString("companyId",itemDao.getId()+"")
                .putString("cname",itemDao.getEntName()).commit();

        try {
            if (itemDao.getPlatformBusiInfo() != null) {
                PlatformBusiInfo info =  itemDao.getPlatformBusiInfo();
                // Gson turns PlatformBusiInfo into JSON text keyed by its serialized field names,
                // and saveCorpInfo looks fields up by those names. Any key it reads that the
                // object lacks is stored as an empty string.
                JSONObject obj = new JSONObject(new Gson().toJson(info));
                Logger.log("DMZ",new Gson().toJson(info));
                UserInfoSaver.saveCorpInfo(obj);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
