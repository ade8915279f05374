/*
 * Lists companies as string maps and lets the user activate an inactive one. Tapping a row whose
 * isActive is empty opens a four-box PasswordDialog, and the completed input is posted as an
 * activation request. On a success code the entry is marked active, the dialog is dismissed and
 * the whole list is written back through UserInfoSaver.saveCpvos. Inside an AddComapnyActivity, a
 * user with the business role is then offered a switch to that company: a login-choose request
 * whose success stores the corp info and opens BusinessMainActivity. The passwordDialog field is
 * shared state, and the later handlers dismiss whichever dialog was opened last.
 */
package com.renmetra.yzf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.index.companylist.AddComapnyActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.UserInfoSaver;
import com.renmetra.yzf.view.dialog.BaseCallDialog;
import com.renmetra.yzf.view.password.PasswordDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Company activation adapter.
 */
public class CompanyActiveAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Each map is read with the keys uname, p1, pk_gs, isActive and fcorp, the same five that
     * saveCompanyList writes back. An empty or missing isActive marks a company that is not yet
     * activated.
     */
    private ArrayList<HashMap<String, String>> companies;
    /**
     * Holds only the most recently created dialog. Both handleActivationResponse and
     * onCompanyLoggedIn dismiss this reference, so opening another dialog replaces the one they
     * will close.
     */
    private PasswordDialog passwordDialog;

    public CompanyActiveAdapter(Activity activity, ArrayList<HashMap<String, String>> companies) {
        this.companies = companies;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int i) {
        return companies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_company_active_, null);
            holder = new CompanyViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.company_nameTv);
            holder.orgNameView = (TextView) convertView.findViewById(R.id.dzjgNameTv);
            holder.statusView = (TextView) convertView.findViewById(R.id.company_status);
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }

        HashMap<String, String> company = companies.get(position);
        String uname = company.get("uname");
        holder.nameView.setText(uname);

        final String p1 = company.get("p1");
        final String isActive = company.get("isActive");
        // The status label shows only for inactive companies. INVISIBLE rather than GONE keeps the
        // label's space, so active and inactive rows lay out alike.
        if (TextUtils.isEmpty(isActive)) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        holder.orgNameView.setText(company.get("fcorp"));

        // A new listener is attached on every bind so that a recycled row captures this position's
        // isActive and p1. Active rows do nothing on click except the tracking call.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (TextUtils.isEmpty(isActive)) {
                    PasswordDialog.Builder builder = new PasswordDialog.Builder(activity)
                            .setBoxCount(4)
                            .setDotNotFocusedColor(R.color.black)
                            .setDotFocusedColor(R.color.black)
                            .setBoxMargin(6.0F)
                            .setCallback(new PasswordDialog.PasswordCallback() {
                                @Override
                                public void onComplete(String content) {
                                    requestActivation(position, content);
                                }
                            });
                    // p1 is passed to the builder's create. The dialog is kept in the field so the
                    // response handlers can dismiss it after the request returns.
                    passwordDialog = builder.create(p1);
                    passwordDialog.show();
                    toggleKeyboard();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return convertView;
    }

    /**
     * Posts the entered code together with the row's company fields. The position is carried into
     * the response so the same list entry is updated.
     */
    private void requestActivation(final int position, String key) {
        RequestParams params = buildActivationParams(position, key);
        HttpManager.getInstance().post(activity, "https://appapi.example" + ApiUrls.USER_ACTION, params,
                new JsonResponseHandler(activity, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // The body is decoded with the platform default charset before being
                        // parsed as JSON.
                        handleActivationResponse(new String(responseBody), position);
                    }
                });
    }

    private void handleActivationResponse(String body, int position) {
        try {
            // The reply must wrap "rescode" and "resmsg" in a "data" object. If "data" is absent,
            // root is null and the exception is caught, leaving the dialog open with an error
            // toast.
            JSONObject root = new JSONObject(body).optJSONObject("data");
            String code = root.optString("rescode");
            String msg = root.optString("resmsg");
            // Only CODE_NONE counts as success. Any other code shows the server's resmsg and
            // leaves the dialog open for another attempt.
            if (ResultCode2.CODE_NONE.equals(code)) {
                // The entry is marked active in memory before saving, so saveCompanyList stores
                // "1" and the next bind hides the status label.
                companies.get(position).put("isActive", "1");
                passwordDialog.dismiss();
                // Only inside AddComapnyActivity is notifyDataSetChanged called here and the
                // switch prompt considered. In any other host, the row's visible state is not
                // refreshed by this method.
                if (activity instanceof AddComapnyActivity) {
                    notifyDataSetChanged();
                    String trole = PrefsUtil.getLoginString("currclientrole", "");
                    // With the saved login role "business", the user is asked whether to switch.
                    // Any other role, including the empty default, gets a plain success toast.
                    if (trole.equals("business")) {
                        promptSwitchCompany(position);
                    } else {
                        ToastUtil2.showAppToast("激活成功");
                    }
                }
                // This runs on every success path, so after the role branch the server's resmsg is
                // toasted as a second message.
                ToastUtil2.showAppToast(msg);
                saveCompanyList();
            } else {
                ToastUtil2.showAppToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showAppToast("连接失败，请稍后重试");
        }
    }

    private void promptSwitchCompany(final int position) {
        new BaseCallDialog(activity, "公司激活成功，是否切换到该公司") {
            @Override
            public void onCall() {
                switchToCompany(position);
            }
        }.show();
    }

    /**
     * Both outcomes finish the current activity. On success, handleLoginResult may first start
     * BusinessMainActivity and finish it itself. A non-success code only toasts, and a network
     * failure only finishes.
     */
    private void switchToCompany(int position) {
        RequestParams params = buildActivateParams(companies.get(position));
        HttpManager.getInstance().post(activity, "https://appapi.example" + ApiUrls.LOGIN_CHOOSE,
                params, new JsonResponseHandler(activity, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        ApiResult result = ResponseParser.parseDataResult(responseBody);
                        handleLoginResult(result);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        activity.finish();
                    }
                });
    }

    private void handleLoginResult(ApiResult result) {
        // A success code hands the result's data object to onCompanyLoggedIn. Any other code only
        // toasts, and the caller still finishes the activity afterwards.
        if (result.getCode().equals(ResultCode2.CODE_NONE)) {
            onCompanyLoggedIn(result.getData());
        } else {
            ToastUtil2.showToast(activity, "连接失败，请稍后重试");
        }
    }

    /**
     * A login refused with "isaccorp" "Y" keeps the JPush alias and the saved corp info.
     */
    public void onCompanyLoggedIn(JSONObject body) {
        // For any isaccorp value other than "Y", the JPush alias is deleted and the returned
        // object is saved as corp info. The dialog is then dismissed and BusinessMainActivity is
        // opened before this activity ends.
        String isaccorp = body.optString("isaccorp");
        if ("Y".equals(isaccorp)) {
            ToastUtil2.showToast(activity, "会计公司账号，不可以登录");
        } else {
            JPushInterface.deleteAlias(activity, 1);
            UserInfoSaver.saveCorpInfo(body);
            passwordDialog.dismiss();
            activity.startActivity(new Intent(activity, BusinessMainActivity.class));
            activity.finish();
        }
    }

    /**
     * Builds the parameters for the login-choose request. ucode and account both take the saved
     * account, tcorp is sent empty and corp is the company's pk_gs. The common parameters are
     * added last by withCommonParams.
     */
    protected RequestParams buildActivateParams(Map<String, String> company) {
        RequestParams params = new RequestParams();
        params.put("tcorp", "");
        params.put("cname", company.get("uname"));
        params.put("operate", "202");
        params.put("ucode", PrefsUtil.getAccount());
        params.put("account", PrefsUtil.getAccount());
        params.put("account_id", PrefsUtil.getAccountId());
        params.put("uname", PrefsUtil.getUserName());
        params.put("corp", company.get("pk_gs"));
        return RequestParamsBuilder.withCommonParams(params);
    }

    /**
     * Rebuilds the JSON array from every entry, not only the changed one. If building throws, the
     * error is only logged and nothing is saved, because saveCpvos runs after the loop. Under
     * org.json, putting a null value removes the key, so an entry without isActive is stored
     * without that field.
     */
    private void saveCompanyList() {
        JSONArray arr = new JSONArray();
        try {
            for (int i = 0; i < companies.size(); i++) {
                HashMap<String, String> company = companies.get(i);
                JSONObject jsonCompany = new JSONObject();

                jsonCompany.put("uname", company.get("uname"));
                jsonCompany.put("p1", company.get("p1"));
                jsonCompany.put("pk_gs", company.get("pk_gs"));
                jsonCompany.put("isActive", company.get("isActive"));
                jsonCompany.put("fcorp", company.get("fcorp"));
                arr.put(jsonCompany);
            }
            UserInfoSaver.saveCpvos(arr.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleKeyboard() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Activation uses operate 211 and sends hcorp, cname and the entered code as acode. These are
     * wrapped with withCorpParams, unlike the login-choose parameters, which use withCommonParams.
     */
    private RequestParams buildActivationParams(int position, String key) {
        HashMap<String, String> company = companies.get(position);
        RequestParams params = new RequestParams();
        params.put("operate", "211");
        params.put("account", PrefsUtil.getAccount());
        params.put("hcorp", company.get("pk_gs"));
        params.put("cname", company.get("uname"));
        params.put("acode", key);
        return RequestParamsBuilder.withCorpParams(params);
    }

    class CompanyViewHolder {
        private TextView nameView;
        private TextView orgNameView;
        private TextView statusView;
    }
}
