/*
 * Loads one page of the received list for a uname, using ts and a row count from the fragment, and
 * passes the rows to TicketReceivedListFragment.onDataLoaded. Failure handling matches the
 * no-receive request: flag 1 shows the empty page with the message as hint, and other flags call
 * onLoadFailed.
 */
package com.renmetra.yzf.modelxwwy.ticket.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketModel;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment;

import java.util.List;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * @ Description:  入账详情已揽收列表
 */
public class TicketReceivedListRequest extends AbsBaseAPIRequest<TicketReceivedListFragment, List<TicketModel>> {

    public TicketReceivedListRequest(TicketReceivedListFragment fragment, String uName, String ts) {
        super(fragment);
        addParam("operate", 1502);
        addParam("uname", uName);
        addParam("ts", ts);
        // The fragment is used here without a null check, so the constructor needs a real fragment
        // even though the callbacks accept null. The rows value is fixed at construction, so a
        // later page-size change affects only new requests.
        addParam("rows", fragment.getPageSize());
    }

    @Override
    public void onSuccess(TicketReceivedListFragment frag, int flag, List<TicketModel> data, String responseStr, JSONObject responseObj) {
        if (frag != null) {
            frag.onDataLoaded(data);
        }
    }

    @Override
    public void onFailure(TicketReceivedListFragment fragment, int flag, List<TicketModel> data, String errorMsgStr) {
        if (fragment != null) {
            if (flag == 1) {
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
    public void onProgress(TicketReceivedListFragment fragment, long bytesWritten, long totalSize) {

    }
}
