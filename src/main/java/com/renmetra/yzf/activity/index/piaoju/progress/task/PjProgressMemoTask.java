/*
 * Sends a memo for one image id to the business-action endpoint as operation "906", and reports
 * the result to the screen that created the task. Either the list fragment or the detail activity
 * can own it, and each constructor sets only its own owner field, so both handlers null-check both
 * owners. Both constructors request the loading dialog. A success posts event 3003 through
 * EventBusHelper before any toast, and then closes the detail screen if that is the owner.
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

public class PjProgressMemoTask extends ZeroCodeHandler<String> {

    private String imageId;
    private String memo;
    /**
     * Exactly one of these two owners is set, depending on which constructor was used.
     */
    private PjProgressDetailActivity detailActivity;
    private PjProgressListFragment listFragment;

    public PjProgressMemoTask(PjProgressListFragment listFragment, String imageId, String memo) {
        super(listFragment, true);
        this.listFragment = listFragment;
        this.imageId = imageId;
        this.memo = memo;
    }

    public PjProgressMemoTask(PjProgressDetailActivity detailActivity, String imageId, String memo) {
        super(detailActivity, true);
        this.detailActivity = detailActivity;
        this.imageId = imageId;
        this.memo = memo;
    }

    @Override
    public String getUrl() {
        return "https://api.bookkeeping.example" + ApiUrls.BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Same endpoint as PjProgressImageDeleteTask; this task sends "906" and the caller's memo
        // where that one sends "904" and an empty memo.
        params.put("operate", "906");
        params.put("imgid", imageId);
        params.put("vmemo", memo);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> result) {
        // Posted on every success, whichever screen owns the task.
        EventBusHelper.post(3003);
        if (detailActivity != null) {
            detailActivity.showToast(result.getMessage());
            // The detail screen closes after showing the message; the list fragment stays open.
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
