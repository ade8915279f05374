/*
 * Requests the saved invoice info and routes the parsed result. The constructor picks the mode.
 * With a fragment, activity stays null and the handler drives the page state, fills the fragment
 * and shows the activity's buttons. With an Activity, it only parses the data or toasts the
 * message. The test activity == null is the only switch between the two modes, in every callback.
 */
package com.renmetra.yzf.activity.mine.kpinfo.request;

import android.app.Activity;

import com.renmetra.yzf.activity.mine.kpinfo.dao.KpInfoDao;
import com.renmetra.yzf.activity.mine.kpinfo.fragment.KpInfoFragment;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import com.renmetra.yzf.base.AbsBaseFragment;

public class KpInfoQueryHandler extends JsonResponseHandler {

    /**
     * Set only by the fragment constructor. In activity mode it stays null, and each use is
     * guarded by activity == null.
     */
    KpInfoFragment fragment;

    /**
     * Null in fragment mode; a non-null value selects activity mode.
     */
    private Activity activity;

    public KpInfoQueryHandler(KpInfoFragment fragment, boolean loading) {
        // The loading flag is passed to the base handler; the activity constructor passes no such
        // flag.
        super(fragment, loading);
        this.fragment = fragment;
    }

    public KpInfoQueryHandler(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.BILL_HANDLE_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Only this operate value and the common corp parameters are sent; the query carries no
        // field values.
        params.put("operate", "9");
        //添加公共参数
        params = RequestParamsBuilder.withCorpParams(params);
        return params;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);

        if (activity == null) {
            // The content state is shown before parsing, so if handling then throws, the catch
            // switches the page to the error state instead.
            fragment.showPageState(AbsBaseFragment.STATE_CONTENT);
        }

        ApiResult result = ResponseParser.parseDataResult(responseBody);
        handleQueryResponse(result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        if (activity == null) {
            // A network failure ends like a handling exception below: the company fields are
            // locked and the page shows state 5.
            fragment.disableEditing();
            fragment.showPageState(5);
        }
    }

    /**
     * 处理正常请求响应
     */
    private void handleQueryResponse(ApiResult result) {
        try {
            if (activity == null) {
                // Only CODE_NONE counts as success. Any other code shows the server message and
                // locks the company fields without filling them.
                if (ResultCode2.CODE_NONE.equals(result.getCode())) {
                    // The buttons are shown only after the info has been parsed and shown.
                    String jsString = result.getData().toString();
                    KpInfoDao dao = JsonUtil.fromJson(jsString, KpInfoDao.class);
                    fragment.showKpInfo(dao);
                    fragment.showActivityButtons();
                } else {
                    fragment.showToast(result.getMsg());
                    fragment.disableEditing();
                }
            } else {
                if (ResultCode2.CODE_NONE.equals(result.getCode())) {
                    String jsString = result.getData().toString();
                    KpInfoDao dao = JsonUtil.fromJson(jsString, KpInfoDao.class);
                } else {
                    ToastUtil2.showAppToast(result.getMsg());
                }
            }

        } catch (Exception e) {
            // Parsing and UI errors, including a null data or usergrade, are logged. In fragment
            // mode the page shows the error state and the company fields stay read-only.
            e.printStackTrace();
            if (activity == null) {
                fragment.disableEditing();
                fragment.showPageState(5);
            }
        }
    }
}
