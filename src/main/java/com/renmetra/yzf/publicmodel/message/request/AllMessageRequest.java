package com.renmetra.yzf.publicmodel.message.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.message.bean.MessageBean;
import com.renmetra.yzf.publicmodel.message.fragment.AllMessageFragment;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import com.renmetra.yzf.base.AbsBaseFragment;

public class AllMessageRequest extends OkCodeHandler<ArrayList<MessageBean>> {
    private final AllMessageFragment fragment;

    public AllMessageRequest(AllMessageFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.MESSAGE_TYPE_TOP;
    }

    @Override
    public HttpEntity getEntity() {
        Map<String, String> param = new HashMap<>();
        return RequestParamsBuilder.toJsonEntity(param);
    }

    @Override
    public void handleSuccess(ResponseWrapper<ArrayList<MessageBean>> response) {
        if (response.getData() != null) {
            ArrayList<MessageBean> messages = response.getData();
            fragment.onDataLoaded(messages);
        } else {
            fragment.showPageStateWithHint(AbsBaseFragment.STATE_EMPTY, R.drawable.msg_empty_icon, "暂无消息");
        }
    }

    @Override
    public RequestParams getParams() {
        return null;
    }

    @Override
    public void handleFailure(ResponseWrapper<ArrayList<MessageBean>> response) {
        fragment.showPageStateWithHint(AbsBaseFragment.STATE_EMPTY, R.drawable.msg_empty_icon, "暂无消息");
    }
}
