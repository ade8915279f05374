/*
 * Fetches the date entries for the top of the detail screen for a corpk_id and qj and hands them
 * to TicketDetailMainFragment.populateTabs. A null list shows the empty page, and any failure
 * shows the error page.
 */
package com.renmetra.yzf.modelxwwy.ticket.request;

import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.modelxwwy.ticket.model.TopDateModel;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketDetailMainFragment;

import java.util.List;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * @ Description: 顶部日期
 */
public class TicketTopDateRequest extends AbsBaseAPIRequest<TicketDetailMainFragment, List<TopDateModel>> {

    public TicketTopDateRequest(TicketDetailMainFragment fragment, String corpkId, String qj) {
        super(fragment, false);
        addParam("operate", 1503);
        addParam("corpk_id", corpkId);
        addParam("qj", qj);
    }

    @Override
    public void onSuccess(TicketDetailMainFragment fragment, int flag, List<TopDateModel> data, String responseStr, JSONObject responseObj) {
        // Only null counts as no data here; an empty list is still passed to populateTabs.
        if (data != null) {
            fragment.populateTabs(data);
        } else {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        }
    }

    @Override
    public void onFailure(TicketDetailMainFragment fragment, int flag, List<TopDateModel> data, String errorMsgStr) {
        // The failure flag and message are ignored; every failure gives the same error page.
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onProgress(TicketDetailMainFragment fragment, long bytesWritten, long totalSize) {
    }
}
