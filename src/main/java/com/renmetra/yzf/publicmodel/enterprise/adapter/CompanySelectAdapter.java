/*
 * Binds enterprise items into rows showing the company name and its agency name. A tap anywhere on
 * a row becomes a switch request for that company's id. Rows reuse a tagged view holder, and the
 * context must be a SuperActivity because the request is built with it.
 */
package com.renmetra.yzf.publicmodel.enterprise.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.requests.SwitchEnterprise;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 选择公司适配器的类
 */

public class CompanySelectAdapter extends BaseListAdapter<EnterpriseItemDao> {
    private Context context;

    public CompanySelectAdapter(Context context) {
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        CompanySelectViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_company_select_, null);
            viewHolder = new CompanySelectViewHolder();
            viewHolder.nameView = (TextView) v.findViewById(R.id.company_nameTv);
            viewHolder.agencyView = (TextView) v.findViewById(R.id.dzjgNameTv);
            v.setTag(viewHolder);
        } else {
            viewHolder = (CompanySelectViewHolder) v.getTag();
        }
        viewHolder.nameView.setText(dataList.get(position).getEntName());
        // TextUtils.isEmpty treats null and the empty string alike, so either one shows the
        // placeholder text.
        viewHolder.agencyView.setText(TextUtils.isEmpty(dataList.get(position).getAgencyEntName()) ? "暂无代账机构" : dataList.get(position).getAgencyEntName());
        // Rebinding replaces the row listener, so a recycled view switches to the company now at
        // its position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The numeric id becomes a string by concatenation with the empty string, and
                // analytics is reported after the request is handed off.
                HttpManager.getInstance().repost(context, new SwitchEnterprise((SuperActivity) context, "" + dataList.get(position).getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return v;
    }

    class CompanySelectViewHolder {
        private TextView nameView, agencyView;
    }
}
