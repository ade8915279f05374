/*
 * Loads the recognition history for one group key into FpcyHistoryListFragment. A success with a
 * list replaces the fragment's items, and a success without a list shows the empty state. A
 * failure shows the empty state for code 1 and the error state for any other code. The parameters
 * are the group key plus the shared company parameters from RequestParamsBuilder.
 */
package com.renmetra.yzf.activity.index.fpcy.request;

import com.renmetra.yzf.activity.index.fpcy.dao.FpcyListModel;
import com.renmetra.yzf.activity.index.fpcy.list.FpcyHistoryListFragment;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.loopj.android.http.RequestParams;

import java.util.List;
import com.renmetra.yzf.base.AbsBaseFragment;

public class FpcyListRequest extends ZeroCodeHandler<List<FpcyListModel>> {

    FpcyHistoryListFragment fragment;
    private String groupKey;

    public FpcyListRequest(FpcyHistoryListFragment fragment, String groupKey) {
        super(fragment);
        this.fragment = fragment;
        this.groupKey = groupKey;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.IMAGE_IDENTIFY;
    }

    @Override
    public RequestParams getParams() {
        RequestParams param = new RequestParams();
        // The key is the one FpcyActivity passed in through the fragment's arguments.
        param.put("groupkey", groupKey);
        return RequestParamsBuilder.withCorpParams(param);
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<FpcyListModel>> response) {
        List<FpcyListModel> list = response.getData();
        if (list != null) {
            // An empty but non-null list still goes to replaceItems; only a null list selects
            // STATE_EMPTY here.
            fragment.replaceItems(list);
        } else {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<List<FpcyListModel>> response) {
        // A failure with code 1 gives the same empty page as a success without data. Any other
        // code, e.g. 2, shows the error page.
        if (response.getCode() == 1) {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        } else {
            fragment.showPageState(AbsBaseFragment.STATE_ERROR);
        }
    }
}
