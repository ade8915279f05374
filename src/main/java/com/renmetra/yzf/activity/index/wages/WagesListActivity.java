/*
 * Lists wage payment records a page at a time, with pull-to-refresh and automatic load-more on a
 * PullRefreshListView. onCreate wires both listeners and calls reload; every path then goes
 * through loadPage, which posts the request from buildParams and sends the reply to
 * handleResponse, or handles a failure itself, by loadType. pageNo and wagesList are shared by all
 * paths: load-more raises pageNo before asking and lowers it when the page fails or is empty, and
 * wagesList is the very list the adapter shows, so it is changed in place and the adapter
 * notified.
 */
package com.renmetra.yzf.activity.index.wages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.wages.dao.WagesDao;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 主要说明:发放记录列表
 **/

public class WagesListActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {
    @BindView(R.id.wagesLayout)
    LinearLayout wagesLayout;
    @BindView(R.id.wages_title_tv)
    TextView titleTv;
    @BindView(R.id.wagesListView)
    PullRefreshListView mPullRefreshListView;
    /**
     * Sent as rows; handleResponse tests for a full page against the literal 10, not this field.
     */
    private String pageSize = "10";
    /**
     * 1-based number of the last page requested; load-more asks for the next page by raising it
     * first.
     */
    private int pageNo;
    /**
     * The adapter keeps this same list, so once the adapter exists the list is cleared and
     * appended, never replaced.
     */
    private List<WagesDao> wagesList;
    private WagesListAdapter wagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(R.string.mine_wages_str);
        AnalyticsUtil.onEvent("wdgz_click_");
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLoadListener(this);
        mPullRefreshListView.setAutoLoadMore(true);
        mPullRefreshListView.setFooterVis(false);
        reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_wages;
    }

    @Override
    public View getContentView() {
        return wagesLayout;
    }

    private void reload() {
        // A fresh list is made here; reload is only called from onCreate, before any adapter
        // exists to hold the old one.
        wagesList = new ArrayList<WagesDao>();
        pageNo = 1;
        loadPage(1);
    }


    // loadType: 0 = pull to refresh, 1 = first load, 2 = load more
    private void loadPage(final int loadType) {
        // Only the first load passes true as showDialog; refresh and load-more use the list's own
        // indicators.
        boolean showDialog = loadType == 1;
        HttpManager.getInstance().post(this, "https://dc.example/app/reportsvlt!doReport.action", buildParams(loadType), new JsonResponseHandler(this, showDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResult result = WagesListActivity.this.parseResult(responseBody);
                handleResponse(result, loadType);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // On failure, only the first load switches to the empty layout, and only while the
                // activity is alive; the other two just stop their indicator.
                if (loadType == 1) {
                    if (ResourceUtil.isActivityAlive(WagesListActivity.this)) {
                        WagesListActivity.this.setEmptyView(R.mipmap.report_no_data_, WagesListActivity.this.getString(R.string.no_wagesdata_str));
                        WagesListActivity.this.showEmptyView();
                    }

                } else if (loadType == 0) {
                    mPullRefreshListView.onRefreshComplete();
                } else if (loadType == 2) {
                    mPullRefreshListView.onLoadMoreComplete();
                    // Undoes the raise from onLoadMore: with pageNo 3 it falls to 2, so the next
                    // load-more asks for page 3 again; the guard keeps it at least 1.
                    if (pageNo >= 2) {
                        pageNo -= 1;
                    }
                }
            }
        });
    }

    private RequestParams buildParams(int loadType) {
        RequestParams params = new RequestParams();
        params.put("operate", "16");
        params.put("page", pageNo + "");
        if (loadType == 0) {
            // RequestParams.put replaces the earlier page value, so a refresh always asks for page
            // 1.
            params.put("page", "1");
        }
        params.put("rows", pageSize);
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }


    private void handleResponse(ApiResult result, int loadType) {
        try {
            // Refresh and first load replace the list, while load more appends to it. The clear
            // happens before the result code is checked, so an error response on a refresh still
            // empties wagesList; the adapter is told at once.
            if (loadType == 0 || loadType == 1) {
                wagesList.clear();
                if (wagesAdapter != null) {
                    wagesAdapter.notifyDataSetChanged();
                }
            }
            // Comparing from the constant side lets a null code fall to the error branch instead
            // of throwing.
            if (ResultCode2.CODE_SUCCESS.equals(result.getCode())) {
                // A missing resmsg gives null here, the length call throws, and the catch only
                // stops the indicators, so a first load then shows neither rows nor the empty
                // layout.
                JSONArray array = result.getData().optJSONArray("resmsg");
                List<WagesDao> wagesTmp = new ArrayList<>();
                final int len = array.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        WagesDao dao = JsonUtil.fromJson(array.optJSONObject(i) + "", WagesDao.class);
                        wagesTmp.add(dao);
                    }
                    if (wagesTmp.size() == 0 && loadType == 2) {
                        pageNo -= 1;
                    } else if (wagesTmp.size() < 10) {
                        mPullRefreshListView.setFooterVis(false);
                        mPullRefreshListView.setCanLoadMore(false);
                    } else {
                        mPullRefreshListView.setFooterVis(true);
                        mPullRefreshListView.setCanLoadMore(true);
                    }
                    // Load-more appends to the rows already shown; refresh and first load append
                    // to the list emptied above.
                    wagesList.addAll(wagesTmp);
                    if (wagesList != null && wagesList.size() > 0) {
                        showContent();
                        // The adapter over the whole accumulated list is set once and notified after later pages.
                        if (wagesAdapter == null) {
                            wagesAdapter = new WagesListAdapter(wagesList, this);
                            mPullRefreshListView.setAdapter(wagesAdapter);
                        } else {
                            wagesAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showEmptyView();
                    }
                } else {
                    // An empty result shows the empty layout on the first load and ends load more.
                    if (loadType == 1) {
                        setEmptyView(R.mipmap.report_no_data_, getString(R.string.no_wagesdata_str));
                        showEmptyView();
                    } else if (loadType == 2) {
                        // The requested page held nothing, so pageNo returns to the last page that
                        // had rows.
                        pageNo -= 1;
                        mPullRefreshListView.setFooterVis(false);
                        mPullRefreshListView.setCanLoadMore(false);
                    }
                }
            } else {
                // A message of exactly [] is not shown as a toast.
                if (!"[]".equals(result.getMsg())) {
                    showToast(result.getMsg());
                }
                // A failed load-more page is not counted, so the same page is asked for next time.
                if (loadType == 2) {
                    pageNo -= 1;
                }
            }
            mPullRefreshListView.onRefreshComplete();
            mPullRefreshListView.onLoadMoreComplete();
        } catch (Exception e) {
            // Any exception above still stops both indicators, but pageNo is not rolled back on
            // this path.
            mPullRefreshListView.onRefreshComplete();
            mPullRefreshListView.onLoadMoreComplete();
        }
    }


    @Override
    public void onLoadMore() {
        // Raised before the request so buildParams sends the next page; failure and empty or error
        // replies lower it again.
        pageNo += 1;
        loadPage(2);
    }

    @Override
    public void onRefresh() {
        // Load-more is not re-enabled here; only the row count of the refreshed reply decides
        // that.
        this.pageNo = 1;
        loadPage(0);
    }

    // 简单数据列表
    class WagesListAdapter extends BaseAdapter {

        class ViewHolder {
            TextView yfgzView;
            TextView sfgzView;
            TextView gzyfView;
        }

        /**
         * Holds the activity's wagesList itself, so new rows appear only after
         * notifyDataSetChanged.
         */
        private List<WagesDao> items;
        private LayoutInflater inflater;

        public WagesListAdapter(List<WagesDao> items, Context context) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A recycled row reuses its ViewHolder from the tag; only a new row inflates the
            // layout and looks up its three text views.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_wages_list, null);
                holder.yfgzView = (TextView) view.findViewById(R.id.yfgzTv);
                holder.sfgzView = (TextView) view.findViewById(R.id.sfgzTv);
                holder.gzyfView = (TextView) view.findViewById(R.id.gzyfTv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            final WagesDao dao = items.get(position);
            holder.yfgzView.setText(dao.getYfgz());
            holder.sfgzView.setText(dao.getSfgz());
            holder.gzyfView.setText(dao.getQj());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    WagesDao dao = items.get(position);
                    // The detail screen closes itself at once if the record's id is empty.
                    WagesDetailActivity.start(v.getContext(), dao.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return view;
        }


    }

}
