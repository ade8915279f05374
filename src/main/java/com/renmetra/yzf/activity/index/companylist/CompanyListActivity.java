/*
 * Lists the account's companies and switches between them. initData and retryLoad both go through
 * loadCompanies, which shows the loading state and posts a CompanyListResponse built with this
 * activity through HttpManager. The adapter reads the public companyList on every call, so
 * notifyListChanged must follow any change to it. Tapping a row not flagged Y posts a
 * ChangeCompanyResponse carrying that row. onCompanyChanged then opens BusinessMainActivity for
 * the new company and closes this list.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.index.companylist.http.ChangeCompanyResponse;
import com.renmetra.yzf.activity.index.companylist.http.CompanyListResponse;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The companies of the account, the current one (flag Y) first. Tapping another one switches to
 * it and reopens the main screen for it; 添加公司 opens the companies still to be activated.
 */
public class CompanyListActivity extends AbsBaseActivity {

    /**
     * Rows as CompanyListResponse builds them: cname, accname, corp, tcorp, flag, ...
     */
    public List<HashMap<String, String>> companyList = new ArrayList<>();

    private ListView listView;
    private CompanyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_company_list;
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.company_list_view);
    }

    @Override
    public void initView() {
        initTitleBar();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.company_switch_title_str);
        listView = (ListView) findViewById(R.id.company_list_view);
        // One adapter over companyList for the whole life of the screen; rows change only through
        // that list plus notifyListChanged.
        adapter = new CompanyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter over this same list, so it is in range as
                // long as companyList has not changed since the last notify.
                HashMap<String, String> company = companyList.get(position);
                // The current company needs no switch. Because || short-circuits, a Y row never
                // reaches isFastClick. For any other row, a second quick tap is dropped, so two
                // switch requests are not posted.
                if ("Y".equals(company.get("flag")) || ResourceUtil.isFastClick()) {
                    return;
                }
                HttpManager.getInstance().repost(CompanyListActivity.this,
                        new ChangeCompanyResponse(CompanyListActivity.this, company));
            }
        });
        findViewById(R.id.add_company_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs no data from this list; the new screen picks its own companies.
                openActivity(AddComapnyActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        loadCompanies();
    }

    @Override
    public void retryLoad() {
        loadCompanies();
    }

    private void loadCompanies() {
        // retryLoad goes through here too, so a retry shows the loading state again before the
        // request.
        showLoading();
        HttpManager.getInstance().repost(this, new CompanyListResponse(this));
    }

    /**
     * Call after every change to companyList so the ListView rereads getCount and the rows from
     * it.
     */
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The switch went through: the main screen opens for the new company.
     */
    public void onCompanyChanged() {
        openActivity(BusinessMainActivity.class);
        // finish takes this list off the back stack, so going back from the main screen does not
        // land on the old company's list.
        finish();
    }

    private class CompanyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return companyList.size();
        }

        @Override
        public Object getItem(int position) {
            return companyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row's position; no company key is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled: the layout is inflated only when no old view is handed in.
                // Every field below is set on each call, so a reused row shows no stale company.
                convertView = getLayoutInflater().inflate(R.layout.item_company_select_, parent, false);
            }
            HashMap<String, String> company = companyList.get(position);
            ((TextView) convertView.findViewById(R.id.company_nameTv)).setText(company.get("cname"));
            ((TextView) convertView.findViewById(R.id.dzjgNameTv)).setText(company.get("accname"));
            // Set to GONE, not left as it was, because a recycled row may last have shown the
            // current company.
            convertView.findViewById(R.id.nowCompanyTv)
                    .setVisibility("Y".equals(company.get("flag")) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
