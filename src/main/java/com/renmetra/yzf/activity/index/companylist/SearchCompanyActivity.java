/*
 * Searches companies by name and shows the results in a paged list with pull-to-refresh and
 * load-more. Typing, the keyboard's search key and a refresh all run searchCompany, which sends an
 * enterprise list request for the current pageIndex. showSearchResult then either replaces the
 * adapter's rows for page 1 or appends them for a later page. pageIndex is the shared state: every
 * new search sets it to 1, and onLoadMore raises it by one, so it must be set before searchCompany
 * reads it.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.adapter.CompanyActiveAdapter;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.yzf.publicmodel.enterprise.requests.EnterpriseListRequest;
import com.renmetra.yzf.util.KeyboardUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchCompanyActivity extends AbsBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.et_common_search)
    EditText etCommonSearch;
    @BindView(R.id.iv_common_search_delete)
    ImageView ivCommonSearchDelete;
    @BindView(R.id.tv_common_search_to)
    TextView tvCommonSearchTo;
    @BindView(R.id.active_company_listView)
    ListView activeCompanyListView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    private CompanyActiveAdapter companyAdapter;
    /**
     * Page number sent with each request and checked by showSearchResult; starts at 1.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.search_comoany_activity;
    }

    @Override
    public void initView() {
        etCommonSearch.setHint("输入搜索的公司名称");
        // 刚进入页面弹出软键盘延时200毫秒
        etCommonSearch.setFocusable(true);
        etCommonSearch.setFocusableInTouchMode(true);
        etCommonSearch.requestFocus();
        // The Timer runs its task once on its own thread, and cancelling inside run ends that
        // thread after the single keyboard call.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etCommonSearch, 0);
            }
        }, 200);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));
        smartrefresh.setRefreshFooter(new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        companyAdapter = new CompanyActiveAdapter(this);
        activeCompanyListView.setAdapter(companyAdapter);
        etCommonSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tView, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other editor action returns false so the
                // field handles it as usual. Empty or all-space text shows a toast and sends
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //如果为搜索键
                    String strSearch = etCommonSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(strSearch)) {
                        showToast("输入搜索的公司名称");
                    } else {
                        KeyboardUtil.hideKeyboard(etCommonSearch);
                        pageIndex = 1;
                        searchCompany(strSearch);
                    }
                    return true;
                }
                return false;
            }
        });
        //输入框监听
        etCommonSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty change starts a fresh page-1 search at once, so typing three
                // characters sends three requests. Clearing the field only hides the delete icon
                // and leaves the list as it is.
                if (TextUtils.isEmpty(charSequence)) {
                    ivCommonSearchDelete.setVisibility(View.GONE);
                } else {
                    ivCommonSearchDelete.setVisibility(View.VISIBLE);
                    pageIndex = 1;
                    searchCompany(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //清空输入框
        ivCommonSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Setting empty text goes through onTextChanged above, which hides this icon
                // again.
                etCommonSearch.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * An exception from building or sending the request is caught and ends in a
     * ToastUtil2.logVerbose() call that receives nothing from it, so the list keeps its old rows.
     */
    private void searchCompany(String strSearch) {
        try {
            HttpManager.getInstance().sendJson(this, new EnterpriseListRequest(this
                    , strSearch, 1, pageIndex, "search", true));
        } catch (Exception e) {
            ToastUtil2.logVerbose();
        }
    }
    //搜索结果
    public void showSearchResult(EnterpriseListDao enterpriseList) {
        // On null or empty data the toast appears only for page 1, so an empty later page ends
        // quietly. Page 1 clears the adapter's rows, and a later page keeps them.
        if (enterpriseList.getData() == null || enterpriseList.getData().size() == 0) {
            //搜索到数据为空
            if(pageIndex == 1){
                companyAdapter.setItems(new ArrayList<EnterpriseItemDao>());
                ToastUtil2.showAppToast("没有搜索到相关公司");
            }
            return;
        } else {
            // With data, page 1 replaces the rows so a new search never mixes with an old one,
            // while a later page is appended below what is shown.
            List<EnterpriseItemDao> items = enterpriseList.getData();
            if (pageIndex == 1){
                companyAdapter.setItems(items);
            }else{
                companyAdapter.addItems(items);
            }
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        String strSearch = etCommonSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(strSearch)) {
            searchCompany(strSearch);
        }
        // finishRefresh runs right after sending, not when the answer arrives, so the header
        // closes at once. With empty text nothing is sent, but pageIndex is still reset to 1.
        smartrefresh.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging only advances once the adapter holds at least 20 rows. With 12 rows nothing is
        // sent and pageIndex stays; with 20 it moves from 1 to 2 and that page is requested with
        // the current text.
        if (companyAdapter.dataList.size() >= 20) {
            pageIndex++;
            searchCompany(etCommonSearch.getText().toString().trim());
        }
        // The footer is closed whether or not a request went out.
        smartrefresh.finishLoadMore();
    }
}
