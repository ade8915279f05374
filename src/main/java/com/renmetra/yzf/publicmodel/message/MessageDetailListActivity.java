/*
 * Lists the messages for one sysType and typeCode, both read from the intent, and pages through
 * them with MessageDetailListRequest. initData sets up the XRecyclerView and adapter and requests
 * page 1. onRefresh restarts at page 1, and onLoadMore asks for the next page. setMessages,
 * addMessages and finishLoading are the public hooks for replacing the list, appending to it and
 * ending the loading indicators. Tapping an item marks it read on the server if it is unread, then
 * opens a screen chosen by its typeCode.
 */
package com.renmetra.yzf.publicmodel.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_data.msg.MsgDataListActivity;
import com.renmetra.yzf.activity.index.tax_req.msg.TaxReqDetailActivity;
import com.renmetra.yzf.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity;
import com.renmetra.yzf.activity.msg.notice.list.NoticeMsgListActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.message.adapter.MessageDetailListAdapter;
import com.renmetra.yzf.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.yzf.publicmodel.message.item.MessageDetailListItem;
import com.renmetra.yzf.publicmodel.message.item.MessageDetailListItemType;
import com.renmetra.yzf.publicmodel.message.request.MessageDetailListRequest;
import com.renmetra.yzf.publicmodel.message.request.MessageReadRequest;
import com.renmetra.yzf.view.SpacingItemDecoration;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;
import com.renmetra.yzf.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.google.gson.Gson;

import java.util.List;

public class MessageDetailListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {


    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.commonLayout)
    LinearLayout commonLayout;

    /**
     * Hands the bound commonLayout to the base class as this screen's content view.
     */
    @Override
    public View getContentView() {
        return commonLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.msg_detail_list_activity;
    }

    private MessageDetailListAdapter adapter;
    /**
     * The 1-based page number sent with every list request.
     */
    private int page = 1;
    private String sysType;
    private String typeCode;
    /**
     * onLoadMore asks for another page only while this equals 20. Any other value switches the
     * list to its no-more state.
     */
    public int pageSize = 20;

    @Override
    public void initData() {
        sysType = getIntent().getStringExtra("sysType");
        typeCode = getIntent().getStringExtra("typeCode");
        showSysType(sysType, titleTextView);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 20));
        // This activity is the loading listener, so its onRefresh and onLoadMore answer the list's
        // refresh and load-more gestures.
        mXRecyclerView.setLoadingListener(this);
        adapter = new MessageDetailListAdapter(this);

        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                MessageDetailListBean message = (MessageDetailListBean) data;
                // The read request is sent without waiting for its reply and before navigating.
                // The local bean's read flag is not changed here.
                if (!message.isIsRead()) {
                    HttpManager.getInstance().sendJson(getApplicationContext(), new MessageReadRequest(MessageDetailListActivity.this, message.getId()));
                }
                // H1001 with a non-empty route opens that route in MessageH5Activity; the types 1
                // to 4 open their own screens; every other case passes the bean as JSON under
                // data, which MessageDetailActivity parses back.
                if (message.getTypeCode().equals("H1001")) {
                    //如果是h5类型
                    if (!TextUtils.isEmpty(message.getRoute())) {
                        // The route goes under weburl and the sysType under sysType, the two
                        // extras MessageH5Activity reads in its initData.
                        Bundle bundle = new Bundle();
                        bundle.putString("weburl", message.getRoute());
                        bundle.putString("sysType", message.getSysType());
                        openActivity(MessageH5Activity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", new Gson().toJson(message));
                        openActivity(MessageDetailActivity.class, bundle);
                    }
                } else if (message.getTypeCode().equals("1")) {
                    //通知：这类通知的列表
                    NoticeMsgListActivity.start(MessageDetailListActivity.this, message.getTypeCode(), message.getTypeName());
                } else if (message.getTypeCode().equals("2")) {
                    //资料交接：这类消息的列表
                    MsgDataListActivity.start(MessageDetailListActivity.this, 2, message.getTypeName());
                } else if (message.getTypeCode().equals("3")) {
                    //申报表
                    TaxReqDetailActivity.start(MessageDetailListActivity.this, String.valueOf(message.getId()), message.getTypeCode());
                } else if (message.getTypeCode().equals("4")) {
                    //工作日志，extras.id 是日志 id
                    MsgWorkLogDetailActivity.Companion.start(MessageDetailListActivity.this, message.getExtras().getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", new Gson().toJson(message));
                    openActivity(MessageDetailActivity.class, bundle);
                }
            }
        });
        // The adapter is attached before the first request, since setMessages and addMessages
        // write into it.
        mXRecyclerView.setAdapter(adapter);
        HttpManager.getInstance().sendJson(this, new MessageDetailListRequest(this, sysType, typeCode, page));
    }

    /**
     * Picks the item binder by reading adapter.dataList at index viewType. An entry of type M1001
     * gets MessageDetailListItemType; any other gets MessageDetailListItem. For example, if
     * dataList.get(3) has typeCode M1001, viewType 3 yields MessageDetailListItemType.
     */
    public ItemBinder createItemType(int viewType) {
        if (adapter.dataList.get(viewType).getTypeCode().equals("M1001")) {
            return new MessageDetailListItemType();
        }
        return new MessageDetailListItem();
    }

    /*
    *  添加分页数据
    * */
    public void addMessages(List<MessageDetailListBean> messages) {
        // Appends to the adapter's current items.
        adapter.addData(messages);
    }

    /*
    *
    * 刷新数据
    * */
    public void setMessages(List<MessageDetailListBean> messages) {
        // Replaces the adapter's items, so after onRefresh the old pages are not kept.
        adapter.setData(messages);
    }

    /*
    *
    * 加载成功
    * */
    public void finishLoading() {
        // Both are ended together, since this one call has to stop either a pull refresh or a load
        // more.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 means the next load-more requests page 2 again.
        page = 1;
        HttpManager.getInstance().sendJson(this, new MessageDetailListRequest(this, sysType, typeCode, page));
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh page is 1, so the first load-more makes it 2 and requests page
        // 2, and the next one requests page 3.
        if (pageSize == 20) {
            page++;
            HttpManager.getInstance().sendJson(this, new MessageDetailListRequest(this, sysType, typeCode, page));
        } else {
            mXRecyclerView.setNoMore(true);
            mXRecyclerView.setNoMoreText("没有更多数据了");

        }
    }

    /**
     * Same mapping as the title helper in MessageDetailActivity. An unknown code leaves the title
     * unchanged.
     */
    private void showSysType(String sysType, TextView titleTextView) {
        switch (sysType) {
            case "ActAnn":
                titleTextView.setText("活动公告");
                break;
            case "SysAnn":
                titleTextView.setText("系统消息");
                break;
            case "PJ":
                titleTextView.setText("票据业务");
                break;
            case "QF":
                titleTextView.setText("企业服务");
                break;
            case "CS":
                titleTextView.setText("财税业务");
                break;
        }
    }
}
