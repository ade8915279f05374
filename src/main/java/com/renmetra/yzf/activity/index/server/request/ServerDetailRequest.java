/*
 * Loads the detail of one service task, identified by the pair taskId and taskId_b, and passes the
 * parsed ServerDetailBean to ServerProgressDetaliActivity.showDetail. The request sends operate
 * "23" plus whatever RequestParamsBuilder.withCorpParams adds.
 */
package com.renmetra.yzf.activity.index.server.request;

import com.renmetra.yzf.activity.index.server.ServerProgressDetaliActivity;
import com.renmetra.yzf.activity.index.server.dao.ServerDetailBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.loopj.android.http.RequestParams;

public class ServerDetailRequest extends OkCodeHandler<ServerDetailBean> {

    private ServerProgressDetaliActivity activity;
    private String taskId;
    private String taskIdB;

    /**
     * The third argument is stored as taskIdB and sent under the key "taskId_b".
     */
    public ServerDetailRequest(ServerProgressDetaliActivity activity, final String taskId, final String taschIdB) {
        super(activity, true);
        this.activity = activity;
        this.taskId = taskId;
        this.taskIdB = taschIdB;
    }

    @Override
    public String getUrl() {
        return "https://service.example" + ApiUrls.SERVER_API_PATH;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        params.put("taskId_b", taskIdB);
        params.put("operate", "23");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<ServerDetailBean> response) {
        // A success without data is ignored, so the activity keeps whatever it showed before.
        if (response.getData() != null) {
            activity.showDetail(response.getData());
        }
    }

    /**
     * Failures are not reported to the user here; the screen stays as it was.
     */
    @Override
    public void handleFailure(ResponseWrapper<ServerDetailBean> response) {
    }
}
