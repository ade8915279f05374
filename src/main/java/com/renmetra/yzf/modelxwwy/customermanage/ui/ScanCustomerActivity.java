/*
 * Hosts the customer management screen. `initView` sets the title, puts a
 * `ScanCustomerListFragment` into the list container and wires the search bar. Tapping search
 * opens `ScanCustomerSearchActivity` for a result under the private request code 300. When that
 * screen comes back with `RESULT_OK`, this activity finishes too. `start` is the entry point from
 * any `Context`.
 */
package com.renmetra.yzf.modelxwwy.customermanage.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.customermanage.ui.fragment.ScanCustomerListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanCustomerActivity extends AbsBaseActivity {

    public static final int REQUEST_CODE_LIST = 13;

    private final int requestCode = 300;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_select_customer;
    }


    @Override
    public void initView() {
        ((TextView) findViewById(R.id.moudle_title_tv)).setText("客户管理");
        Fragment fragment = Fragment.instantiate(this, ScanCustomerListFragment.class.getName());
        // `replace` removes any fragment already in the container, so running this again leaves a
        // single list fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_customer_list, fragment).commit();
        //搜索按钮
        ((LinearLayout) findViewById(R.id.ll_search)).setOnClickListener(this::onSearchClick);
    }


    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        // This uses the private `requestCode` (300), which is the value `onActivityResult` checks.
        startActivityForResult(new Intent(this, ScanCustomerSearchActivity.class), requestCode);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 启动客户管理
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanCustomerActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是搜索页面返回结果，那么直接关闭当前页面
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }
}
