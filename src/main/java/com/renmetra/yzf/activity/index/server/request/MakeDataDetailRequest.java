/*
 * Requests the file data of one attachment, identified by its taskId_b3, and hands the result to
 * MakeDataDetailAcyivity. getUrl and getParams describe the call, and the two handle methods react
 * to its wrapped result: data goes to the activity and failures become a toast.
 */
package com.renmetra.yzf.activity.index.server.request;

import com.renmetra.yzf.activity.index.server.MakeDataDetailAcyivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

public class MakeDataDetailRequest extends OkCodeHandler<String> {

    private MakeDataDetailAcyivity activity;
    private String taskIdB3;

    public MakeDataDetailRequest(MakeDataDetailAcyivity activity, String taskIdB3) {
        super(activity, true);
        this.activity = activity;
        this.taskIdB3 = taskIdB3;
    }

    @Override
    public String getUrl() {
        return "https://service.example" + ApiUrls.SERVER_API_PATH;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Same two fields that AttachmentListAdapter.buildParams sends for a preview.
        params.put("taskId_b3", taskIdB3);
        params.put("operate", "21");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> response) {
        // The whole wrapper, not only its data, goes to showFile; a success without data does
        // nothing.
        if (response.getData() != null) {
            activity.showFile(response);
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<String> response) {
        // Failures show the server's message as a toast.
        ToastUtil2.showAppToast(response.getMessage());
    }
}
