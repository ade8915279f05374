/*
 * Lists the account's companies that still await activation, from one ArrayList shared with a
 * CompanyActiveAdapter. initView binds the adapter to that list and wires the search entries;
 * initData refills the list from the cpvos preference and refreshes the view. initData casts the
 * list view's adapter, so initView must have run first. Both the search box and its text open
 * SearchCompanyActivity, and each tap is reported to Sensors Data click tracking.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.CompanyActiveAdapter;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 添加公司: the companies of the account still to be activated (the cpvos saved at login), each
 * activated with its code through CompanyActiveAdapter, and the search entry that opens
 * SearchCompanyActivity to find another company.
 */
public class AddComapnyActivity extends AbsBaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_text)
    TextView rightBtn;
    @BindView(R.id.active_company_listView)
    ListView selectComListView;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.taskSearchEditText)
    TextView taskSearchEditText;
    @BindView(R.id.common_layout_rl_search)
    RelativeLayout commonLayoutRlSearch;
    @BindView(R.id.lin_state)
    LinearLayout linState;

    /**
     * This same instance is handed to the adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private ArrayList<HashMap<String, String>> companies = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_comapny;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.add_company_tv_str);
        rightBtn.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        selectComListView.setAdapter(new CompanyActiveAdapter(this, companies));
        // The search box and its text field each get a listener, so a tap anywhere on the bar
        // opens the search.
        commonLayoutRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openActivity(SearchCompanyActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        taskSearchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openActivity(SearchCompanyActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated initData from listing a company twice.
        companies.clear();
        companies.addAll(readCompanies());
        ((CompanyActiveAdapter) selectComListView.getAdapter()).notifyDataSetChanged();
        // The empty-state layout shows only when no company was read.
        linState.setVisibility(companies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The stored cpvos (a JSON array of objects of strings) as maps; nothing stored, or text that
     * is not such an array, gives an empty list.
     */
    private ArrayList<HashMap<String, String>> readCompanies() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // The text is stored under cpvos in the private dzfconfig_fix preferences; a missing key
        // reads as the empty string.
        String cpvos = getSharedPreferences("dzfconfig_fix", Context.MODE_PRIVATE).getString("cpvos", "");
        if (TextUtils.isEmpty(cpvos)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(cpvos);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Elements that are not objects are skipped, so [{"a":"1"},5] gives one map.
                if (object == null) {
                    continue;
                }
                HashMap<String, String> company = new HashMap<>();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns every value into text, so {"id":7} is stored as "7".
                    company.put(key, object.optString(key));
                }
                list.add(company);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
