/*
 * Pages through the notices of one message type, ten per request, with pull to refresh and
 * automatic load more. Each request is a NoticeListResponse that carries this activity and a
 * doType. The result comes back through showResult or showFailure with the same doType, so the
 * right list update is made and the right indicator is closed. The page number is raised before a
 * load-more request and lowered again when that request fails or returns no rows, so the next load
 * more asks for the same page again.
 */
package com.renmetra.yzf.activity.msg.notice.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.notice.detail.NoticeMsgINfoActivity;
import com.renmetra.yzf.activity.msg.notice.list.response.NoticeListResponse;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.NoticeDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.PullRefreshListView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息列表：每页 10 条，下拉刷新、上拉加载，点开看详情
 */
public class NoticeMsgListActivity extends SuperActivity implements PullRefreshListView.OnRefreshListener,
        PullRefreshListView.OnLoadListener {

    /**
     * These intent keys are written by start and read in onCreate.
     */
    public static final String EXTRA_MSG_TYPE = "msgtype";
    public static final String EXTRA_TYPE_NAME = "typename";
    /** doType：0 下拉刷新，1 首次加载，2 加载更多 */
    public static final int LOAD_REFRESH = 0;
    public static final int LOAD_FIRST = 1;
    public static final int LOAD_MORE = 2;
    /**
     * A reply with fewer rows than this is taken to be the last page.
     */
    private static final int PAGE_SIZE = 10;

    private PullRefreshListView listView;
    private final List<NoticeDao> dataList = new ArrayList<>();
    private BaseAdapter adapter;
    private String msgType;
    /**
     * The page number starts at 1 and is set back to 1 on every refresh.
     */
    private int page = 1;

    public static void start(Context context, String msgType, String typeName) {
        context.startActivity(new Intent(context, NoticeMsgListActivity.class)
                .putExtra(EXTRA_MSG_TYPE, msgType).putExtra(EXTRA_TYPE_NAME, typeName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_msg_list);
        msgType = getIntent().getStringExtra(EXTRA_MSG_TYPE);
        ((TextView) findViewById(R.id.notice_title)).setText(getIntent().getStringExtra(EXTRA_TYPE_NAME));
        listView = (PullRefreshListView) findViewById(R.id.notice_list);
        adapter = new BaseAdapter() {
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
                View view = convertView == null ? ResourceUtil.inflate(R.layout.item_notice_msg) : convertView;
                NoticeDao notice = dataList.get(position);
                ((TextView) view.findViewById(R.id.notice_item_title)).setText(notice.getTitle());
                ((TextView) view.findViewById(R.id.notice_item_date)).setText(notice.getVdate());
                ((TextView) view.findViewById(R.id.notice_item_content)).setText(notice.getContent());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        // The footer stays hidden until a reply fills a whole page.
        listView.setFooterVis(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through the parent accounts for any header or footer rows in the list.
                // The instanceof test skips those rows, because they carry no NoticeDao.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof NoticeDao) {
                    NoticeMsgINfoActivity.NoticeDetailLauncher.startNoticeDetail(NoticeMsgListActivity.this, (NoticeDao) item);
                }
            }
        });
        // A first load replaces the list but closes no refresh or load-more indicator.
        load(LOAD_FIRST);
    }

    private void load(int doType) {
        HttpManager.getInstance().repost(this, new NoticeListResponse(this, doType));
    }

    public String getMsgType() {
        return msgType;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void onRefresh() {
        page = 1;
        load(LOAD_REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent. showResult or showFailure undoes this
        // when there is nothing new to show.
        page++;
        load(LOAD_MORE);
    }

    /**
     * 刷新和首次加载替换列表，加载更多追加；满一页才允许继续加载
     */
    public void showResult(ApiResult result, int doType) {
        List<NoticeDao> rows = new ArrayList<>();
        // Only CODE_NONE counts as success. Any other code shows the server's message and leaves
        // rows empty.
        boolean ok = ResultCode2.CODE_NONE.equals(result.getCode());
        if (ok) {
            try {
                // If parsing fails partway, the rows parsed so far are still shown.
                JSONArray array = result.getData().getJSONArray("resmsg");
                for (int i = 0; i < array.length(); i++) {
                    rows.add(JsonUtil.fromJson(array.getJSONObject(i).toString(), NoticeDao.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(result.getMsg());
        }
        // A refresh or first load clears the list even when the request failed, so an error reply
        // empties the screen. For load more, an empty reply lowers the page: a request for page 3
        // that returns nothing sets page back to 2, so the next load more asks for page 3 again.
        if (doType != LOAD_MORE) {
            dataList.clear();
        } else if (rows.isEmpty()) {
            page--;
        }
        dataList.addAll(rows);
        adapter.notifyDataSetChanged();
        // Ten rows turn load more on. Seven rows turn it off and hide the footer.
        boolean more = rows.size() >= PAGE_SIZE;
        listView.setCanLoadMore(more);
        listView.setFooterVis(more);
        finishLoading(doType);
    }

    /**
     * A failed request leaves the list as it was and only undoes the page raise of a load more.
     */
    public void showFailure(int doType) {
        if (doType == LOAD_MORE) {
            page--;
        }
        finishLoading(doType);
    }

    private void finishLoading(int doType) {
        if (doType == LOAD_REFRESH) {
            listView.onRefreshComplete();
        } else if (doType == LOAD_MORE) {
            listView.onLoadMoreComplete();
        }
    }
}
