/*
 * Loads the list of service tasks for the progress screen and drives that screen's state. A
 * non-empty list is shown as content. An empty result or a failure shows an empty page with a
 * fixed image and message and hides the loading indicator.
 */
package com.renmetra.yzf.activity.index.server.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.server.ServerProgressActivity;
import com.renmetra.yzf.activity.index.server.dao.ServerBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ServerProgressRequest extends OkCodeHandler<List<ServerBean>> {

    private ServerProgressActivity activity;

    public ServerProgressRequest(ServerProgressActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://service.example" + ApiUrls.SERVER_API_PATH;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // No task id is sent, unlike the detail requests; the query holds only operate and what
        // withCorpParams adds.
        params.put("operate", "22");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<ServerBean>> response) {
        // A null list and an empty list both end in the same empty state as a failed request.
        // A filled list hides the loading page by showing the content.
        if (response.getData() != null && response.getData().size() != 0) {
            // The list is handed to the activity before showContent, so the content is already
            // filled when it is shown.
            activity.showServerList(response.getData());
            activity.showContent();
        } else {
            activity.setEmptyView(R.drawable.order_empty,"暂无记录" );
            activity.showEmptyView();
            activity.hideLoading();
        }

    }

    @Override
    public void handleFailure(ResponseWrapper<List<ServerBean>> response) {
        // setEmptyView comes first so that showEmptyView displays this image and text.
        activity.setEmptyView(R.drawable.order_empty,"暂无记录" );
        activity.showEmptyView();
        activity.hideLoading();
    }
}
