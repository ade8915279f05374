package com.renmetra.yzf.activity.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.message.MessageActivity;
import com.renmetra.yzf.publicmodel.message.request.MessageNoReadRequest;
import com.renmetra.yzf.activity.business.fragment.dao.HomeDataDao;
import com.renmetra.yzf.activity.business.fragment.dao.NewTypeDao;
import com.renmetra.yzf.activity.business.fragment.dao.NewsListDao;
import com.renmetra.yzf.activity.business.fragment.request.HomeDataRequest;
import com.renmetra.yzf.activity.business.fragment.request.NewTypeRequest;
import com.renmetra.yzf.activity.business.fragment.request.NewsListRequest;
import com.renmetra.yzf.activity.business.grid.NewsListAdapter;
import com.renmetra.yzf.activity.personal.adapter.MenuGridAdapter;
import com.renmetra.yzf.base.BaseShowFragment;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.menu.MenuStore;
import com.renmetra.yzf.view.ExpandGridView;
import com.renmetra.yzf.view.ListViewForScrollView;
import com.renmetra.yzf.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the head banner (image set 4), the second banner (image set 5), the news-type tabs and the
 * news list of the selected type, with pull to refresh. The message icon shows the unread count
 * saved with the company ("unrcount"), asked of the server again on resume (MessageNoReadRequest).
 * The menu grid (indexGridView) opens the cells' screens, the message icon opens MessageActivity,
 * and a news row opens its page in NewsDetialActivity. The banners have no target in the code.
 * BusinessHomeFragment is the same page for the business edition; getCategory tells the requests
 * which of the two to call back.
 */
public class PersonalHomeFragment extends BaseShowFragment {

    XBanner businessHomeBanner;
    ExpandGridView indexGridView;
    XBanner businessHomeBannerLoan;
    TabLayout tablayoutNews;
    ListViewForScrollView businessList;
    ObservableScrollView indexScrollView;
    SmartRefreshLayout swipeRefreshLayout;
    LinearLayout topViewCorp;
    ImageView imageMessage;
    TextView unreadMsgNumber;
    RelativeLayout topRightMessage;
    RelativeLayout toplayoutPanel;

    private Unbinder unbinder;
    private NewsListAdapter newsAdapter;
    private final List<NewTypeDao.RowsBean> newsTypes = new ArrayList<>();

    private final TabLayout.OnTabSelectedListener newsTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            loadNews(newsTypes.get(tab.getPosition()).getId());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * The requests' fragment type: "per" here, "bus" for the business home.
     */
    protected String getCategory() {
        return HomeDataRequest.FRAGMENT_PER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_home;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        unbinder = ButterKnife.bind(this, view);
        newsAdapter = new NewsListAdapter(getActivity());
        businessList.setAdapter(newsAdapter);
        businessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                openNews(newsAdapter.getItem(position));
            }
        });
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
                // The answers come in on their own; the header closes after a short while.
                refreshLayout.finishRefresh(1000);
            }
        });
        topRightMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        initMenuGrid();
        showUnreadCount();
        loadData();
    }

    /**
     * The personal menu: the cells of funHomeList.json and a last "更多" cell that opens the
     * service tab (MenuGridAdapter needs the PersonalMainActivity). The business home shows no
     * menu here.
     */
    protected void initMenuGrid() {
        if (!HomeDataRequest.FRAGMENT_PER.equals(getCategory())) {
            return;
        }
        MenuGridAdapter menuAdapter = new MenuGridAdapter(getActivity());
        indexGridView.setAdapter(menuAdapter);
        menuAdapter.setItems(MenuStore.loadFunctionsFromAssets("funHomeList.json"));
    }

    /**
     * Both banners and the news types; the news of the first type follow the types.
     */
    private void loadData() {
        HttpManager.getInstance().getWithLog(getActivity(),
                new HomeDataRequest(this, HomeDataRequest.TYPE_HOME_HEAD, getCategory()));
        HttpManager.getInstance().getWithLog(getActivity(),
                new HomeDataRequest(this, HomeDataRequest.TYPE_HOME_ROWS, getCategory()));
        HttpManager.getInstance().getWithLog(getActivity(), new NewTypeRequest(this, getCategory()));
    }

    private void loadNews(String typeId) {
        HttpManager.getInstance().getWithLog(getActivity(), new NewsListRequest(this, typeId, getCategory()));
    }

    private void showUnreadCount() {
        int count = 0;
        try {
            count = Integer.parseInt(PrefsUtil.getDzfString("unrcount", "0"));
        } catch (NumberFormatException ignored) {
        }
        if (count > 0) {
            unreadMsgNumber.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            unreadMsgNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Image set 4, the banner at the top.
     */
    public void onHeadDataLoaded(String head, List<HomeDataDao.RowsBean> rows) {
        if (businessHomeBanner != null) {
            showBanner(businessHomeBanner, head, rows);
        }
    }

    /**
     * Image set 5, the banner under the menu.
     */
    public void onRowsDataLoaded(String head, List<HomeDataDao.RowsBean> rows) {
        if (businessHomeBannerLoan != null) {
            showBanner(businessHomeBannerLoan, head, rows);
        }
    }

    private void showBanner(XBanner banner, String head, List<HomeDataDao.RowsBean> rows) {
        final String prefix = head == null ? "" : head;
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageLoader.getInstance().loadImage(prefix + ((HomeDataDao.RowsBean) model).getFurl(), (ImageView) view);
            }
        });
        banner.setData(rows);
    }

    /**
     * One tab per type; the first tab's news are loaded right away.
     */
    public void onNewsTypesLoaded(List<NewTypeDao.RowsBean> rows) {
        if (tablayoutNews == null || rows == null) {
            return;
        }
        // Without the listener, adding the tabs does not load each one's news.
        tablayoutNews.removeOnTabSelectedListener(newsTabListener);
        tablayoutNews.removeAllTabs();
        newsTypes.clear();
        newsTypes.addAll(rows);
        for (NewTypeDao.RowsBean type : rows) {
            tablayoutNews.addTab(tablayoutNews.newTab().setText(type.getName()));
        }
        tablayoutNews.addOnTabSelectedListener(newsTabListener);
        if (!newsTypes.isEmpty()) {
            loadNews(newsTypes.get(0).getId());
        }
    }

    /**
     * A news row opens its page (the row's durl) in NewsDetialActivity.
     */
    private void openNews(NewsListDao.RowsBean news) {
        Intent intent = new Intent(getActivity(), NewsDetialActivity.class);
        intent.putExtra("durl", news.getDurl());
        startActivity(intent);
    }

    public void onNewsListLoaded(List<NewsListDao.RowsBean> rows) {
        if (newsAdapter != null && businessList != null) {
            newsAdapter.setItems(rows);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HttpManager.getInstance().sendJson(getActivity(), new MessageNoReadRequest(this, false));
    }

    /**
     * MessageNoReadRequest's answer: stored, then shown.
     */
    @Override
    public void updateUnreadCount(int count) {
        super.updateUnreadCount(count);
        if (unreadMsgNumber != null) {
            showUnreadCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && unreadMsgNumber != null) {
            showUnreadCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
