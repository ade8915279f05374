/*
 * Fetches the detail model for one corpk_id and qj and reports the result to a
 * TicketDetailContentFragment. A model goes to showTicketDetail; otherwise the fragment switches
 * to a page state. It shares its URL with the other requests in this package and differs from them
 * by its operate value.
 */
package com.renmetra.yzf.modelxwwy.ticket.request;

import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketDetailModel;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketDetailContentFragment;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * @ Description: 入账详情
 */
public class TicketDetailRequest extends AbsBaseAPIRequest<TicketDetailContentFragment, TicketDetailModel> {

    public TicketDetailRequest(TicketDetailContentFragment fragment, String corpkId, String qj) {
        super(fragment);
        addParam("operate", 1504);
        addParam("corpk_id", corpkId);
        addParam("qj", qj);
    }

    @Override
    public void onSuccess(TicketDetailContentFragment fragment, int flag, TicketDetailModel data, String responseStr, JSONObject responseObj) {
        // A successful call with no parsed model shows the empty page instead of details. Any
        // failure shows the error page.
        if (data != null) {
            fragment.showTicketDetail(data);
        } else {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        }
    }

    @Override
    public void onFailure(TicketDetailContentFragment fragment, int flag, TicketDetailModel data, String errorMsgStr) {
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    /**
     * Progress callbacks are ignored; only the final success or failure changes the page.
     */
    @Override
    public void onProgress(TicketDetailContentFragment fragment, long bytesWritten, long totalSize) {
    }
}
