/*
 * Sends one group session value to the delete-record endpoint for the list fragment, always with a
 * loading dialog. A success shows the server message and then reloads the list through
 * loadList(false). A failure only shows the message and leaves the list as it was.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.task;

import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.loopj.android.http.RequestParams;

public class PjProgressSessionTask extends ZeroCodeHandler<String> {

    PjProgressListFragment listFragment;

    private String groupSession;

    public PjProgressSessionTask(PjProgressListFragment listFragment, String groupSession) {
        super(listFragment, true);
        this.listFragment = listFragment;
        this.groupSession = groupSession;
    }

    @Override
    public String getUrl() {
        return "https://api.bookkeeping.example" + ApiUrls.DELETE_IMAGE_RECORD;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("groupsession", groupSession);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> result) {
        listFragment.showToast(result.getMessage());
        // The list is reloaded only after a success, so the rows shown match the server after the
        // removal.
        listFragment.loadList(false);
    }

    @Override
    public void handleFailure(ResponseWrapper<String> result) {
        listFragment.showToast(result.getMessage());
    }
}
