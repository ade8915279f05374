/*
 * Shows a paged, pull-to-refresh list of goods and lets the user open, add or swipe-delete them.
 * Loading and deleting go through HttpManager requests that take this activity, and those requests
 * are handed goodsList, lastId and the refresh, empty and remove methods. refreshView() turns the
 * current goodsList into either the list or the empty layout, creating the adapter on first data.
 * The mode from the intent picks where a row tap leads, and EventBus integers from elsewhere can
 * close the screen or force a quiet reload.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.activity.index.tax_raise_.goods.b.GoodsDeleteRequest;
import com.renmetra.yzf.activity.index.tax_raise_.goods.b.GoodsListRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.swipelayout.SwipeLayout;
import com.renmetra.yzf.view.swipelayout.SwipeLayoutManager;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.PullRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GoodsListActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    @BindView(R.id.rightImageBtn)
    ImageView rightImage;

    /**
     * Passes this screen's mode on, so the add screen works in the same mode as the list.
     */
    @OnClick(R.id.rightImageBtn)
    void toAddGood() {
        AddGoodActivity.start(this, mode);
    }

    /**
     * Read from the "flag" extra, defaulting to 2. In 2 a row tap opens UpdateGoodActivity; any
     * other value opens GoodsDetailActivity.
     */
    private int mode;
    /**
     * Reset to 0 before every load that starts from the top (create, refresh, retry, event 2005)
     * but not before load more, which keeps it.
     */
    public long lastId;
    public List<Goods> goodsList;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.goodsLayout)
    LinearLayout goodsLayout;
    @BindView(R.id.goodsListView)
    public PullRefreshListView goodsListView;
    private GoodsListAdapter adapter;

    public static void start(Context context, int mode) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("flag", mode));
    }

    /**
     * Reads the activity's goodsList directly rather than a copy, so any change to that list shows
     * once notifyDataSetChanged() runs.
     */
    class GoodsListAdapter extends BaseAdapter {

        class ViewHolder {
            TextView nameView;
            TextView deleteView;
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position, not the goods' own id.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Only a new row inflates the layout and finds its children. Recycled rows reuse the
            // holder stored in the tag, and the cast assumes the item layout's root is a
            // SwipeLayout.
            if (convertView == null) {
                holder = new ViewHolder();
                view = (SwipeLayout) ResourceUtil.inflate(R.layout.item_common_swipelayou);
                holder.nameView = (TextView) view.findViewById(R.id.good_name_tv);
                holder.deleteView = (TextView) view.findViewById(R.id.bt_delete);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Both listeners are set again on every bind, so a recycled row always acts on the
            // goods at its current position.
            final Goods goods = goodsList.get(position);
            final SwipeLayout swipeLayout = (SwipeLayout) view;
            // A recycled row may still be open from its last item. Close it before showing this
            // item.
            swipeLayout.close();
            // The first child is the row's content, the second its delete view.
            swipeLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Logger.info("getFrontView onclick" + position);

                    // Compares the activity's mode field, not loadGoods' parameter.
                    if (mode == 2) {
                        UpdateGoodActivity.start(GoodsListActivity.this, goods.getId());
                    } else {
                        goods.setPosition(3001);
                        GoodsDetailActivity.start(GoodsListActivity.this, mode, goods);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.deleteView.setTag(position);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The goods is fetched again at click time by position rather than using the
                    // captured goods.
                    deleteGoods(goodsList.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.nameView.setText(goods.getName());
            return view;
        }

        /**
         * Closes the row that is swiped open, if any (one row is open at a time).
         */
        public void closeOpenedItems() {
            SwipeLayoutManager.getInstance().closeAll();
        }

    }


    @Override
    public View getContentView() {
        return goodsLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's mode must be read before the first load and before any row can be tapped.
        mode = getIntent().getIntExtra("flag", 2);
        // Registered here and unregistered in onDestroy, so onEvent only fires while this activity
        // exists.
        EventBusHelper.register(this);
        titleTv.setText(R.string.goods_info_str);
        rightImage.setImageResource(R.drawable.ico_xzsp);
        rightImage.setVisibility(View.VISIBLE);
        goodsListView.setOnLoadListener(this);
        goodsListView.setOnRefreshListener(this);
        goodsListView.setAutoLoadMore(true);
        goodsListView.setFooterVis(false);
        // The list starts empty, so the adapter is not made until refreshView() sees data.
        goodsList = new ArrayList<>();
        lastId = 0;
        loadGoods(1, true);
    }

    // mode: 1 first load, 0 refresh, 2 load more
    private void loadGoods(int mode, boolean bShowDialog) {
        HttpManager.getInstance().repost(GoodsListActivity.this, new GoodsListRequest(GoodsListActivity.this, bShowDialog, mode));
    }

    public void showEmpty() {
        setEmptyView(R.mipmap.worklog_no_, getString(R.string.no_goodsdata_str));
        showEmptyView();
    }

    /**
     * A null or empty list shows the empty layout, once the adapter (if any) is told and the
     * refresh spinner stopped. Otherwise the adapter is created on the first non-empty data and
     * only notified after that, and both list spinners are stopped.
     */
    public void refreshView() {
        if (goodsList != null && goodsList.size() > 0) {
            showContent();
            if (adapter == null) {
                adapter = new GoodsListAdapter();
                goodsListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            goodsListView.onRefreshComplete();
            goodsListView.onLoadMoreComplete();
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            goodsListView.onRefreshComplete();
            showEmpty();
        }
    }

    /**
     * 2004 closes the screen. 2005 re-enables paging, resets lastId and reloads from the top
     * without a dialog, e.g. after a goods is added elsewhere. Other ids are only logged.
     */
    @Subscribe
    public void onEvent(Integer id) {
        Logger.info("onEvent integer --> " + id);
        if (id == 2004) {
            finish();
        } else if (id == 2005) {
            goodsListView.setCanLoadMore(true);
            lastId = 0;
            loadGoods(0, false);
        }
    }

    @Override
    public void retryLoad() {
        lastId = 0;
        loadGoods(1, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onRefresh() {
        lastId = 0;
        loadGoods(0, true);
    }

    /**
     * Neither resets lastId nor shows a dialog, so the next page follows the one already shown.
     */
    @Override
    public void onLoadMore() {
        loadGoods(2, false);
    }

    private void deleteGoods(Goods goods) {
        HttpManager.getInstance().repost(GoodsListActivity.this, new GoodsDeleteRequest(GoodsListActivity.this, goods));
    }

    /**
     * Any open swipe row is closed first so it does not stay open on another item. If this was the
     * last item, refreshView() switches to the empty layout.
     */
    public void removeGoods(Goods goods) {
        goodsList.remove(goods);
        if (adapter != null) {
            adapter.closeOpenedItems();
        }
        refreshView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list_;
    }

}
