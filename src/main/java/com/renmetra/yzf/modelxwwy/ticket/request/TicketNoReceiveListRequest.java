/*
 * Loads the no-receive list for one uname and hands the rows to
 * TicketNoReceiveListFragment.onDataLoaded. Failures split by flag: flag 1 shows the empty page
 * with the error message as its hint, and any other flag calls onLoadFailed.
 */
package com.renmetra.yzf.modelxwwy.ticket.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketModel;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment;

import java.util.List;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * @ Description: 入账详情未揽收列表
 */
public class TicketNoReceiveListRequest extends AbsBaseAPIRequest<TicketNoReceiveListFragment, List<TicketModel>> {

    public TicketNoReceiveListRequest(TicketNoReceiveListFragment fragment, String uName) {
        super(fragment, true);
        addParam("operate", 1501);
        addParam("uname", uName);
    }

    @Override
    public void onSuccess(TicketNoReceiveListFragment fragment, int flag, List<TicketModel> data, String responseStr, JSONObject responseObj) {
        // Both callbacks do nothing when the base class passes a null fragment.
        if (fragment != null) {
            fragment.onDataLoaded(data);
        }
    }

    @Override
    public void onFailure(TicketNoReceiveListFragment fragment, int flag, List<TicketModel> data, String errorMsgStr) {
        if (fragment != null) {
            if (flag == 1) {
                // The error text becomes the visible hint under the empty drawable, so for this
                // flag the message reaches the user instead of a failure state.
                fragment.showPageStateWithHint(AbsBaseFragment.STATE_EMPTY, R.drawable.fragment_default_empty_xwwy, errorMsgStr);
            } else {
                fragment.onLoadFailed();
            }
        }
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onProgress(TicketNoReceiveListFragment fragment, long bytesWritten, long totalSize) {

    }
}
