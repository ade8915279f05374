/*
 * Shows the linked-system account list. initView sets the title and configures an XRecyclerView
 * with refresh and load-more turned off. It then attaches an AccountListAdapter with a footer and
 * a click toast, and fills it with three empty AccountBean rows. The adapter calls back into
 * getItemDelegate for both the layout and the binding.
 */
package com.renmetra.yzf.publicmodel.sysaccount;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.sysaccount.delegate.AccountItemDelegate;
import com.renmetra.yzf.publicmodel.sysaccount.bean.AccountBean;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.SpacingItemDecoration;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;
import com.renmetra.yzf.view.xrecyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统关联账号管理
 */
public class SystemAccountManageActivity extends AbsBaseActivity {

    /**
     * These fields are assigned by SystemAccountManageActivityUnbinder and set back to null by its
     * unbind, so they must stay package-visible.
     */
    @BindView(R.id.title_name_text)
    TextView titleTextView;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.account_manage_activity;
    }

    @Override
    public void initView() {
        titleTextView.setText("系统关联账号管理");
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 20));
        AccountListAdapter adapter = new AccountListAdapter(this);
        adapter.addFooterView(View.inflate(this, R.layout.recycle_footer, null));
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, Object bean, int position) {
               // The toast shows, as text, the position number passed to the listener.
               ToastUtil2.showAppToast(position+"");
            }
        });
        mXRecyclerView.setAdapter(adapter);
        List<AccountBean> list = new ArrayList<>();
        list.add(new AccountBean());
        list.add(new AccountBean());
        list.add(new AccountBean());
        adapter.setData(list);
    }

    /**
     * Ignores viewType and returns a new AccountItemDelegate on every call, so no two binds share
     * delegate state.
     */
    public ItemBinder getItemDelegate(int viewType) {
        return new AccountItemDelegate(this);
    }
}
