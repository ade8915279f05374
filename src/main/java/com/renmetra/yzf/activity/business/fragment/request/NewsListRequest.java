/*
 * Loads the news list for one category id and delivers the parsed rows to the home fragment that
 * started the request. The category string decides the cast: "bus" goes to the business home
 * fragment and any other value to the personal one, so the caller must pass a matching fragment.
 * Only a response whose success flag is set reaches the fragment.
 */
package com.renmetra.yzf.activity.business.fragment.request;

import android.support.v4.app.Fragment;

import com.renmetra.yzf.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.yzf.activity.business.fragment.dao.NewsListDao;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 头条列表接口
 */

public class NewsListRequest extends JsonResponseHandler {

    /**
     * Category id sent as the "id" request parameter.
     */
    private final String newsId;
    private Fragment mFragment;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private final String category;

    public NewsListRequest(Fragment fragment, String id, String category) {
        super(fragment, false);
        this.newsId = id;
        this.category = category;
        mFragment = fragment;

    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.NEWS_LIST;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        p.put("id", newsId);

        return p;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        super.onSuccess(statusCode, headers, responseBytes);
        String s = new String(responseBytes);
        NewsListDao dao = JsonUtil.fromJson(s,NewsListDao.class);
        // Unlike HomeDataRequest, rows are handed on without an emptiness check once the success
        // flag is set.
        if(dao.isSuccess()){
            if(category.equals("bus")){
                ((BusinessHomeFragment)mFragment).onNewsListLoaded(dao.getRows());
            }else{
                ((PersonalHomeFragment)mFragment).onNewsListLoaded(dao.getRows());
            }
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(i, headers, bytes, throwable);
    }
}
