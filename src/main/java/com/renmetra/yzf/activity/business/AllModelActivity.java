/*
 * Displays every function entry in a sticky-header grid: the account's saved menu, or the bundled
 * home list when nothing is saved, followed by the bundled edit and other lists. initView binds
 * the grid and sets the title, and onResume builds a fresh adapter every time, so a menu saved by
 * the editor appears when the user returns.
 */
package com.renmetra.yzf.activity.business;

import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.grid.MyAppsGridAdapter;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.menu.MenuStore;
import com.renmetra.yzf.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

/**
 * 全部应用
 */
public class AllModelActivity extends AbsBaseActivity {
    /**
     * Set in initViews; loadModelList dereferences it, so the view must be bound before the first
     * onResume.
     */
    private StickyGridHeadersGridView gridView;

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadModelList();
    }

    /**
     * 加载全部应用列表
     */
    protected void loadModelList() {
        MyAppsGridAdapter moreAdapter = new MyAppsGridAdapter(this);
        // A saved list counts only when it is non-null and holds at least one item; otherwise the
        // bundled home list takes its place.
        if (MenuStore.getItems(PrefsUtil.getAccountId()) != null && MenuStore.getItems(PrefsUtil.getAccountId()).size() != 0) {
            List<ModelItemDao> products = MenuStore.getItems(PrefsUtil.getAccountId());
            List<ModelItemDao> products1 = MenuStore.loadFunctionsFromAssets("funEditList.json");
            List<ModelItemDao> products2 = MenuStore.loadFunctionsFromAssets("funOtherList.json");
            // The edit and other entries are appended after the saved ones, so with 4 saved items
            // the grid shows those 4 first, then the edit list, then the other list.
            products.addAll(products1);
            products.addAll(products2);
            moreAdapter.setItems(products);
        } else {
            List<ModelItemDao> products0 = MenuStore.loadFunctionsFromAssets("funHomeList.json");
            List<ModelItemDao> products1 = MenuStore.loadFunctionsFromAssets("funEditList.json");
            List<ModelItemDao> products2 = MenuStore.loadFunctionsFromAssets("funOtherList.json");
            products0.addAll(products1);
            products0.addAll(products2);
            moreAdapter.setItems(products0);
        }
        gridView.setAdapter(moreAdapter);
    }

    private void initViews() {
        gridView = findViewById(R.id.grid_tips_more);
        TextView centerView = findViewById(R.id.home_title_center_text);
        centerView.setText("全部应用");
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_activity_allmodel;
    }

}
