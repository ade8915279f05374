/*
 * Shows the detail of one bill given by the "id" intent extra. onCreate reads that id, closes the
 * screen when it is missing, and otherwise sends a BillReverseDetailRequest through HttpManager;
 * retryLoad sends the same request again. showSummary fills the three summary texts, showList
 * hands the rows to DetailAdapter and reveals the content, and showEmpty swaps in the empty view.
 * The annotated view fields are filled by DetailActivityUnbinder.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.yzf.activity.index.reverse_bill.request.BillReverseDetailRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.LListView;

import java.util.List;

public class BillReverseDetailActivity extends AbsBaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.billRevDetailLayout)
    LinearLayout billRevDetailLayout;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.billRevScrollView)
    ScrollView billRevScrollView;
    @BindView(R.id.billInfoQjTv)
    TextView billInfoQjTv;
    @BindView(R.id.billInfoCountsTv)
    TextView billInfoCountsTv;
    @BindView(R.id.billInfoTotalMoneyTv)
    TextView billInfoTotalMoneyTv;
    @BindView(R.id.lListView)
    LListView mListView;

    /**
     * Non-empty once onCreate passes its check, and reused unchanged by every request this screen
     * sends.
     */
    private String billId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_reverse_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billId = getIntent().getStringExtra("id");
        // isEmpty covers both null and zero-length ids; the return is needed because finish() does
        // not stop onCreate, so without it the request would go out with no id.
        if (TextUtils.isEmpty(billId)) {
            finish();
            return;
        }
        titleTv.setText(R.string.bill_reverse_detail_str);

        loadDetail();
    }

    @Override
    public View getContentView() {
        return billRevDetailLayout;
    }

    /**
     * Also called by retryLoad, so a retry repeats the same request for the same billId.
     */
    private void loadDetail() {
        HttpManager.getInstance().repost(this, new BillReverseDetailRequest(this, billId));
    }

    /**
     * A new adapter replaces any earlier one, so a retry rebuilds the list rather than appending.
     * billInfoQjTv is made focusable in touch mode first, because requestFocus has no effect on a
     * view that cannot take focus.
     */
    public void showList(List<BillRevDao> daos) {
        mListView.setAdapter(new DetailAdapter(daos));
        showContent();
        billInfoQjTv.setFocusable(true);
        billInfoQjTv.setFocusableInTouchMode(true);
        billInfoQjTv.requestFocus();
    }

    public void showSummary(String qj, String counts, String total) {
        billInfoQjTv.setText(qj);
        billInfoCountsTv.setText(counts);
        // Only total passes through formatAmount; the other two strings are shown as given.
        billInfoTotalMoneyTv.setText(ResourceUtil.formatAmount(total));
    }

    public void showEmpty() {
        setEmptyView(R.mipmap.report_no_data_, getString(R.string.no_billrev_data_str));
        showEmptyView();
    }


    @Override
    public void retryLoad() {
        loadDetail();
    }

    /**
     * Holds the caller's list by reference, not a copy; a null list makes getCount throw.
     */
    class DetailAdapter extends BaseAdapter {

        private List<BillRevDao> items;

        public DetailAdapter(List<BillRevDao> daos) {
            items = daos;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailViewHolder holder;
            View view = convertView;
            // A row is inflated only when no recycled view is offered; its children are looked up
            // once and kept in the holder stored as the tag, which the else branch reads back.
            if (convertView == null) {
                holder = new DetailViewHolder();
                view = ResourceUtil.inflate(R.layout.item_bill_detail_list);
                holder.nameTv = (TextView) view.findViewById(R.id.billTypeNameTv);
                holder.countTv = view.findViewById(R.id.billTypeCountsTv);
                holder.moneyTv = view.findViewById(R.id.billTypeMoneyTv);
                holder.remarksTv = view.findViewById(R.id.billTypeRemarksTv);
                view.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
            }
            BillRevDao dao = items.get(position);
            // Every text is set on each call so a recycled row never keeps the previous item's
            // values; a count of 3 shows as "x 3".
            holder.nameTv.setText(dao.getPjname());
            holder.countTv.setText("x " + dao.getBypjzs());
            holder.moneyTv.setText(ResourceUtil.formatAmount(dao.getBypjje()));
            holder.remarksTv.setText(dao.getBeizhu());
            return view;
        }

        class DetailViewHolder {
            TextView nameTv;    // 发票种类名称
            TextView countTv;      // 份数
            TextView moneyTv;      // 合计金额
            TextView remarksTv;   // 备注
        }
    }

    /**
     * The "id" extra is the one onCreate reads; a null or empty id makes the opened screen close
     * at once.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, BillReverseDetailActivity.class)
                .putExtra("id", id));
    }
}
