/*
 * Hosts a pull-to-refresh / load-more list whose data a subclass supplies. loadData runs once the
 * view is built, or in lazy mode once the fragment is both built and visible. The subclass then
 * reports back through onDataLoaded, onDataLoadedWithCode or onLoadFailed. The loadingMore flag,
 * set by the XRecyclerView loading callbacks, decides whether a result replaces or extends the
 * list and which header or footer state is closed. The fragment's list is handed to the inner
 * adapter, which asks createItemBinder for a binder to pick each row's layout and fill it.
 */
package com.renmetra.yzf.base.recycler;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;
import com.renmetra.yzf.view.xrecyclerview.adapter.CommonRecyclerAdapter;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseRecyclerListFragment extends AbsBaseFragment implements CommonRecyclerAdapter.ItemClickListener, CommonRecyclerAdapter.ItemLongClickListener {

    /**
     * Values returned by getListMode; initViews maps each one to the pull-refresh and load-more
     * switches, and any other value leaves the XRecyclerView defaults untouched.
     */
    public static final int PULL_REFRESH_MODE = 1234;
    public static final int LOAD_MORE_MODE = 1235;
    public static final int BOTH_MODE = 1236;
    public static final int NONE_MODE = 1237;

    private XRecyclerView recyclerView;

    private List items;

    private FragmentAdapter adapter;

    private boolean created;

    private boolean visible;

    private Bundle savedState;

    /**
     * Expected items per page; a result shorter than this is taken as the last page and turns on
     * the no-more footer.
     */
    private int pageSize = 10;

    /**
     * True while a load-more request is pending: set by the loading listener and cleared when a
     * result arrives, so it routes the next data callback to append rather than replace.
     */
    public boolean loadingMore = false;

    /**
     * Lazy-mode guard so loadData runs once per created view; onDestroyView sets it back to true.
     */
    private boolean needLoad = true;

    protected abstract void loadData(Bundle savedState);

    /**
     * The adapter passes the item position here, not a view type, and asks for a new binder on
     * every bind and every layout lookup.
     */
    protected abstract com.renmetra.yzf.base.recycler.ItemBinder createItemBinder(int viewType);


    /**
     * Returning true defers loadData until setUserVisibleHint reports the fragment visible.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    protected int getListMode() {
        return BOTH_MODE;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        // The loading state stays until a data callback switches to content, empty or error.
        showPageState(STATE_LOADING);
        // The adapter is handed this list, and replaceItems and appendItems change it in place
        // rather than reassigning the field.
        items = new ArrayList();
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = new FragmentAdapter<Object>(getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setRefreshProgressStyle(17);
        switch (getListMode()) {
            case PULL_REFRESH_MODE:
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.setLoadingMoreEnabled(false);
                break;
            case LOAD_MORE_MODE:
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(true);
                break;
            case BOTH_MODE:
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.setLoadingMoreEnabled(true);
                break;
            case NONE_MODE:
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(false);
                break;
            default:
                break;
        }
        // The fragment itself takes clicks; its onItemClick and onItemLongClick do nothing unless
        // a subclass overrides them.
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Cleared before the refresh starts so its result replaces the list even if a
                // load-more was still pending.
                loadingMore = false;
                AbsBaseRecyclerListFragment.this.onRefresh();

            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                AbsBaseRecyclerListFragment.this.onLoadMore();

            }
        });

        // created and savedState must be set before the lazy check, because loadDataIfNeeded reads
        // both.
        created = true;
        this.savedState = savedState;

        // In lazy mode this only loads if setUserVisibleHint already marked the fragment visible;
        // otherwise loading waits for that call.
        if (isLazyLoad()) {
            loadDataIfNeeded();
        } else {
            loadData(this.savedState);
        }


    }

    /**
     * Default hooks do nothing, so the refresh and load-more gestures fetch nothing unless a
     * subclass overrides them.
     */
    protected void onRefresh() {

    }

    protected void onLoadMore() {

    }

    // 如果上拉加载返回的数据少于 limit的数量需要将 setNoMore设置为 true

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is only tracked in lazy mode; it may be recorded before the view exists, and
        // loadDataIfNeeded then waits for created.
        if (isLazyLoad()) {
            if (getUserVisibleHint()) {
                visible = true;
                loadDataIfNeeded();
            } else {
                visible = false;
            }
        }
    }

    private void loadDataIfNeeded() {
        // All three must hold. Example: the hint turns true before initViews, so visible is set
        // but created is false and nothing loads; initViews then sets created and loads once.
        if (created && visible && needLoad) {
            loadData(savedState);
            needLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view loads again in lazy mode.
        visible = false;
        created = false;
        needLoad = true;
    }

    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * With pageSize 10, a load-more that returns 4 items sets no-more and appends the 4; a refresh
     * that returns 4 replaces the list and, in BOTH or LOAD_MORE mode, also sets no-more. A null
     * or empty result ends load-more with no-more, or turns a refresh into the empty page.
     */
    public void onDataLoaded(List list) {
        if (list != null && list.size() > 0) {
            //仅在有数据时显示列表
            if (loadingMore) {
                // show load more complete status
                if (list.size() < getPageSize()) {
                    //load data less then request count, maybe end of list
                    setNoMore(true);

                } else {
                    finishLoadMore();
                }
                appendItems(list);
                loadingMore = false;
            } else {
                finishRefresh();
                // 适用于 loadmore 在初始化执行loadData 之后。设置
                if ((getListMode() == BOTH_MODE || getListMode() == LOAD_MORE_MODE)
                        && list.size() < getPageSize()) {
                    //load data less then request count, maybe end of list
                    setNoMore(true);
                }
                //replace the current item
                replaceItems(list);

            }
        } else {
            if (loadingMore) {
                // 加载更多时后台无数据或出错时，更新UI展示
                setNoMore(true);
            } else {
                finishRefresh();
                // 非加载更多时后台无数据或出错时，更新UI展示
                showPageState(STATE_EMPTY);
            }
            loadingMore = false;
        }

    }

    /**
     * Uses the same routing as onDataLoaded, but shows the content state first. An empty refresh
     * passes code and the text of string resource msg to the empty page.
     */
    public void onDataLoadedWithCode(List list, int code, int msg) {
        if (list != null && list.size() > 0) {
            //有数据时显示列表
            showPageState(STATE_CONTENT);
            if (loadingMore) {
                // show load more complete status
                if (list.size() < getPageSize()) {
                    //load data less then request count, maybe end of list
                    setNoMore(true);

                } else {
                    finishLoadMore();
                }
                appendItems(list);
                loadingMore = false;
            } else {
                finishRefresh();
                if ((getListMode() == BOTH_MODE || getListMode() == LOAD_MORE_MODE)
                        && list.size() < getPageSize()) {
                    //load data less then request count, maybe end of list
                    setNoMore(true);
                }
                //replace the current item
                replaceItems(list);
            }
        } else {
            if (loadingMore) {
                // 加载更多时后台无数据或出错时，更新UI展示
                setNoMore(true);
            } else {
                finishRefresh();
                // 非加载更多时后台无数据或出错时，更新UI展示
                showPageStateWithHint(STATE_EMPTY, code, ResourceUtil.getString(msg));
            }
            loadingMore = false;
        }
    }

    /**
     * call this method when loading data failed
     * to show check network failed ui
     */
    public void onLoadFailed() {
        // A failed load-more keeps the list and shows the footer error; a failed refresh switches
        // the whole page to the error state.
        if (loadingMore) {

            showLoadMoreError();

        } else {
            finishRefresh();
            // 非加载更多时后台无数据或出错时，更新UI展示
            showPageState(STATE_ERROR);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNoMoreText(String text) {
        recyclerView.setNoMoreText(text);
    }

    public void finishLoadMore() {
        recyclerView.loadMoreComplete();
    }

    protected void showLoadMoreError() {
        recyclerView.loadMoreError();
    }

    protected void setNoMore(boolean noMore) {
        recyclerView.setNoMoreNoText(noMore);
    }

    protected void finishRefresh() {
        recyclerView.refreshComplete();
    }

    /**
     * default is LinearLayoutManager,
     * you can override this to change the layout of the RecyclerView
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    protected FragmentAdapter getAdapter() {
        return adapter;
    }

    /**
     * Refills the same list object and switches the page to content; a refresh reaches the content
     * state through here.
     */
    public void replaceItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        showPageState(STATE_CONTENT);
    }

    /**
     * Adds rows without changing the page state.
     */
    public void appendItems(List items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {

    }

    @Override
    public void onItemLongClick(View view, Object item, int position) {


    }

    public List getItems() {
        return items;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_drag_recycerview;
    }

    /**
     * An inner, non-static class so it can call the fragment's createItemBinder for both layout
     * choice and binding.
     */
    public class FragmentAdapter<T> extends CommonRecyclerAdapter<T> {

        public FragmentAdapter(Context context, List<T> dataList) {
            super(context, dataList);
        }

        @Override
        protected void bindItem(RecyclerViewHolder viewHolder, T data, int position) {
            // attachItemView runs before bindItem on every bind, so the binder can take views from
            // this row before filling them.
            com.renmetra.yzf.base.recycler.ItemBinder itemBinder = createItemBinder(position);
            itemBinder.attachItemView(viewHolder.itemView);
            itemBinder.bindItem(viewHolder, data, position);

        }

        @Override
        protected int getItemLayoutId(int position, T data) {
            // A binder is created just to read its layout id for this position.
            return createItemBinder(position).getLayoutId();
        }


    }


}
