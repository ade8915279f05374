package com.renmetra.yzf.publicmodel.message.request;

import com.renmetra.yzf.base.BaseShowFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.message.bean.MessageNoReadBean;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class MessageNoReadRequest extends OkCodeHandler<MessageNoReadBean> {
    private final BaseShowFragment fragment;

    public MessageNoReadRequest(BaseShowFragment fragment,boolean isShow) {
        super(fragment,isShow);
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.MESSAGE_COUNTS;
    }

    @Override
    public HttpEntity getEntity() {
        Map<String, String> param = new HashMap<>();
        return RequestParamsBuilder.toJsonEntity(param);
    }

    @Override
    public void handleSuccess(ResponseWrapper<MessageNoReadBean> response) {
        MessageNoReadBean messageNoReadBean = response.getData();

        fragment.updateUnreadCount(messageNoReadBean.getUnReadCount());
    }

    @Override
    public void handleFailure(ResponseWrapper<MessageNoReadBean> response) {

    }

    @Override
    public RequestParams getParams() {
        return null;
    }
}
