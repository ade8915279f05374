/*
 * Lets the user choose which functions appear in the custom menu. The top grid holds the chosen
 * entries, taken from the account's saved list or the bundled home list. The bottom grid offers
 * the bundled other list, and tapping an entry adds it to the top grid unless its name is already
 * chosen or seven entries are chosen. The done button saves the top grid's list under the account
 * id through MenuStore and closes the screen; initData, which creates editAdapter, must have run
 * before it is pressed.
 */
package com.renmetra.yzf.activity.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.grid.ModelGridAdapter;
import com.renmetra.yzf.activity.business.grid.MoreEditGridAdapter;
import com.renmetra.yzf.activity.business.view.DzfGridView;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.menu.MenuStore;
import com.renmetra.yzf.widget.stickygridheaders.StickyGridHeadersGridView;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 编辑应用 activity
 */
public class EditModelActivity extends AbsBaseActivity {

    private DzfGridView gridView;
    private StickyGridHeadersGridView moreGridView;
    private TextView doneButton;
    /**
     * Owns the chosen list: its dataList is checked for duplicates and is also the list saved on
     * done.
     */
    private ModelGridAdapter editAdapter;

    @Override
    public void initView() {
        initViews();
        bindListeners();

    }

    @Override
    public int getLayoutId() {
        return R.layout.business_activity_editmodel;
    }

    /**
     * 数据加载
     */
    protected void initData() {
        editAdapter = new ModelGridAdapter(this);
        // A saved list is used only when it is non-null and non-empty; otherwise the defaults come
        // from funHomeList.json.
        if(MenuStore.getItems(PrefsUtil.getAccountId())!=null && MenuStore.getItems(PrefsUtil.getAccountId()).size()!=0){
            List<ModelItemDao> products1 = MenuStore.getItems(PrefsUtil.getAccountId());
            editAdapter.setItems(products1);
        }else{
            List<ModelItemDao> products = MenuStore.loadFunctionsFromAssets("funHomeList.json");
            editAdapter.setItems(products);
        }
        gridView.setAdapter(editAdapter);
        final MoreEditGridAdapter moreAdapter = new MoreEditGridAdapter(EditModelActivity.this);
        moreAdapter.setItems(MenuStore.loadFunctionsFromAssets("funOtherList.json"));
        moreGridView.setAdapter(moreAdapter);

        moreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelItemDao temp = moreAdapter.dataList.get(position);
                List<ModelItemDao> items = editAdapter.dataList;
                // Duplicates are found by comparing the name with each chosen item's name.
                boolean exists = false;
                for (ModelItemDao item : items) {
                    if (temp.getName().equals(item.getName())) {
                        exists = true;
                        break;
                    }
                }
                // The duplicate path still records the click before returning, as every exit from
                // this handler does.
                if(exists){
                    ToastUtil2.showAppToast("不可重复添加");
                    SensorsDataAutoTrackHelper.trackListView(parent,view,position);
                    return;
                }
                // The chosen list is capped at seven: with 6 entries a tap adds the seventh, and
                // with 7 it only shows a hint.
                if(items.size() >=7){
                    ToastUtil2.showAppToast("先移除一个应用再添加");
                }else {
                    // The entry is relabelled into the chosen section with site id 0 before it is
                    // added; the object itself is changed, so the bottom list's entry carries the
                    // new title too.
                    moreAdapter.dataList.get(position).setSiteTitle("我的应用");
                    moreAdapter.dataList.get(position).setSiteId(0);
                    editAdapter.addItem(moreAdapter.dataList.get(position));//更多中的应用添加到编辑页面中
                }
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });
    }

    protected void bindListeners() {
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Saves whatever the top adapter holds at this moment under the current account
                // id, then closes.
                List<ModelItemDao> customList = editAdapter.dataList;
                MenuStore.saveItems(PrefsUtil.getAccountId(),customList);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 初始化 view 相关的设置
     */
    private void initViews() {
        gridView =  findViewById(R.id.grid_tips);
        moreGridView = findViewById(R.id.grid_tips_more);
        TextView titleView = (TextView) findViewById(R.id.home_title_center_text);
        titleView.setText("功能编辑");
        doneButton = (TextView) findViewById(R.id.home_title_right_btn);
        doneButton.setText("完成");
    }


}
