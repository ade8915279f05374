/*
 * Lets the user choose between two taxpayer types and save the choice. onCreate builds one map per
 * row, each holding a "value" and a "flag" of "Y" or "N". The row matching the cached "chargedept"
 * preference is flagged "Y", and the rows are handed to JobChooseAdapter. A tap moves the "Y" flag
 * to the tapped row and records its value. Save posts a ModifyFieldRequest for "chargedept" with
 * that value.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.JobChooseAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.modify.request.ModifyFieldRequest;
import com.renmetra.yzf.util.PrefsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改企业性质
 */
public class ModifyCorpTypeActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.corpTypeListView)
    ListView corpTypeListView;

    /**
     * Each row is a map of "value" to its label and "flag" to "Y" or "N". The adapter reads these
     * maps, so flags changed here show up after notifyDataSetChanged.
     */
    private List<Map<String, String>> items;
    private JobChooseAdapter adapter;
    /**
     * Static, so the last index is shared by all instances. It is set in onCreate to the row
     * flagged from the cache, or -1 when none is.
     */
    private static int selectedIndex;
    /**
     * Set only by a tap, never from the cached preference, so it stays null until the user taps a
     * row.
     */
    private String selectedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_type);
        ButterKnife.bind(this);
        titleTv.setText(R.string.company_nature_str);
        items = new ArrayList<>();
        Map<String, String> item1 = new HashMap<>();
        item1.put("value", "小规模纳税人");
        item1.put("flag", PrefsUtil.getDzfString("chargedept", "").equals("小规模纳税人") ? "Y" : "N");
        items.add(item1);
        Map<String, String> item2 = new HashMap<>();
        item2.put("value", "一般纳税人");
        item2.put("flag", PrefsUtil.getDzfString("chargedept", "").equals("一般纳税人") ? "Y" : "N");
        items.add(item2);
        // With a cached "一般纳税人", row 1 is flagged and the index is 1. With a cached "小规模纳税人", it
        // is 0. With any other cached value, both flags are "N" and the index is -1. The two
        // labels differ, so at most one row can be "Y".
        selectedIndex = "Y".equals(item2.get("flag")) ? 1 : ("Y".equals(item1.get("flag")) ? 0 : -1);
        adapter = new JobChooseAdapter(items, this);
        corpTypeListView.setAdapter(adapter);
        corpTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedValue = items.get(position).get("value");
                // At -1 no row is flagged yet, so there is nothing to clear. Example: from index
                // 0, tapping row 1 sets row 0 to "N", row 1 to "Y" and the index to 1.
                if (selectedIndex >= 0) {
                    items.get(selectedIndex).put("flag", "N");
                }
                items.get(position).put("flag", "Y");
                adapter.notifyDataSetChanged();
                selectedIndex = position;

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        saveBtn.setText(R.string.save_str);
        saveBtn.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Because selectedValue comes only from a tap, pressing save on a row that was preselected
        // from the cache still shows the toast.
        if (TextUtils.isEmpty(selectedValue)) {
            showToast(R.string.please_select_company_nature_str);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        HttpManager.getInstance().repost(ModifyCorpTypeActivity.this, new ModifyFieldRequest(this, "chargedept", selectedValue));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list, adapter and chosen value once the activity is destroyed.
        selectedValue = null;
        items = null;

        if (adapter != null) {
            adapter = null;
        }
    }

}
