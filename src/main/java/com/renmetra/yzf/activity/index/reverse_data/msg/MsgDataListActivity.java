/*
 * Shows a paged list of notices for one message type, passed in as "type_id" and "typename". Every
 * load goes through loadPage with a type code: 0 for pull refresh, 1 for first load and 2 for load
 * more. A shared page counter is sent as the page number. onLoadMore advances it before the
 * request, and it is stepped back when a load-more fails or returns nothing. handleListResult
 * clears the list for types 0 and 1, appends parsed NoticeDao items, sets the load-more footer by
 * batch size and refreshes the inner NoticeAdapter, which reads the same list. Rows in state "1"
 * offer a confirm button that posts operate 10 and reloads the list, and tapping a row opens
 * MsgDataInfoActivity.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.NoticeDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资料 消息列表
 */
public class MsgDataListActivity extends SuperActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    @BindView(R.id.lv_msg)
    PullRefreshListView lvMsg;
    /**
     * Shared by handleListResult and NoticeAdapter; the list object is replaced only in
     * loadFirstPage.
     */
    private ArrayList<NoticeDao> dataList;//数据列表
    private NoticeAdapter adapter;
    /**
     * One-based page number sent by buildParams; onLoadMore raises it and the failure paths lower
     * it again.
     */
    private int page = 1;
    /**
     * Sent as the "rows" count and compared as a number against the size of each reply.
     */
    private String pageSize = "10";
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Falls back to -1 when the extra is missing, and is sent to the server as "msgtype".
     */
    private int typeId;
    private String typeName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notice);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        typeId = intent.getIntExtra("type_id", -1);
        typeName = intent.getStringExtra("typename");
        titleTv.setText(typeName);
        lvMsg.setOnRefreshListener(this);
        // Scrolling to the end calls onLoadMore by itself while loading more is allowed.
        lvMsg.setAutoLoadMore(true);
        lvMsg.setOnLoadListener(this);
        // The footer stays hidden until a reply brings a full page.
        lvMsg.setFooterVis(false);
        setupItemClick();
        // loadFirstPage creates the list that handleListResult and the adapter read, so it must
        // run before any other load.
        loadFirstPage();

    }

    private void setupItemClick() {
        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeDao dao = (NoticeDao) parent.getItemAtPosition(position);
                // The notice id is passed as the message id and the sourid as the record id,
                // matching the parameter order of MsgDataInfoActivity.start.
                MsgDataInfoActivity.start(view.getContext(), dao.getId(), dao.getSourid());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // A fresh list and a page counter reset to 1 mean the first request asks for page 1.
        dataList = new ArrayList<NoticeDao>();
        page = 1;
        loadPage(1, true);
    }

    public static void start(Context context, int typeId, String typeName) {
        Intent intent = new Intent(context, MsgDataListActivity.class);
        intent.putExtra("type_id", typeId).putExtra("typename", typeName);
        context.startActivity(intent);
    }

    // type: 0 下拉刷新，1 首次加载，2 加载更多
    private void loadPage(final int type, boolean isShowDialog) {
        String url = "https://dc.service.example/app/msghandlesvlt!doMsgAction.action";
        HttpManager.getInstance().post(this, url, buildParams(type), new JsonResponseHandler(this, isShowDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                handleListResult(MsgDataListActivity.this.parseResult(responseBody), type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if (type == 0) {
                    lvMsg.onRefreshComplete();
                }
                if (type == 2) {
                    lvMsg.onLoadMoreComplete();
                    if (page >= 2) {
                        page = page - 1;
                    }
                }
            }
        });

    }

    private void handleListResult(ApiResult result, int type) {
        try {
            // Refresh and first load empty the list before the result code is checked, so a failed
            // refresh leaves the list empty; notifying at once keeps the view from showing rows
            // that are no longer in the list.
            if (type == 0 || 1 == type) {
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            String code = result.getCode();
            String msg = result.getMsg();
            if (ResultCode2.CODE_NONE.equals(code)) {
                JSONObject jsonObject = result.getData();
                // getJSONArray throws when "resmsg" is missing or is not an array; the catch below
                // handles that and steps back the page for load-more.
                JSONArray jsonArray = jsonObject.getJSONArray("resmsg");
                List<NoticeDao> temp = new ArrayList<>();

                int length = jsonArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        NoticeDao dao = JsonUtil.fromJson(jsonArray.getJSONObject(i) + "", NoticeDao.class);
                        temp.add(dao);
                    }

                    if (temp.size() == 0 && 2 == type) {
                        page--;
                    } else if (temp.size() < 10) {
                        lvMsg.setFooterVis(false);
                        lvMsg.setCanLoadMore(false);
                    } else if (temp.size() >= Integer.valueOf(pageSize)) {
                        lvMsg.setFooterVis(true);
                        lvMsg.setCanLoadMore(true);
                    }
                    // New items are appended after the footer state is set, so earlier pages stay
                    // above them.
                    dataList.addAll(temp);
                    if (type == 0) {
                        // A successful refresh puts the counter back to 1, so the next load-more
                        // asks for page 2.
                        page = 1;
                    }
                    // The adapter is set up only once the list holds items, so an empty first load
                    // leaves the list view with no adapter.
                    if (dataList != null && 0 < dataList.size()) {
                        refreshAdapter();
                    }
                } else {
                    // An empty result shows the server's message unless that message is the
                    // literal "[]", and a load-more that found nothing gives back its page.
                    if (!"[]".equals(msg)) {
                        showToast(msg);
                    }
                    if (2 == type) {
                        page--;
                    }
                }

            } else {
                // A non-success code shows the message and gives back a load-more page; the list
                // was already cleared above for types 0 and 1.
                showToast(msg);
                if (2 == type) {
                    page--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (2 == type) {
                page--;
            }
        }

        // Whatever the outcome, the refresh or load-more spinner is stopped so the list accepts
        // the next gesture.
        if (type == 0) {
            lvMsg.onRefreshComplete();
        }

        if (type == 2) {
            lvMsg.onLoadMoreComplete();
        }

    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter() {
        // The adapter is created on the first non-empty result; later results only notify it,
        // since it reads dataList directly.
        if (adapter == null) {
            adapter = new NoticeAdapter();
            lvMsg.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求参数
     */
    private RequestParams buildParams(int type) {
        RequestParams params = new RequestParams();
        params.put("operate", "81");
        params.put("msgtype", typeId + "");
        // The counter is sent as the page, but a refresh always asks for page 1 whatever the
        // counter holds.
        params.put("page", page + "");
        if (type == 0) {//下拉刷新取第一页
            params.put("page", 1 + "");
        }
        params.put("rows", pageSize);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onRefresh() {
        loadPage(0, false);
    }

    @Override
    public void onLoadMore() {
        // The counter moves ahead before the request; the failure and empty paths in this class
        // move it back.
        page++;
        loadPage(2, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after confirming in the detail screen, runs a
        // refresh that clears the list and reloads page 1 with the dialog shown.
        loadPage(0, true);
    }

    /**
     * Reads the activity's dataList and calls its loading methods, so it must stay an inner class
     * of the activity.
     */
    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MsgDataListActivity.this).inflate(R.layout.item_msg_data_list_, null);
                holder.contentTv = (TextView) convertView.findViewById(R.id.tv_newnotice_content);
                holder.timeTv = (TextView) convertView.findViewById(R.id.itemTimeTv);
                holder.titleTv = (TextView) convertView.findViewById(R.id.itemTitleTv);
                holder.rightBtn = (TextView) convertView.findViewById(R.id.itemRightBtn);
                holder.rightDoBtn = (TextView) convertView.findViewById(R.id.itemRightDoBtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final NoticeDao notice = dataList.get(position);
            holder.contentTv.setText(notice.getContent());
            String vdate = notice.getVdate();
            // The stored date is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown in short
            // form; an empty date clears the text so a recycled row does not keep the old time.
            if (!TextUtils.isEmpty(vdate)) {
                holder.timeTv.setText(DateUtil.formatShortTime(DateUtil.parseDate(vdate, "yyyy-MM-dd HH:mm:ss")));
            } else {
                holder.timeTv.setText("");
            }
            String title = notice.getTitle();
            // With a title the content is cut to two lines ending in an ellipsis; without one the
            // limit and ellipsis are removed so the full content shows.
            if (!TextUtils.isEmpty(title)) {
                holder.titleTv.setText(title);
                holder.contentTv.setMaxLines(2);
                holder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.titleTv.setText("");
                holder.contentTv.setMaxLines(Integer.MAX_VALUE);
                holder.contentTv.setEllipsize(null);
            }
            String istatus = notice.getIstatus();
            // Status "1" shows the confirm button; "2" and "3" show a plain label with their own
            // text instead.
            if ("1".equals(istatus)) {//正在借阅，出现确认收件
                holder.rightBtn.setVisibility(View.GONE);
                holder.rightDoBtn.setVisibility(View.VISIBLE);
                // The listener holds the notice bound at this position, and binding the row again
                // replaces it.
                holder.rightDoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        sendConfirm(notice.getSourid());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if ("2".equals(istatus)) {
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightDoBtn.setVisibility(View.GONE);
                holder.rightBtn.setText(R.string.lended_str);
            } else if ("3".equals(istatus)) {
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightDoBtn.setVisibility(View.GONE);
                holder.rightBtn.setText(R.string.shoudaoed_str);
            }

            return convertView;
        }

        private void sendConfirm(String jjid) {
            // Posts to the same REPORT endpoint that the detail screen uses for its confirm
            // request.
            String url = "https://appapi.service.example" + ApiUrls.REPORT;
            HttpManager.getInstance().post(MsgDataListActivity.this, url, buildConfirmParams(jjid), new JsonResponseHandler(MsgDataListActivity.this, true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    handleConfirmResult(MsgDataListActivity.this.parseResult(responseBody));
                }
            });
        }

        private void handleConfirmResult(ApiResult result) {
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                // Success reloads with type 1, which clears the list and requests the page held in
                // the counter.
                loadPage(1, true);
            } else {
                showToast(result.getMsg());
            }
        }

        private RequestParams buildConfirmParams(String jjid) {
            RequestParams params = new RequestParams();
            // Sends operate "10" and the record id, without the account that the detail screen's
            // confirm request adds.
            params.put("operate", "10");
            params.put("pk_jjid", jjid);
            return RequestParamsBuilder.withCorpParams(params);
        }

    }

    /**
     * Holds one row's views and is stored in the row's tag, so reused rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        /*内容*/
        TextView contentTv;
        TextView timeTv;
        TextView titleTv;
        TextView rightBtn;
        TextView rightDoBtn;
    }

}
