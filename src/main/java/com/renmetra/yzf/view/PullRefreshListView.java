/*
 * Turns touches at the top of the list into a pull-to-refresh gesture, and reaching the end or
 * tapping the footer into load-more requests. onTouchEvent records where a pull began, updates the
 * header hint as the finger moves, and calls refresh() on release. onScrollStateChanged and the
 * footer's click both call loadMore(). The refreshing and loadingMore flags block repeat calls
 * until onRefreshComplete or onLoadMoreComplete clears them, and loadMore is also refused while a
 * refresh runs. Every touch still goes on to ListView, so normal scrolling is unchanged.
 */
package com.renmetra.yzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.util.ResourceUtil;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down from the top past a threshold and
 * letting go calls {@link OnRefreshListener#onRefresh()}; reaching the last row (with auto load
 * more on) or tapping the footer calls {@link OnLoadListener#onLoadMore()}. Each runs once until
 * the screen says it is over ({@link #onRefreshComplete()}, {@link #onLoadMoreComplete()}).
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    /**
     * Pull length in dp past which letting go starts a refresh; it is converted with
     * ResourceUtil.dp2px at each use.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private final TextView headerView;
    private final TextView footerView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Y where the current pull began, or -1 when the gesture did not start with the first row
     * visible; a negative value turns off all pull handling for that gesture.
     */
    private float downY = -1;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = makeHint(context, "下拉刷新");
        headerView.setVisibility(GONE);
        // Added as a non-selectable header, so it sits at position 0 and is counted by
        // getHeaderViewsCount.
        addHeaderView(headerView, null, false);
        footerView = makeHint(context, "点击加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footerView, null, false);
        // The footer is still added and counted by getFooterViewsCount; it is only hidden until
        // the screen calls setFooterVis.
        setFooterVis(false);
        setOnScrollListener(this);
    }

    private static TextView makeHint(Context context, String text) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setText(text);
        int padding = ResourceUtil.dp2px(12);
        hint.setPadding(padding, padding, padding, padding);
        return hint;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Whether reaching the last row loads the next page by itself (otherwise only the footer does).
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setFooterVis(boolean visible) {
        footerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        footerView.setText("点击加载更多");
    }

    private void refresh() {
        // Refused while turned off, while already refreshing or with no listener, so onRefresh
        // runs once per cycle.
        if (!canRefresh || refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        headerView.setVisibility(VISIBLE);
        refreshListener.onRefresh();
    }

    private void loadMore() {
        // A running refresh also blocks loading, so a load is not started while a refresh is
        // running.
        if (!canLoadMore || loadingMore || refreshing || loadListener == null) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        loadListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull only counts if the first row is visible when the finger goes down;
                // otherwise -1 marks this gesture as no pull.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list reached its first row during the move, the pull starts from here
                // instead, e.g. a finger that scrolls up to the top and keeps dragging.
                if (downY < 0 && getFirstVisiblePosition() == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0 && canRefresh && !refreshing && ev.getY() - downY > 0) {
                    headerView.setVisibility(VISIBLE);
                    // With PULL_DISTANCE_DP 60 at density 2, a drag of more than 120 px shows the
                    // release hint and a shorter one shows the pull hint.
                    headerView.setText(ev.getY() - downY > ResourceUtil.dp2px(PULL_DISTANCE_DP) ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel never refreshes and only hides the header; Up refreshes only past the
                // same threshold the hint uses.
                if (downY >= 0 && !refreshing) {
                    if (ev.getAction() == MotionEvent.ACTION_UP
                            && ev.getY() - downY > ResourceUtil.dp2px(PULL_DISTANCE_DP)) {
                        refresh();
                    } else {
                        headerView.setVisibility(GONE);
                    }
                }
                // Cleared so the next gesture decides afresh whether it is a pull.
                downY = -1;
                break;
            default:
                break;
        }
        // ListView's own handling still runs, so scrolling and clicks work during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads when scrolling stops with the last position showing; needing more than the header
        // and footer keeps an empty list from loading. Example: header 1, footer 1 and 10 rows
        // give count 12, so the last visible position must reach 11.
        if (autoLoadMore && scrollState == SCROLL_STATE_IDLE
                && getLastVisiblePosition() >= getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
