/*
 * Creates an enterprise by name for the stored account, then steers the user to the next step that
 * the returned busiInfo calls for. On success, the subState of busiInfo picks one of three
 * dialogs. One chooses an agency on a map after location permission is granted. One collects a
 * four-digit code and posts it as an ActivateEnterprise request. One signs with the agency through
 * SignEnterprise. A failure code of 50125 offers to post this same request again with direct set
 * to true; other failures show the server message. The passwordDialog field links the code dialog
 * to activateWithPassword, which dismisses it.
 */
package com.renmetra.yzf.publicmodel.enterprise.requests;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.MapOrgActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.dialog.BaseCallDialog;
import com.renmetra.yzf.view.password.PasswordDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class AddEnterprise extends OkCodeHandler<EnterpriseItemDao> {

    private SuperActivity activity;
    private String entName;
    /**
     * Boxed, so after string concatenation it is sent as "true", "false" or "null".
     */
    private Boolean direct;

    public AddEnterprise(final SuperActivity activity, String entName, Boolean direct) {
        super(activity, true);
        this.activity = activity;
        this.entName = entName;
        this.direct = direct;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_ADD;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("userId", PrefsUtil.getAccountId());
        params.put("entName", entName);
        params.put("direct", direct + "");
        // Logs the direct flag together with the params serialized by Gson under the DMZ tag.
        Logger.debug("DMZ", new Object[]{"direct========" + direct + new Gson().toJson(params)});
        return params;
    }

    @Override
    public void handleSuccess(final ResponseWrapper<EnterpriseItemDao> response) {
        if (response.getData() != null) {
            final EnterpriseItemDao item = response.getData();
            // onRequestSuccess runs before any follow-up dialog. It also runs when busiInfo is
            // null or subState matches none of the branches, and in those cases nothing else
            // happens.
            activity.onRequestSuccess();

            final EnterpriseItemDao.BusiInfoBean busiInfo = item.getBusiInfo();
            if (busiInfo != null) {
                int subState = busiInfo.getSubState();
                // subState is compared against 101, 102 and 104 only; each match shows a
                // confirmation dialog whose onCall starts the next step.
                if (subState == 101) {
                    new BaseCallDialog(activity, "公司添加成功，请选择代账机构") {
                        @Override
                        public void onCall() {
                            //定位权限
                            String[] permissions = new String[]{Manifest.permission
                                    .ACCESS_COARSE_LOCATION, Manifest.permission
                                    .ACCESS_FINE_LOCATION};
                            // Asks under request code 10 for both location permissions.
                            // MapOrgActivity opens only when they are granted; otherwise a toast
                            // says the permission is needed.
                            PermissionDialogHelper.requestPermissions(activity, 10, new PermissionListener() {
                                @Override
                                public void onSucceed(int i, @NonNull List<String> list) {
                                    Intent intent = new Intent(activity, MapOrgActivity.class);
                                    // The extras hand MapOrgActivity the new enterprise id as a
                                    // string, the corp and tcorp values from busiInfo, and the
                                    // enterprise name.
                                    intent.putExtra("entId", item.getId() + "");
                                    intent.putExtra("corp", busiInfo.getCorp());
                                    intent.putExtra("tcorp", busiInfo.getTcorp());
                                    intent.putExtra("cname", item.getEntName());
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFailed(int i, @NonNull List<String> list) {
                                    ToastUtil2.showAppToast(activity.getString(R.string.location_permission_str));
                                }
                            }, ResourceUtil.getString(R.string.you_need_open_location_confirm_str), permissions);
                        }
                    }.show();
                } else if (subState == 102) {
                    //激活
                    new BaseCallDialog(activity, "公司添加成功，是否激活") {
                        @Override
                        public void onCall() {
                            PasswordDialog.Builder builder = new PasswordDialog.Builder(activity)
                                    .setBoxCount(4) // 设置密码框的个数
                                    .setDotNotFocusedColor(R.color.black)
                                    .setDotFocusedColor(R.color.black)
                                    .setBoxMargin(6.0F)
                                    .setCallback(new PasswordDialog.PasswordCallback() {
                                        @Override
                                        public void onComplete(String password) {
                                            // The entered code and the enterprise id go to
                                            // activateWithPassword, which needs passwordDialog
                                            // assigned; that happens a few lines below, before the
                                            // dialog is shown.
                                            activateWithPassword(password, item.getId() + "");
                                        }
                                    });

                            // Stored in the field so activateWithPassword can dismiss it; create
                            // receives the ftel value from busiInfo.
                            passwordDialog = builder.create(busiInfo.getFtel());
                            passwordDialog.show();
                            // Called right after show, toggleSoftInput with HIDE_NOT_ALWAYS flips
                            // the soft keyboard state.
                            hideKeyboard();
                        }
                    }.show();

                } else if (subState == 104) {
                    //签约
                    new BaseCallDialog(activity, "公司添加成功，是否签约") {
                        @Override
                        public void onCall() {
                            // Signs the new enterprise with the agency id carried on the returned
                            // item.
                            HttpManager.getInstance().repost(activity, new SignEnterprise(activity, item.getId() + "", item.getAgencyEntId()));
                        }
                    }.show();
                }
            }

        }
    }

    private PasswordDialog passwordDialog;

    @Override
    public void handleFailure(final ResponseWrapper<EnterpriseItemDao> response) {
        // For 50125 the same name is posted again with direct true, and that new handler keeps
        // this same rule, so another 50125 answer brings this dialog back.
        if (response.getCode() == 50125) {
            //待加入的公司
            new BaseCallDialog(activity, "您的添加的公司已存在,是否加入") {
                @Override
                public void onCall() {
                    HttpManager manager = HttpManager.getInstance();
                    manager.repost(activity, new AddEnterprise(activity, entName, true));
                }
            }.show();

        } else {
            ToastUtil2.showAppToast(response.getMessage());
        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The password becomes the activeCode of an ActivateEnterprise request. The dialog is
     * dismissed after the request is handed to HttpManager.repost, so passwordDialog must already
     * be set.
     */
    private void activateWithPassword(String s, final String enterpriseId) {
        HttpManager manager = HttpManager.getInstance();
        manager.repost(activity, new ActivateEnterprise(activity, enterpriseId, s));
        passwordDialog.dismiss();
    }
}
