package com.renmetra.yzf.publicmodel.message.request;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.message.MessageDetailListActivity;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class MessageReadRequest extends OkCodeHandler<Boolean> {

    private final MessageDetailListActivity activity;
    private final int messageId;

    public MessageReadRequest(MessageDetailListActivity activity, int messageId) {
        super(activity, false);
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.MESSAGE_READ;
    }

    @Override
    public HttpEntity getEntity() {
        Map<String, String> param = new HashMap<>();
        param.put("messageId", messageId + "");
        return RequestParamsBuilder.toJsonEntity(param);
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> response) {
        activity.onRefresh();
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> response) {

    }

    @Override
    public RequestParams getParams() {
        return null;
    }
}
