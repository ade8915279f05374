/*
 * Lists the user's companies with the same row layout as company selection, marks the first row as
 * the current company and switches companies on tap. Before a switch request is sent, the item's
 * sub-state is checked, and a company whose join request is still pending only produces a toast.
 * The context must be a SuperActivity for the request.
 */
package com.renmetra.yzf.publicmodel.enterprise.adapter;

import android.content.Context;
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
import com.renmetra.yzf.util.ToastUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 我的公司适配器的类
 */

public class CurrentCompanyAdapter extends BaseListAdapter<EnterpriseItemDao> {

    private Context context;

    public CurrentCompanyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        CurrentCompanyViewHolder viewHolder;
        if (v == null) {
            // The shared layout must contain nowCompanyTv, since the marker view is looked up
            // here.
            v = LayoutInflater.from(context).inflate(R.layout.item_company_select_, null);
            viewHolder = new CurrentCompanyViewHolder();
            viewHolder.nameView = (TextView) v.findViewById(R.id.company_nameTv);
            viewHolder.agencyView = (TextView) v.findViewById(R.id.dzjgNameTv);
            viewHolder.nowView = (TextView) v.findViewById(R.id.nowCompanyTv);
            v.setTag(viewHolder);
        } else {
            viewHolder = (CurrentCompanyViewHolder) v.getTag();
        }
        // Both branches are needed, because a row recycled from position 0 would otherwise keep
        // the marker visible elsewhere; GONE also drops the marker's space.
        if (position == 0) {
            viewHolder.nowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nowView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(dataList.get(position).getEntName());
        viewHolder.agencyView.setText(TextUtils.isEmpty(dataList.get(position).getAgencyEntName()) ? "暂无代账机构" : dataList.get(position).getAgencyEntName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {// 已申请加入但未审核时提示等待，否则切换公司
                // A null busiInfo skips the check and goes straight to the switch request, as does
                // any sub-state other than 106.
                if (null != dataList.get(position).getBusiInfo() && dataList.get(position).getBusiInfo().getSubState() == 106) {
                    ToastUtil2.showAppToast("您切换的公司已发送过加入申请，请等待管理员审核成功后切换");
                } else {
                    HttpManager.getInstance().repost(context, new SwitchEnterprise((SuperActivity) context, "" + dataList.get(position).getId()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return v;
    }

    class CurrentCompanyViewHolder {
        private TextView nameView, agencyView, nowView;
    }
}
