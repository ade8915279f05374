/*
 * Loads the company list for the company-picker screen and drives that screen from the answer.
 * getParams marks the call with operate 203 and adds the shared common parameters. onSuccess
 * parses the JSON body, stores the cpvos list as a JSON string through UserInfoSaver, and shows
 * either the sub-companies or an empty state. onFailure shows a network error view that invites a
 * retry.
 */
package com.renmetra.yzf.publicmodel.login.request;

import android.util.Log;
import android.widget.Toast;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;
import com.renmetra.yzf.publicmodel.login.dao.CompanyListDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.UserInfoSaver;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 选择公司
 *
 */
public class CompanyListHandler extends JsonResponseHandler {
    private LoginSelectCompanyActivity_ activity;

    public CompanyListHandler(LoginSelectCompanyActivity_ activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The base handler runs first, before the body is parsed.
        super.onSuccess(statusCode, headers, responseBody);
        try {
            // A parse error, or any exception thrown in the branches below, lands in the catch and
            // logs the error, shows a short message and closes the screen.
            CompanyListDao response = JsonUtil.fromJson(new String(responseBody), CompanyListDao.class);
            if (response.getData() != null) {
                // cpvos are saved whenever data is present, even when there are no sub-companies
                // to show.
                UserInfoSaver.saveCpvos(new Gson().toJson(response.getData().getCpvos()));
                // A null list and an empty list both count as no company, and the screen stays
                // open here, unlike the null-data case below.
                if (response.getData().getSubcorpvos() == null || response.getData().getSubcorpvos().size() == 0) {
                    activity.showNoCompany();
                } else {
                    activity.showSubCompanies(response.getData().getSubcorpvos());
                }
            } else {
                // With no data at all, the empty state is shown and then the screen is closed at
                // once.
                activity.showNoCompany();
                activity.finish();
            }
        } catch (Exception e) {
            Log.e("CompanyListHandler", "company list handling failed", e);
            Toast.makeText(activity, "数据加载出错", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Unlike a parse error, a network failure keeps the screen open with an error image and a
        // tap-to-retry text.
        activity.showError(R.mipmap.worklog_no_, "网络出错,点击重试");
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGIN_DO;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The operate value is sent as a string and is the only call-specific parameter;
        // withCommonParams adds the rest.
        params.put("operate", "203");

        return RequestParamsBuilder.withCommonParams(params);
    }
}
