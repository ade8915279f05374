/*
 * Shows one invoice application. start passes its id in the intent, initView keeps it in kpId and
 * hides the view-invoice button, and initData posts a KpDetailRequest built with this activity.
 * showDetail then fills the status, date, buyer rows, type, goods lines, totals and remark from
 * the returned JSON. Buyer rows with an empty value are hidden through showRow, the goods lines go
 * through GoodsLineAdapter, and the button appears only when the reply has an fpurl link.
 */
package com.renmetra.yzf.activity.index.kptj;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kptj.request.KpDetailRequest;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.LListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票详情: the state and date of one invoice application, its buyer (rows without a value are
 * hidden), the invoice type, the goods lines with the totals, the remark, and 查看发票 when the
 * issued invoice has a link.
 */
public class KpDetailActivity extends AbsBaseActivity {

    @BindView(R.id.kpDetailLayout)
    LinearLayout kpDetailLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.kpStatusLayout)
    LinearLayout kpStatusLayout;
    @BindView(R.id.kpStatusTv)
    TextView kpStatusTv;
    @BindView(R.id.kp_shenqingDateTv)
    TextView kpShenqingDateTv;
    @BindView(R.id.gmfInfoPanel)
    LinearLayout gmfInfoPanel;
    @BindView(R.id.KpCompanyNameTv)
    TextView KpCompanyNameTv;
    @BindView(R.id.kp_c_shuihao_tv)
    TextView kp_c_shuihao_tv;
    @BindView(R.id.kp_comp_address_tv)
    TextView kp_comp_address_tv;
    @BindView(R.id.kp_compa_mobile_tv)
    TextView kp_compa_mobile_tv;
    @BindView(R.id.kp_comp_kaihuhang_tv)
    TextView kp_comp_kaihuhang_tv;
    @BindView(R.id.kp_comp_kaihuaccount_tv)
    TextView kp_comp_kaihuaccount_tv;
    @BindView(R.id.kpCompanyAddressLinearLayout)
    LinearLayout kpCompanyAddressLinearLayout;
    @BindView(R.id.shuihaoLayout)
    LinearLayout shuihaoLayout;
    /**
     * The field name differs from its view id kaipiaodianhua_layout; this layout wraps the kpdh
     * row.
     */
    @BindView(R.id.kaipiaodianhua_layout)
    LinearLayout kpMobileLayout;
    @BindView(R.id.kaihuhang_Layout)
    LinearLayout kaihuhangLayout;
    @BindView(R.id.kaihuzhanghao_Layout)
    LinearLayout kaihuzhanghaoLayout;
    @BindView(R.id.kp_type_Tv)
    TextView kpTypeTv;
    @BindView(R.id.lListView)
    LListView goodsDetailListView;
    @BindView(R.id.jshjTv)
    TextView jshjTv;
    @BindView(R.id.jehjTv)
    TextView jehjTv;
    @BindView(R.id.sehjTv)
    TextView sehjTv;
    @BindView(R.id.kpAddRemarkTv)
    TextView kpAddRemarkTv;
    /**
     * Hidden in initView and shown by showDetail only for a non-empty fpurl.
     */
    @BindView(R.id.tv_look_fp)
    TextView tvLookFp;

    /**
     * Set from the intent in initView, before initData posts the request; null when the extra is
     * missing.
     */
    private String kpId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, KpDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kp_detail;
    }

    @Override
    public View getContentView() {
        // The root layout is what this activity hands to AbsBaseActivity as its content view.
        return kpDetailLayout;
    }

    @Override
    public void initView() {
        kpId = getIntent().getStringExtra("id");
        titleTextView.setText(R.string.kp_detail_str);
        tvLookFp.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        HttpManager.getInstance().repost(this, new KpDetailRequest(this));
    }

    /**
     * A retry simply posts the same request again.
     */
    @Override
    public void retryLoad() {
        initData();
    }

    public String getKpId() {
        return kpId;
    }

    /**
     * Fills the screen from the application's JSON: kpStatusTypeName, sqrq_str, kpCompanyName,
     * the buyer's sh, gsdz, kpdh, khh, khzh, kpTypeName, the goods lines spmx (Goods), jshj, je,
     * se, bz and the invoice link fpurl.
     */
    public void showDetail(JSONObject detail) {
        showContent();
        // optString returns an empty string for a missing key, so absent fields show blank rather
        // than failing.
        kpStatusTv.setText(detail.optString("kpStatusTypeName"));
        kpShenqingDateTv.setText(detail.optString("sqrq_str"));
        KpCompanyNameTv.setText(detail.optString("kpCompanyName"));
        // Each buyer row is hidden when its value is empty; for example, no khzh hides the account
        // row.
        showRow(shuihaoLayout, kp_c_shuihao_tv, detail.optString("sh"));
        showRow(kpCompanyAddressLinearLayout, kp_comp_address_tv, detail.optString("gsdz"));
        showRow(kpMobileLayout, kp_compa_mobile_tv, detail.optString("kpdh"));
        showRow(kaihuhangLayout, kp_comp_kaihuhang_tv, detail.optString("khh"));
        showRow(kaihuzhanghaoLayout, kp_comp_kaihuaccount_tv, detail.optString("khzh"));
        kpTypeTv.setText(detail.optString("kpTypeName"));
        List<Goods> goodsList = new ArrayList<>();
        JSONArray lines = detail.optJSONArray("spmx");
        // The null check sits in the loop condition, so a reply without spmx leaves the goods list
        // empty.
        for (int i = 0; lines != null && i < lines.length(); i++) {
            // Each line is turned back into a string and mapped to Goods by JsonUtil.fromJson.
            goodsList.add(JsonUtil.fromJson(lines.optJSONObject(i).toString(), Goods.class));
        }
        // A new adapter is set each time, so a repeated load replaces the lines instead of adding
        // to them.
        goodsDetailListView.setAdapter(new GoodsLineAdapter(goodsList));
        jshjTv.setText(ResourceUtil.formatAmount(detail.optString("jshj")));
        jehjTv.setText(ResourceUtil.formatAmount(detail.optString("je")));
        sehjTv.setText(ResourceUtil.formatAmount(detail.optString("se")));
        kpAddRemarkTv.setText(detail.optString("bz"));
        // Declared final so the click listener can capture it.
        final String fpUrl = detail.optString("fpurl");
        if (!TextUtils.isEmpty(fpUrl)) {
            tvLookFp.setVisibility(View.VISIBLE);
            tvLookFp.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // ACTION_VIEW leaves it to the system to pick an app for the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fpUrl)));
                    // The tracking call runs after the activity is started and records this click.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void showRow(View row, TextView textView, String value) {
        // The text is set even when the row is hidden.
        row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        textView.setText(value);
    }

    /**
     * The goods lines as in KpAddActivity, without their edit and delete actions.
     */
    class GoodsLineAdapter extends BaseAdapter {
        private List<Goods> goods;

        GoodsLineAdapter(List<Goods> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int i) {
            return goods.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the item id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Only a newly inflated row gets its edit and delete parts hidden; a reused row
            // already has them hidden.
            if (view == null) {
                view = ResourceUtil.inflate(R.layout.item_kp_goods_list);
                view.findViewById(R.id.kp_goods_editLayout).setVisibility(View.GONE);
                view.findViewById(R.id.kp_goods_deleteLayout).setVisibility(View.GONE);
            }
            // Views are looked up on every call, since no holder caches them.
            Goods line = goods.get(position);
            ((TextView) view.findViewById(R.id.kp_good_name_tv)).setText(line.getName());
            ((TextView) view.findViewById(R.id.kp_jebhs_tv)).setText(ResourceUtil.formatAmount(line.getHsje()));
            ((TextView) view.findViewById(R.id.kp_se_tv)).setText(ResourceUtil.formatAmount(line.getSe()));
            // A line counts as discounted when zke is non-empty. In that case its amount is shown
            // with a leading minus and the discount label appears; otherwise the text is cleared.
            boolean discount = !TextUtils.isEmpty(line.getZke());
            ((TextView) view.findViewById(R.id.kp_zke_tv)).setText(discount ? "-" + ResourceUtil.formatAmount(line.getZke()) : "");
            // INVISIBLE rather than GONE keeps the label's space, so rows line up with and without
            // a discount.
            view.findViewById(R.id.kp_zk_infoTv).setVisibility(discount ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
