/*
 * Builds an invoice request form. The user picks a customer and goods on other screens, and those
 * choices come back as EventBus events. The two onEvent methods handle them, filling the customer
 * panel and the goods list. The radio group sets kpType and kpTypeName, and one button is
 * preselected from the taxpayer type in FeatureFlags. The activity and GoodsAdapter share the
 * goods list; every add, edit or delete refreshes the adapter and then updateTotals recomputes the
 * three total fields. On submit, validateInput decides whether HttpManager sends the request with
 * a KpSubmitCallback holding this activity.
 */
package com.renmetra.yzf.activity.index.kp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.CustomerActivity;
import com.renmetra.yzf.activity.index.customer.dao.EventCustomModel;
import com.renmetra.yzf.activity.index.kp.callback.KpSubmitCallback;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.activity.index.tax_raise_.goods.GoodsDetailActivity;
import com.renmetra.yzf.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.FeatureFlags;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.LListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpAddActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.KpCompanyNameTv)
    TextView KpCompanyNameTv;
    @BindView(R.id.companyInfoPanel)
    LinearLayout companyInfoPanel;
    @BindView(R.id.kp_c_shuihao_tv)
    TextView kpCompShuihaoTv;
    @BindView(R.id.kp_comp_address_tv)
    TextView kpCompAddressTv;
    @BindView(R.id.kp_compa_mobile_tv)
    TextView kpCompMobileTv;
    @BindView(R.id.kp_comp_kaihuhang_tv)
    TextView kpCompKaiHuHangTv;
    @BindView(R.id.kp_comp_kaihuaccount_tv)
    TextView kpCompAccountTv;
    @BindView(R.id.kpaddLayout)
    LinearLayout kpaddLayout;
    @BindView(R.id.kpTypeRadioGroup)
    RadioGroup kptypeRadioGroup;
    @BindView(R.id.kpAddBtn)
    TextView kpAddBtn;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.add_goods_layout)
    RelativeLayout addGoodsLayout;
    @BindView(R.id.lListView)
    LListView goodslListView;

    @BindView(R.id.kpAddRemarkEdit)
    public EditText kpAddRemarkEdit;
    @BindView(R.id.jshjTv)
    TextView jshjTv;
    @BindView(R.id.jehjTv)
    TextView jehjTv;
    @BindView(R.id.sehjTv)
    TextView sehjTv;
    /**
     * Invoice type code: 0 for zz_zpRadioBtn, 1 for zz_ppRadioBtn and dzFpType for dz_fpRadioBtn.
     * It stays 0 until a button is checked.
     */
    public int kpType;
    private List<Goods> goodsList;
    private GoodsAdapter goodsAdapter;
    /**
     * Id of the chosen customer, set by onEvent(EventCustomModel) and emptied by clearForm;
     * validateInput refuses to submit while it is empty.
     */
    public String customerId;
    /**
     * Read from the "dos" intent extra, 0 when the extra is absent; in this class it is only
     * logged.
     */
    public int dosType = 0;

    private String companyName;
    private String kpTypeName;
    private String companyNature;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dosType = getIntent().getIntExtra("dos", 0);
        Logger.log(this.dosType + " <-- dosInt");

        // Paired with the unregister in onDestroy, so the customer and goods events reach the
        // onEvent methods between these two calls.
        EventBusHelper.register(this);
        companyInfoPanel.setVisibility(View.GONE);
        titleTextView.setText(getString(R.string.kaipiao_shenqing_str));
        KpCompanyNameTv.setOnClickListener(this);
        kpAddBtn.setOnClickListener(this);
        addGoodsLayout.setOnClickListener(this);
        // The listener must be attached before the taxpayer-type check below, because
        // RadioGroup.check fires it, and that call is what fills kpType and kpTypeName for the
        // preselected button.
        kptypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.zz_zpRadioBtn) {
                    kpType = 0;
                } else if (i == R.id.zz_ppRadioBtn) {
                    kpType = 1;
                } else if (i == R.id.dz_fpRadioBtn) {
                    kpType = dzFpType;
                }
                // Reads the label of whichever button is now checked, not of the button with id i.
                kpTypeName = ((RadioButton) findViewById(kptypeRadioGroup
                        .getCheckedRadioButtonId())).getText().toString();
                Logger.log(" kpTypeInt --> " + kpType + " , kpTypeStr --> " + kpTypeName);
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });
        //获取公司性质
        initData();
        // "1" preselects zz_zpRadioBtn (kpType 0) and "0" preselects zz_ppRadioBtn (kpType 1). An
        // empty or any other value leaves the group unchecked, so kpType stays 0 and kpTypeName
        // stays null until the user chooses.
        companyNature = FeatureFlags.getTaxpayerType();
        if (!TextUtils.isEmpty(companyNature)) {
            if ("1".equals(companyNature)) {
                kptypeRadioGroup.check(R.id.zz_zpRadioBtn);
            } else if ("0".equals(companyNature)) {
                kptypeRadioGroup.check(R.id.zz_ppRadioBtn);
            }
        } else {
            Logger.log(" chargedeptStr 公司性质为空");
        }
        // The adapter wraps this same list instance, so changes made to goodsList appear after
        // notifyDataSetChanged; clearForm replaces the list and adapter together to keep them
        // paired.
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(goodsList);
        goodslListView.setAdapter(goodsAdapter);
    }

    @Override
    public View getContentView() {
        return kpaddLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_kp_add;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_goods_layout:
                //选择商品页面
                GoodsListActivity.start(view.getContext(), 1);
                break;

            case R.id.KpCompanyNameTv:
                //公司选择页面
                CustomerActivity.launch(KpAddActivity.this);
                break;

            case R.id.kpAddBtn:
                // validateInput returns true when a check fails, so true means stop here after its
                // toast has been shown.
                if (validateInput()) {
                    break;
                }
                //提交
                HttpManager.getInstance().repost(this, new KpSubmitCallback(this));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks, in order, the customer name, the customer id and that at least one goods item
     * exists. It shows a toast for the first check that fails and returns true, and returns false
     * when all pass. As a side effect it stores the name text in companyName.
     */
    private boolean validateInput() {
        //客户名称
        companyName = KpCompanyNameTv.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            showToast(R.string.please_select_gmf_str);
            return true;
        }

        //客户id
        if (TextUtils.isEmpty(customerId)) {
            showToast(R.string.gmf_id_empty_str);
            return true;
        }
        //开票商品
        if (goodsList.size() == 0) {
            showToast(R.string.please_add_goods);
            return true;
        }
        return false;
    }

    /**
     * 商品json
     */
    public String buildGoodsJson() {
        //  "spid":"商品id",
//   "se":"税额",
        //"sl":"税率",
//  "num":"数量",
//   "hsdj":"含税单价",
//   "zke":"折扣额",
//   "zkl":"折扣率",
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("spid", goods.getId());
                object.put("corp", PrefsUtil.getCorp());
                object.put("tcorp", PrefsUtil.getTcorp());
                object.put("hsdj", goods.getHsdj());
                object.put("num", goods.getCounts());
                object.put("sl", goods.getSl());
                object.put("se", goods.getSe());
                // Discount rate and discount amount are sent only when set, so items without a
                // discount omit those keys entirely.
                if (!TextUtils.isEmpty(goods.getZkl())) {
                    object.put("zkl", goods.getZkl());
                }
                if (!TextUtils.isEmpty(goods.getZke())) {
                    object.put("zke", goods.getZke());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        return jsonArray.toString();
    }

    @Subscribe
    public void onEvent(final EventCustomModel model) {
        Logger.log("khId --> " + model.getId());
        if (model.getKhxz() == 0) {
            //隐藏公司信息面板
            companyInfoPanel.setVisibility(View.GONE);
        } else {
            companyInfoPanel.setVisibility(View.VISIBLE);
            kpCompShuihaoTv.setText(model.getSh());
            kpCompAddressTv.setText(model.getGsdz());
            kpCompMobileTv.setText(model.getKpdh());
            kpCompKaiHuHangTv.setText(model.getKhh());
            kpCompAccountTv.setText(model.getKhzh());
        }
        // Name and id are set for every customer, which satisfies the first two checks in
        // validateInput.
        KpCompanyNameTv.setText(model.getQymc());
        customerId = model.getId();
    }

    /**
     * Receives a goods item from the goods screens. A position other than 3001 marks an edit of
     * the row at that index: that row is removed and the incoming item is appended at the end, so
     * an edited row moves to the bottom. For example, editing index 0 of [A, B] gives [B, A']. An
     * index at or beyond the list size skips the removal, and the item is simply added.
     */
    @Subscribe
    public void onEvent(final Goods goods) {
        Logger.log(" goods onEvent --> " + " ");

        // 当前为编辑动作
        if (goods.getPosition() != 3001) {

            if (goodsList.size() > goods.getPosition()) {
                goodsList.remove(goods.getPosition());
            }
        }
        // Resets the marker to 3001 so the stored item counts as not being edited until its row's
        // edit button sets an index again.
        goods.setPosition(3001);
        goodsList.add(goods);
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        updateTotals();
    }

    /**
     * Empties the customer fields, hides the panel, gives the list view a fresh list and adapter,
     * and blanks the totals and the remark. kpType and the checked radio button are left as they
     * are.
     */
    public void clearForm() {
        customerId = "";
        KpCompanyNameTv.setText("");
        companyInfoPanel.setVisibility(View.GONE);
        kpCompShuihaoTv.setText("");
        kpCompAddressTv.setText("");
        kpCompMobileTv.setText("");
        kpCompKaiHuHangTv.setText("");
        kpCompAccountTv.setText("");
        goodsList = new ArrayList<Goods>();
        goodsAdapter = new GoodsAdapter(goodsList);
        goodslListView.setAdapter(goodsAdapter);
        jshjTv.setText("");
        jehjTv.setText("");
        sehjTv.setText("");
        kpAddRemarkEdit.setText("");

    }

    /**
     * Type code written to kpType when dz_fpRadioBtn is checked.
     */
    public static int dzFpType = 2;


    /**
     * Sums the tax-inclusive amount, the discount and the tax of every item, skipping empty
     * strings. The first total is the inclusive sum minus discounts, the second takes the tax off
     * that, and the third is the tax sum. Example: hsje 100, zke 10 and se 13 give 90, 77 and 13
     * before formatting. A non-numeric string makes Double.parseDouble throw
     * NumberFormatException.
     */
    private void updateTotals() {


        double jshjTotal = 0;
        double seTotal = 0;
        double zke = 0;

        for (int i = 0; i < goodsList.size(); i++) {

            final Goods goods = goodsList.get(i);

            if (!TextUtils.isEmpty(goods.getHsje())) {
                jshjTotal = jshjTotal + Double.parseDouble(goods.getHsje());
            }
            if (!TextUtils.isEmpty(goods.getZke())) {

                zke = zke + Double.parseDouble(goods.getZke());

            }
            if (!TextUtils.isEmpty(goods.getSe())) {

                seTotal = seTotal + Double.parseDouble(goods.getSe());
            }
        }
        double netTotal = jshjTotal - zke;
        jshjTv.setText(ResourceUtil.formatAmount(netTotal));
        jehjTv.setText(ResourceUtil.formatAmount(netTotal - seTotal));
        sehjTv.setText(ResourceUtil.formatAmount(seTotal));

    }

    /**
     * Maps the goods list to rows. It holds the list it was given rather than a copy, so it sees
     * changes made through goodsList.
     */
    class GoodsAdapter extends BaseAdapter {
        List<Goods> goods;

        public GoodsAdapter(List<Goods> goods) {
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
            // The row position also serves as the id, so ids shift when rows are removed.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            GoodsViewHolder goodsViewHolder = null;
            // Inflates the row and caches its child views in a holder on first use; recycled rows
            // reuse the holder stored in the tag.
            if (view == null) {
                view = ResourceUtil.inflate(R.layout.item_kp_goods_list);
                goodsViewHolder = new GoodsViewHolder();
                goodsViewHolder.editLayout = (LinearLayout) view.findViewById(R.id.kp_goods_editLayout);
                goodsViewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.kp_goods_deleteLayout);

                goodsViewHolder.goodsNameTv = (TextView) view.findViewById(R.id.kp_good_name_tv);
                goodsViewHolder.amountTv = (TextView) view.findViewById(R.id.kp_jebhs_tv);
                goodsViewHolder.taxTv = (TextView) view.findViewById(R.id.kp_se_tv);
                goodsViewHolder.discountTv = (TextView) view.findViewById(R.id.kp_zke_tv);
                goodsViewHolder.discountInfoTv = (TextView) view.findViewById(R.id.kp_zk_infoTv);
                view.setTag(goodsViewHolder);
            } else {
                goodsViewHolder = (GoodsViewHolder) view.getTag();
            }

            final Goods goods = this.goods.get(position);
            goodsViewHolder.goodsNameTv.setText(goods.getName());
            if (!TextUtils.isEmpty(goods.getHsje())) {
                goodsViewHolder.amountTv.setText(ResourceUtil.formatAmount(Double.parseDouble(goods.getHsje())));
            } else {
                goodsViewHolder.amountTv.setText("");
            }
            if (!TextUtils.isEmpty(goods.getSe())) {
                goodsViewHolder.taxTv.setText(ResourceUtil.formatAmount(Double.parseDouble(goods.getSe())));
            } else {
                goodsViewHolder.taxTv.setText("");
            }
            // The discount shows with a leading minus. Its info label goes INVISIBLE rather than
            // GONE, so the row layout keeps its space.
            if (!TextUtils.isEmpty(goods.getZke())) {
                goodsViewHolder.discountTv.setText("-" + ResourceUtil.formatAmount(Double.parseDouble(goods.getZke())));
                goodsViewHolder.discountInfoTv.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.discountTv.setText("");
                goodsViewHolder.discountInfoTv.setVisibility(View.INVISIBLE);
            }
            //点击事件
            goodsViewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Logger.log("editLayout —— " + position);
                    // Stores the row index on the item. When the item comes back through
                    // onEvent(Goods), the row at this index is then removed before the item is
                    // appended.
                    goods.setPosition(position);
                    GoodsDetailActivity.start(KpAddActivity.this, 1, goods);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            goodsViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Logger.log("deleteLayout —— " + position);
                    if (GoodsAdapter.this.goods != null && GoodsAdapter.this.goods.size() > 0) {
                        // List.remove(Object) drops the first element equal to this item; the rows
                        // and totals are then refreshed.
                        GoodsAdapter.this.goods.remove(goods);
                        if (goodsAdapter != null) {
                            goodsAdapter.notifyDataSetChanged();
                        }
                        updateTotals();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return view;
        }

        /**
         * Caches a row's child views so that getView skips findViewById on recycled rows.
         */
        class GoodsViewHolder {

            private LinearLayout editLayout;
            private LinearLayout deleteLayout;
            private TextView goodsNameTv;
            private TextView amountTv;
            private TextView taxTv;
            private TextView discountTv;
            private TextView discountInfoTv;
        }
    }
}
