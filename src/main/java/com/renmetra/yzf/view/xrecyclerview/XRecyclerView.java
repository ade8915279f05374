/*
 * Adds the two extra rows as real adapter positions around the caller's adapter. onTouchEvent
 * drives the header's height and state, and onScrollStateChanged decides when a page load starts.
 * The public completion calls reset the shared flags isLoadingData and isNoMore and the footer
 * state. Each onRefresh must be answered with refreshComplete and each onLoadMore with
 * loadMoreComplete, loadMoreError, setNoMore or setNoMoreNoText; until then, pulling and further
 * page loads stay blocked.
 */
package com.renmetra.yzf.view.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. A header row above the list grows while the
 * list is dragged down at its top; released past its full height it stays open and the listener's
 * onRefresh runs until refreshComplete. A footer row below the list shows loading, no more or
 * error; when a scroll ends with the last row in view, onLoadMore runs until loadMoreComplete,
 * loadMoreError or setNoMore. Both rows are built in code and wrap the adapter given to setAdapter.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * The header follows the finger at half its speed.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * The caller's adapter must not return these two values as its own view types, or
     * onCreateViewHolder would hand its rows the header or footer view.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_LOAD_MORE_FOOTER = -10002;

    /**
     * Built once per list and reused as the itemView of every holder of their view type, so their
     * state survives rebinding.
     */
    private final RefreshHeader refreshHeader;
    private final LoadingMoreFooter loadingMoreFooter;

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;

    /**
     * Each flag adds or removes one adapter position through headerCount and footerCount, which
     * every position shift in WrapAdapter depends on.
     */
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * isLoadingData is true from startLoadMore until a completion call. isNoMore blocks load-more
     * until setNoMore(false), setNoMoreNoText(false) or a finished refresh clears it.
     */
    private boolean isLoadingData;
    private boolean isNoMore;

    /**
     * Raw y of the last touch event, -1 between gestures: a gesture whose down went to a row
     * starts from its first move.
     */
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header and footer exist before any adapter, so the style and text setters work
        // before setAdapter.
        refreshHeader = new RefreshHeader(context);
        loadingMoreFooter = new LoadingMoreFooter(context);
        loadingMoreFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An error footer retries the page that failed.
                if (loadingMoreFooter.state == LoadingMoreFooter.STATE_ERROR) {
                    startLoadMore();
                }
            }
        });
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Wraps the adapter between the header and footer rows. Positions the adapter sees and
     * notifies stay its own.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering the old wrapper's observer stops the previous adapter from sending its
        // changes into this list.
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        // A null adapter clears the list as plain RecyclerView does; no wrapper is kept.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled != enabled) {
            pullRefreshEnabled = enabled;
            // Adding or removing the header shifts every caller position by one, so only a
            // whole-set change keeps positions right.
            notifyRowsChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (!enabled) {
                // The footer is hidden first, so no spinner or error text is left on it when
                // load-more is turned on again.
                loadingMoreFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
            }
            notifyRowsChanged();
        }
    }

    /**
     * A negative style draws the refresh spinner at the platform's default size, any other at the
     * small size.
     */
    public void setRefreshProgressStyle(int style) {
        refreshHeader.setProgressStyle(style);
    }

    /**
     * Same styles as setRefreshProgressStyle, for the footer's spinner.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreFooter.setProgressStyle(style);
    }

    /**
     * Closes the header after a refresh. A refresh restarts paging, so no-more is cleared; a call
     * while no refresh is running changes nothing.
     */
    public void refreshComplete() {
        if (refreshHeader.refreshComplete()) {
            setNoMore(false);
        }
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // With no-more set, the no-more footer stays instead of being hidden.
        if (!isNoMore) {
            loadingMoreFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    /**
     * Shows the error footer; tapping it asks for the same page again.
     */
    public void loadMoreError() {
        isLoadingData = false;
        loadingMoreFooter.setState(LoadingMoreFooter.STATE_ERROR);
    }

    /**
     * True ends load-more and shows the no-more text; false lets it run again.
     */
    public void setNoMore(boolean noMore) {
        // Clearing isLoadingData here lets both no-more calls also end a load still running.
        isLoadingData = false;
        isNoMore = noMore;
        loadingMoreFooter.setState(noMore ? LoadingMoreFooter.STATE_NO_MORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * As setNoMore, but the end of the list shows no footer text.
     */
    public void setNoMoreNoText(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        loadingMoreFooter.setState(noMore ? LoadingMoreFooter.STATE_NO_MORE_SILENT : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMoreText(String text) {
        loadingMoreFooter.setNoMoreText(text);
    }

    private void notifyRowsChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return pullRefreshEnabled ? 1 : 0;
    }

    private int footerCount() {
        return loadingMoreEnabled ? 1 : 0;
    }

    private void startLoadMore() {
        // The flag and spinner are set before onLoadMore runs, so a listener that completes at
        // once leaves the footer in its final state, not loading.
        isLoadingData = true;
        loadingMoreFooter.setState(LoadingMoreFooter.STATE_LOADING);
        if (loadingListener != null) {
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the moment scrolling stops is checked, so one fling or drag starts at most one load
        // rather than one per frame.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || wrapAdapter == null) {
            return;
        }
        // No load while one runs, after the last page, or while the header refreshes or shows its
        // done text; STATE_REFRESHING and STATE_DONE are both at or above the threshold.
        if (!loadingMoreEnabled || isLoadingData || isNoMore
                || refreshHeader.state >= RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // An empty caller adapter never loads more; the header and footer alone do not count as
        // content.
        if (layoutManager == null || wrapAdapter.adapter.getItemCount() == 0) {
            return;
        }
        int lastVisible = findLastVisiblePosition(layoutManager);
        // Wrapped index of the caller's last row: with a header, 20 caller rows and a footer the
        // count is 22, so lastRow is 22 - 1 - 1 = 20.
        int lastRow = wrapAdapter.getItemCount() - 1 - footerCount();
        // Only a list longer than the screen loads more, so a drag on a short list does not.
        if (lastVisible >= lastRow && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            startLoadMore();
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager and takes the first branch. A staggered grid
     * gives the largest last position over its spans. Any other manager gives -1, which is below
     * every lastRow, so load-more never starts.
     */
    private static int findLastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate an array with one entry per span.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down since the previous event.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // The header follows the drag only while the list is at its top and no refresh or
                // done phase is showing.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.state < RefreshHeader.STATE_REFRESHING) {
                    // DRAG_RATE halves the move: a 40 px finger move opens the header by 20 px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is open the drag resizes it instead of scrolling the list.
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture takes its start point from its own first event.
                lastY = -1;
                // releaseAction returns true at most once per drag, when the header was pulled
                // past its full height, and onRefresh follows at once.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        // Moves that did not return early, and every other event, still reach RecyclerView and
        // scroll the list.
        return super.onTouchEvent(e);
    }

    /**
     * The list is at its top when the header row is laid out and not scrolled above the edge.
     */
    private boolean isOnTop() {
        // A header scrolled away or not yet laid out has another parent or none, so the check
        // fails.
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= getPaddingTop();
    }

    /**
     * Truncates rather than rounds: 7 dp at density 1.5 gives 10.5 and then 10.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static ProgressBar newProgressBar(Context context, int style) {
        ProgressBar progressBar = new ProgressBar(context, null,
                style < 0 ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleSmall);
        // Indeterminate, so the spinner turns without any progress value.
        progressBar.setIndeterminate(true);
        return progressBar;
    }

    /**
     * Header row: a fixed-height line of spinner and text, shown from its bottom edge as the row's
     * height grows from 0.
     */
    private static class RefreshHeader extends LinearLayout {

        /**
         * Ordered values: callers test with < and >=, so REFRESHING and DONE together mean a
         * refresh is on screen.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final LinearLayout content;
        private final TextView statusView;
        private ProgressBar progressBar;
        /**
         * Full open height, 60 dp in pixels: both the pull threshold and the height the header
         * holds while refreshing.
         */
        private final int refreshHeight;
        /**
         * Kept so a new animation can cancel the one still running and the two do not write
         * heights in turn.
         */
        private ValueAnimator animator;
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM);
            refreshHeight = dp(context, 60);
            content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            progressBar = newProgressBar(context, 0);
            content.addView(progressBar);
            statusView = new TextView(context);
            statusView.setTextColor(0xff999999);
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(context, 10);
            content.addView(statusView, textParams);
            // The inner content always has the full height; only the outer row's height changes,
            // cutting it from the top.
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
            // Starts closed: a row of height 0 is laid out but takes no space.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        void setProgressStyle(int style) {
            // The new spinner goes back to index 0 so it stays left of the text, and
            // setState(state) restores its visibility for the current state.
            content.removeView(progressBar);
            progressBar = newProgressBar(getContext(), style);
            content.addView(progressBar, 0);
            setState(state);
        }

        void setState(int newState) {
            state = newState;
            // The spinner shows only while refreshing; every other state shows text alone.
            progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
            switch (newState) {
                case STATE_RELEASE_TO_REFRESH:
                    statusView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    statusView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    statusView.setText("刷新完成");
                    break;
                default:
                    statusView.setText("下拉刷新");
                    break;
            }
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Negative heights count as 0, which also covers MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2).
            return params == null ? 0 : Math.max(0, params.height);
        }

        void setVisibleHeight(int height) {
            // RecyclerView may replace the row's LayoutParams, so they are read fresh each time.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                // A header without params gets new zero-height RecyclerView params, so the first
                // drag still has something to resize.
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        void onMove(float delta) {
            // A closed header opens only on a downward move; once open, moves either way resize
            // it, and setVisibleHeight stops it at 0.
            if (getVisibleHeight() > 0 || delta > 0) {
                // The cast truncates the scaled delta: 3 px of finger travel gives 1.5 and adds 1
                // px.
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // The label flips at refreshHeight: with refreshHeight 60, a height of 61 gives
                // STATE_RELEASE_TO_REFRESH and 60 gives STATE_NORMAL.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Ends a drag: past the full height the header settles open and starts refreshing (true),
         * otherwise it closes.
         */
        boolean releaseAction() {
            int height = getVisibleHeight();
            // A closed header has nothing to settle, so taps and plain scrolls end here.
            if (height == 0) {
                return false;
            }
            boolean startRefresh = false;
            // A header already refreshing is not restarted, so onRefresh is not called twice for
            // one refresh.
            if (height > refreshHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                startRefresh = true;
            }
            // Refreshing settles at the full height; every other state, including STATE_DONE,
            // animates to 0.
            animateTo(state == STATE_REFRESHING ? refreshHeight : 0, null);
            return startRefresh;
        }

        /**
         * Shows the done text briefly, then closes. False when no refresh was running.
         */
        boolean refreshComplete() {
            if (state != STATE_REFRESHING) {
                return false;
            }
            setState(STATE_DONE);
            // The 200 ms delay keeps the done text on screen before the 300 ms close animation
            // starts.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateTo(0, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (state == STATE_DONE) {
                                setState(STATE_NORMAL);
                            }
                        }
                    });
                }
            }, 200);
            return true;
        }

        /**
         * Starts from the current height, so a half-open header closes from where it is. A
         * cancelled animator stops writing heights, but the framework still calls its end
         * listener.
         */
        private void animateTo(int destHeight, Animator.AnimatorListener listener) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame goes through setVisibleHeight, which sets the row's params and so
                    // lays the row out again.
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }

    /**
     * Footer row. Between loads it keeps its height but shows nothing, so a load that starts
     * shows its spinner where the user already looks; at the end of a list without text it takes
     * no height.
     */
    private static class LoadingMoreFooter extends LinearLayout {

        /**
         * STATE_COMPLETE serves both as the idle state between loads and as the state after a
         * finished page.
         */
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NO_MORE = 2;
        static final int STATE_ERROR = 3;
        static final int STATE_NO_MORE_SILENT = 4;

        private final LinearLayout content;
        private final TextView statusView;
        private ProgressBar progressBar;
        private String noMoreText = "没有更多了";
        int state = STATE_COMPLETE;

        LoadingMoreFooter(Context context) {
            super(context);
            setOrientation(VERTICAL);
            content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            // The minimum height keeps the footer's space while its content is INVISIBLE.
            content.setMinimumHeight(dp(context, 50));
            progressBar = newProgressBar(context, 0);
            content.addView(progressBar);
            statusView = new TextView(context);
            statusView.setTextColor(0xff999999);
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(context, 10);
            content.addView(statusView, textParams);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_COMPLETE);
        }

        void setProgressStyle(int style) {
            content.removeView(progressBar);
            progressBar = newProgressBar(getContext(), style);
            content.addView(progressBar, 0);
            setState(state);
        }

        void setNoMoreText(String text) {
            noMoreText = text;
            // Only a footer already showing no-more text is redrawn; other states read noMoreText
            // the next time STATE_NO_MORE is set.
            if (state == STATE_NO_MORE) {
                setState(state);
            }
        }

        void setState(int newState) {
            state = newState;
            progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
            switch (newState) {
                case STATE_LOADING:
                    statusView.setText("正在加载...");
                    content.setVisibility(VISIBLE);
                    break;
                case STATE_NO_MORE:
                    statusView.setText(noMoreText);
                    // An empty or null text hides the content, so this state then looks like
                    // STATE_NO_MORE_SILENT.
                    content.setVisibility(TextUtils.isEmpty(noMoreText) ? GONE : VISIBLE);
                    break;
                case STATE_ERROR:
                    statusView.setText("加载失败，点击重试");
                    content.setVisibility(VISIBLE);
                    break;
                case STATE_NO_MORE_SILENT:
                    // GONE takes no height, so the list ends at its last caller row.
                    content.setVisibility(GONE);
                    break;
                default:
                    // STATE_COMPLETE lands here: INVISIBLE keeps the footer's height but draws
                    // nothing.
                    content.setVisibility(INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Holder type for the header and footer views; WrapAdapter uses it to keep those rows away
     * from the caller's adapter callbacks.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the header row before and the footer row after the caller's rows and passes every
     * change of the caller's adapter on, shifted by the header.
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter, whose positions start at 0 where the wrapper's start at
         * headerCount().
         */
        final Adapter adapter;

        /**
         * The lookups installed on a grid, kept so onDetachedFromRecyclerView can put back the
         * caller's own lookup.
         */
        private GridLayoutManager attachedGrid;
        private GridLayoutManager.SpanSizeLookup attachedRowLookup;
        private GridLayoutManager.SpanSizeLookup attachedLookup;

        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A whole-set change carries no positions, so it passes on unshifted.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With the header on, caller position 0 is wrapper position 1; the same shift
                // applies to every range below.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView reports moves one item at a time, so a single shifted move matches
                // the caller's notification.
                notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
            }
        };

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The wrapper listens from creation until release, which setAdapter calls when a new
            // adapter replaces it.
            adapter.registerAdapterDataObserver(observer);
        }

        void release() {
            adapter.unregisterAdapterDataObserver(observer);
        }

        boolean isHeader(int position) {
            return position < headerCount();
        }

        /**
         * The footer is last whenever load-more is on, even with an empty caller adapter: header
         * on and 0 rows gives count 2, header at 0, footer at 1.
         */
        boolean isFooter(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            // Caller rows see their own positions: wrapper position 5 with the header on asks the
            // caller for position 4.
            return adapter.getItemViewType(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            if (isHeader(position) || isFooter(position)) {
                // The extra rows have no stable id.
                return NO_ID;
            }
            return adapter.getItemId(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The extra rows reuse the single view built in the constructor instead of
                // inflating one.
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new SimpleViewHolder(loadingMoreFooter);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The extra rows show state set directly on their views, so binding has nothing to do.
            if (isHeader(position) || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - headerCount());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isHeader(position) || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                // Header and footer span the whole grid; the rows keep their own span sizes.
                final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                // The caller's lookup is asked with caller positions, so a lookup written for the
                // unwrapped list still works.
                final GridLayoutManager.SpanSizeLookup rowLookup = gridManager.getSpanSizeLookup();
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isHeader(position) || isFooter(position)) {
                            // Full width: with 3 spans, the header and footer each take all 3.
                            return gridManager.getSpanCount();
                        }
                        return rowLookup.getSpanSize(position - headerCount());
                    }
                });
                attachedGrid = gridManager;
                attachedRowLookup = rowLookup;
                // Read back so that detaching can tell whether this lookup is still the one in
                // place.
                attachedLookup = gridManager.getSpanSizeLookup();
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            // The caller's lookup is put back only if nothing has replaced this one since attach.
            if (attachedGrid != null && attachedGrid.getSpanSizeLookup() == attachedLookup) {
                attachedGrid.setSpanSizeLookup(attachedRowLookup);
            }
            attachedGrid = null;
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Header and footer span every column of a staggered grid and are never reported to
            // the caller's adapter.
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                // False tells RecyclerView not to recycle an extra row's holder that still has
                // transient state.
                return false;
            }
            return adapter.onFailedToRecycleView(holder);
        }
    }
}
