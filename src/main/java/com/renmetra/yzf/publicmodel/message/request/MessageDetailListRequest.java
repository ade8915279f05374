package com.renmetra.yzf.publicmodel.message.request;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.message.MessageDetailListActivity;
import com.renmetra.yzf.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.yzf.publicmodel.message.bean.MessageListDataBean;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;

public class MessageDetailListRequest extends OkCodeHandler<MessageListDataBean> {
    private final MessageDetailListActivity activity;
    private final String sysType;
    private final String typeCode;
    private final int page;

    public MessageDetailListRequest(MessageDetailListActivity activity, String sysType, String typeCode, int page) {
        super(activity);
        this.activity = activity;
        this.sysType = sysType;
        this.typeCode = typeCode;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.MESSAGE_LIST_QUERY;
    }

    @Override
    public HttpEntity getEntity() {
        Map<String, String> param = new HashMap<>();
        param.put("sysType", sysType);
        param.put("pageSize", "20");
        param.put("currentPage", page + "");
        return RequestParamsBuilder.toJsonEntity(param);
    }

    @Override
    public void handleSuccess(ResponseWrapper<MessageListDataBean> response) {
        MessageListDataBean messageListDataBean = response.getData();
        List<MessageDetailListBean> messages = messageListDataBean == null ? null : messageListDataBean.getList();
        // 本页条数：满 20 条才可能还有下一页
        activity.pageSize = messages == null ? 0 : messages.size();

        if (page == 1) {
            activity.setMessages(messages);
        } else {
            activity.addMessages(messages);
        }
        activity.finishLoading();
    }

    @Override
    public void handleFailure(ResponseWrapper<MessageListDataBean> response) {
        activity.finishLoading();
    }

    @Override
    public RequestParams getParams() {
        return null;
    }
}
