/*
 * Loads the list of news categories and hands the parsed rows to the home fragment that issued the
 * request. The type string decides the cast: "bus" targets the business home fragment and any
 * other value the personal one, so the two must match. Failure handling is left to the base
 * handler.
 */
package com.renmetra.yzf.activity.business.fragment.request;

import android.support.v4.app.Fragment;

import com.renmetra.yzf.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.yzf.activity.business.fragment.dao.NewTypeDao;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 头条类型选择器接口
 */

public class NewTypeRequest extends JsonResponseHandler {

    private Fragment mFragment;
    private final String mType;
    private ArrayList<String> typeNames = new ArrayList<>();
    private ArrayList<String> typeIds = new ArrayList<>();

    public NewTypeRequest(Fragment fragment, String type) {
        super(fragment, false);
        this.mType = type;
        mFragment = fragment;

    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.NEWS_TYPE_LIST;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        super.onSuccess(statusCode, headers, responseBytes);
        String s = new String(responseBytes);
        NewTypeDao dao = JsonUtil.fromJson(s,NewTypeDao.class);
        // Rows are delivered only when the parsed response reports success, and they are passed on
        // without a size check.
        if(dao.isSuccess()){
            if(mType.equals("bus")){
                ((BusinessHomeFragment)mFragment).onNewsTypesLoaded(dao.getRows());
            }else{
                ((PersonalHomeFragment)mFragment).onNewsTypesLoaded(dao.getRows());
            }
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(i, headers, bytes, throwable);
    }

    @Override
    public RequestParams getParams() {
        // No parameters are supplied for this request.
        return null;
    }
}
