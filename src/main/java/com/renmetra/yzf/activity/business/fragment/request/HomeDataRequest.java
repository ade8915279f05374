/*
 * Loads either the home header images or the home row list, chosen by the type code passed in, and
 * hands the result to the home fragment that started the request. The fragmentType string decides
 * which of two fragment classes the stored Fragment is cast to, so the caller must pass a fragment
 * whose class matches it. The response body is parsed here, and only a status of 200 with a
 * non-empty rows list reaches the fragment.
 */
package com.renmetra.yzf.activity.business.fragment.request;

import android.support.v4.app.Fragment;

import com.renmetra.yzf.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.yzf.activity.business.fragment.dao.HomeDataDao;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * 顶部头图接口
 */

public class HomeDataRequest extends JsonResponseHandler {

    /**
     * Type codes sent as the "type" parameter; they also decide which fragment callback receives
     * the rows.
     */
    public static final String TYPE_HOME_HEAD = "4";
    public static final String TYPE_HOME_ROWS = "5";
    /**
     * Values for fragmentType; any value other than FRAGMENT_BUS is handled as the personal
     * fragment.
     */
    public static final String FRAGMENT_BUS = "bus";
    public static final String FRAGMENT_PER = "per";
    private final String type;
    private final String fragmentType;
    private Fragment mFragment;


    public HomeDataRequest(Fragment fragment, String type, String fragmentType) {
        super(fragment, false);
        this.mFragment = fragment;
        this.type = type;
        this.fragmentType = fragmentType;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.IMAGE_SET_LIST_BY_TYPE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        p.put("type", type);
        return p;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        super.onSuccess(statusCode, headers, responseBytes);
        // The bytes are decoded with the platform default charset.
        String info = new String(responseBytes);
        HomeDataDao mDao = JsonUtil.fromJson(info, HomeDataDao.class);
        if (mDao.getStatus() == 200) {
            // A type other than the two constants still sends the request but delivers nothing to
            // the fragment.
            if (type.equals(TYPE_HOME_HEAD)) {
                // A missing or empty rows list means no callback, so the fragment keeps whatever
                // it showed before.
                if (mDao.getRows() != null && mDao.getRows().size() != 0) {
                    List<HomeDataDao.RowsBean> rows = mDao.getRows();
                    if (fragmentType.equals(FRAGMENT_BUS)) {
                        ((BusinessHomeFragment) mFragment).onHeadDataLoaded(mDao.getHead(),rows);
                    } else {
                        ((PersonalHomeFragment) mFragment).onHeadDataLoaded(mDao.getHead(),rows);
                    }

                }
            } else if (type.equals(TYPE_HOME_ROWS)) {
                // Same check as the header branch; both branches pass the head object together
                // with the rows and differ only in which fragment callback is used.
                if (mDao.getRows() != null && mDao.getRows().size() != 0) {
                    List<HomeDataDao.RowsBean> rows = mDao.getRows();
                    if (fragmentType.equals(FRAGMENT_BUS)) {
                        ((BusinessHomeFragment) mFragment).onRowsDataLoaded(mDao.getHead(),rows);
                    } else {
                        ((PersonalHomeFragment) mFragment).onRowsDataLoaded(mDao.getHead(),rows);
                    }

                }
            }
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(i, headers, bytes, throwable);
    }
}
