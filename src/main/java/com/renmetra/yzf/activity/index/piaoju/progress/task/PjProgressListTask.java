/*
 * Loads the upload records for one date and passes them to the list fragment. The same date string
 * is sent as both the start and the end date, so the queried range begins and ends on that date. A
 * success with a list calls onDataLoaded. A success with null data, or any failure, shows the
 * empty page state with the no-records image.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.task;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressListModel;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.loopj.android.http.RequestParams;

import java.util.List;
import com.renmetra.yzf.base.AbsBaseFragment;

public class PjProgressListTask extends ZeroCodeHandler<List<PjProgressListModel>> {

    private String date;

    private PjProgressListFragment listFragment;

    public PjProgressListTask(PjProgressListFragment listFragment, boolean showDialog, String date) {
        super(listFragment, showDialog);
        this.listFragment = listFragment;
        this.date = date;
    }

    @Override
    public String getUrl() {
        return "https://api.bookkeeping.example" + ApiUrls.UPLOAD_IMAGE_RECORD;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("startdate", date);
        params.put("enddate", date);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<PjProgressListModel>> result) {
        List<PjProgressListModel> models = result.getData();
        // Only null data leads to the empty state; an empty but non-null list still goes to
        // onDataLoaded.
        if (models != null) {
            listFragment.onDataLoaded(models);
        } else {
            // Uses a fixed hint text, because no server message applies to null data.
            listFragment.showPageStateWithHint(AbsBaseFragment.STATE_EMPTY, R.mipmap.worklog_no_, "暂无票据信息");
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<List<PjProgressListModel>> result) {
        // On failure the server message takes the place of the fixed hint.
        listFragment.showPageStateWithHint(AbsBaseFragment.STATE_EMPTY, R.mipmap.worklog_no_, result.getMessage());
    }
}
