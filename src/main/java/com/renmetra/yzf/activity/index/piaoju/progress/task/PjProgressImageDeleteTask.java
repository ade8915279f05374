/*
 * Asks the business-action endpoint to run operation "904" on one image id with an empty memo, and
 * reports the result to the screen that created the task. Either the list fragment or the detail
 * activity can own it, and each constructor sets only its own owner field, so both handlers
 * null-check both owners. Both constructors request the loading dialog. A success posts event 3003
 * through EventBusHelper before any toast.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.task;

import com.renmetra.yzf.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.loopj.android.http.RequestParams;

public class PjProgressImageDeleteTask extends ZeroCodeHandler<String> {

    private String imageId;
    /**
     * Exactly one of these two is set, depending on which constructor was used.
     */
    PjProgressDetailActivity detailActivity;
    PjProgressListFragment listFragment;

    public PjProgressImageDeleteTask(PjProgressListFragment listFragment, String imageId) {
        super(listFragment, true);
        this.listFragment = listFragment;
        this.imageId = imageId;
    }

    public PjProgressImageDeleteTask(PjProgressDetailActivity detailActivity, String imageId) {
        super(detailActivity, true);
        this.detailActivity = detailActivity;
        this.imageId = imageId;
    }

    @Override
    public String getUrl() {
        return "https://api.bookkeeping.example" + ApiUrls.BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Same endpoint and parameter names as PjProgressMemoTask; only the operate code and the
        // memo value differ.
        params.put("operate", "904");
        params.put("imgid", imageId);
        params.put("vmemo", "");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> result) {
        // Posted on every success, whichever screen owns the task.
        EventBusHelper.post(3003);
        if (detailActivity != null) {
            detailActivity.showToast(result.getMessage());
            // The detail screen shows the server message and then closes itself; the list fragment
            // only shows the message.
            detailActivity.finish();
        }
        if (listFragment != null) {
            listFragment.showToast(result.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<String> result) {
        if (detailActivity != null) {
            detailActivity.showToast(result.getMessage());
        }
        if (listFragment != null) {
            listFragment.showToast(result.getMessage());
        }
    }
}
