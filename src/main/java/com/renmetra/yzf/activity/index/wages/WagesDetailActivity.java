/*
 * Shows the detail of one wage record whose id arrives as the "id" intent extra, which start puts
 * there. onCreate sets the title, stores the id in wagesId and, if it is non-empty, sends a
 * WagesDetailHandler built on this activity through HttpManager; with no id the screen closes at
 * once without a request. showHeader, showTypes and showNoData are the public entry points for
 * filling the list with a header, its item rows or the empty layout.
 */
package com.renmetra.yzf.activity.index.wages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.wages.adapter.WagesTypeAdapter;
import com.renmetra.yzf.activity.index.wages.dao.WagesDao;
import com.renmetra.yzf.activity.index.wages.dao.WagesTypeDao;
import com.renmetra.yzf.activity.index.wages.request.WagesDetailHandler;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

/**
 * 主要说明:发放详情
 **/

public class WagesDetailActivity extends AbsBaseActivity {
    @BindView(R.id.wagesDetailListView)
    public ListView wagesDetailListView;
    @BindView(R.id.wagesDetailLayout)
    LinearLayout wagesDetailLayout;
    /**
     * Public, and assigned before the WagesDetailHandler is created in onCreate.
     */
    public String wagesId;
    @BindView(R.id.wages_title_tv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(R.string.mine_wages_str);
        wagesId=getIntent().getStringExtra("id");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if(!TextUtils.isEmpty(wagesId)){
            HttpManager.getInstance().repost(this, new WagesDetailHandler(this));
        }else{
            this.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_wages_detail;
    }

    @Override
    public View getContentView() {
        return wagesDetailLayout;
    }


    public static void start(Context context,String id){
        Intent intent=new Intent(context,WagesDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    /**
     * Each call inflates and adds a new header view, so calling it twice shows two headers.
     */
    public void showHeader(WagesDao dao){
        View view=ResourceUtil.inflate(R.layout.wages_info_headview);
        TextView sfgzTv=(TextView) view.findViewById(R.id.detail_sfgzTv);
        TextView detailMonthsfgzTv=(TextView) view.findViewById(R.id.detailMonthsfgzTv);
        sfgzTv.setText(dao.getSfgz());
        detailMonthsfgzTv.setText(dao.getTitle());
        wagesDetailListView.addHeaderView(view);
    }

    public void showTypes(List<WagesTypeDao> data) {
        // Each call replaces the adapter with a new one over the given list.
        wagesDetailListView.setAdapter(new WagesTypeAdapter(this,data));
    }
    public void showNoData() {
        setEmptyView(R.mipmap.report_no_data_, ResourceUtil.getString(R.string.no_wagesdata_str));
        showEmptyView();
    }



}
