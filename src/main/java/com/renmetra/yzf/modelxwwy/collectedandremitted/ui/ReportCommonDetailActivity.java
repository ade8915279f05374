/*
 * Hosts one of two detail fragments in a single container, picked by which extras the starting
 * intent carries. The static start methods write those extras. initData reads them back, sets the
 * title, copies the values into a Bundle and puts ProxyDetailFragment or EmployeeDetailFragment
 * into the container. ProxyDetailFragment reads its id back with the same key constant.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment.EmployeeDetailFragment;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment.ProxyDetailFragment;

public class ReportCommonDetailActivity extends AbsBaseActivity {

    /**
     * The same key names both the intent extra and the fragment argument, which is why
     * ProxyDetailFragment reads the id through this field.
     */
    public static String proxyIdKey = "extra_proxy_id";
    public static String employeeYearKey = "extra_employee_year";
    public static String employeeMonthKey = "extra_employee_month";
    public static String employeeKjidKey = "extra_employee_kjid";
    public static String employeeNameKey = "extra_employee_name";
    @BindView(R.id.tv_top_title)
    TextView titleTextView;

    /**
     * The two branches are checked on their own. If an intent carried both an id and a kjid, the
     * second replace runs after the first, so the employee fragment and the employee name as title
     * win. With neither, the container stays empty and the title keeps its layout text.
     */
    @Override
    public void initData() {

        String id = getIntent().getStringExtra(proxyIdKey);
        // An empty or missing id skips this branch.
        if (!TextUtils.isEmpty(id)) {
            titleTextView.setText("代收代缴详情");
            Bundle bundle = new Bundle();
            bundle.putString(proxyIdKey, id);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_proxy_pay_detail, Fragment.instantiate(this, ProxyDetailFragment.class.getName(), bundle))
                    .commit();
        }

        // Year and month fall back to -1 when absent and are passed on as is; only kjid decides
        // whether the employee branch runs.
        int year = getIntent().getIntExtra(employeeYearKey, -1);
        int month = getIntent().getIntExtra(employeeMonthKey, -1);
        String kjid = getIntent().getStringExtra(employeeKjidKey);
        if (!TextUtils.isEmpty(kjid)) {
            // The title is the name extra exactly as given, so a missing name sets null text.
            titleTextView.setText(getIntent().getStringExtra(employeeNameKey));
            Bundle bundle = new Bundle();
            bundle.putInt(employeeYearKey, year);
            bundle.putInt(employeeMonthKey, month);
            bundle.putString(employeeKjidKey, kjid);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_proxy_pay_detail, Fragment.instantiate(this, EmployeeDetailFragment.class.getName(), bundle))
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_proxy_pay_detail;
    }

    /**
     * 跳转到代收代缴详情
     */
    public static void startProxyDetail(Context context, String id) {
        // Only the id extra is set, so initData takes just the proxy branch, as long as the id is
        // non-empty.
        Intent intent = new Intent(context, ReportCommonDetailActivity.class);
        intent.putExtra(proxyIdKey, id);
        context.startActivity(intent);
    }

    /**
     * 跳转到员工详情
     */
    public static void startEmployeeDetail(Context context, int year, int month, String kjid, String name) {
        // A null or empty kjid leaves the activity with no fragment, since initData tests only
        // that value.
        Intent intent = new Intent(context, ReportCommonDetailActivity.class);
        intent.putExtra(employeeYearKey, year);
        intent.putExtra(employeeMonthKey, month);
        intent.putExtra(employeeKjidKey, kjid);
        intent.putExtra(employeeNameKey, name);
        context.startActivity(intent);
    }
}
