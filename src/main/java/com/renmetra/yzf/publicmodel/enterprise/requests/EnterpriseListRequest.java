/*
 * Loads one page of enterprises matching a name and type for the stored account and hands it to
 * whichever screen listType names. The request body is a JSON entity built in getEntity with a
 * fixed page size of 20, while getParams returns null. On success the activity is cast to the
 * screen type that matches listType. On failure the activity, cast to AbsBaseActivity, is always
 * told through onLoadFailed.
 */
package com.renmetra.yzf.publicmodel.enterprise.requests;

import com.renmetra.yzf.activity.index.companylist.SearchCompanyActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;
import com.renmetra.yzf.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class EnterpriseListRequest extends OkCodeHandler<EnterpriseListDao> {
    private String entName;
    private int type;
    /**
     * Defaults to 1, but the constructor always overwrites it with the caller's page number.
     */
    private int pageNo = 1;
    private SuperActivity activity;
    private final String listType;

    /**
     * 展示公司列表
     */
    public EnterpriseListRequest(final SuperActivity activity, String entName, int
            type, int pageNo, String listType, boolean show) {
        // show is passed to the base handler unchanged, unlike the other requests here, which pass
        // true or nothing.
        super(activity, show);
        this.activity = activity;
        this.entName = entName;
        this.type = type;
        this.pageNo = pageNo;
        this.listType = listType;
    }


    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_LIST_PAGE;
    }

    @Override
    public RequestParams getParams() {
        return null;
    }
    @Override
    public HttpEntity getEntity() {
        Map<String, String> map2 = new HashMap<>();
        map2.put("userId", PrefsUtil.getAccountId());
        map2.put("entName", entName);
        map2.put("type", type + "");
        // Numbers are sent as strings, so page 3 becomes "3" alongside pageSize "20".
        map2.put("pageNo", pageNo + "");
        map2.put("pageSize", "20");
        return RequestParamsBuilder.toJsonEntity(map2);
    }

    @Override
    public void handleSuccess(final ResponseWrapper<EnterpriseListDao> response) {
        final EnterpriseListDao dao = response.getData();
        if (dao != null) {
            // The values add, login and search each pick a specific screen, and anything else goes
            // to CompanyListActivity_. The activity must really be that type or the cast throws
            // ClassCastException, and a null listType throws NullPointerException here.
            if (listType.equals("add")) {
                ((MyComapnyListActivity) activity).showMyCompanies(dao);
            } else if (listType.equals("login")) {
                ((LoginSelectCompanyActivity_) activity).showLoginCompanies(dao);
            } else if (listType.equals("search")) {
                ((SearchCompanyActivity) activity).showSearchResult(dao);
            } else {
                ((CompanyListActivity_) activity).showCompanies(dao);
            }
        }
    }

    @Override
    public void handleFailure(final ResponseWrapper<EnterpriseListDao> response) {
        // Code 30502 suppresses only the toast; onLoadFailed still runs.
        if (response.getCode() != 30502) {
            ToastUtil2.showAppToast(response.getMessage());
        }
        ((AbsBaseActivity) activity).onLoadFailed();
    }
}
