/*
 * Edits one existing goods whose id comes in the "id" extra. Without an id the screen closes at
 * once. Otherwise GoodsFetchRequest loads the goods and calls fillGoodsData() or showEmpty(). Sale
 * type and tax rate are picked from bottom popups that post their choice back through handler
 * (what 1 and 2), updating the text views and saleType. Saving checks only that the name is not
 * blank, then posts GoodsUpdateRequest with goodsId.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kp.dao.ShuiLvDao;
import com.renmetra.yzf.activity.index.kp.popup.TaxRatePopup;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.activity.index.tax_raise_.goods.a.SingleSelectPopup;
import com.renmetra.yzf.activity.index.tax_raise_.goods.b.GoodsFetchRequest;
import com.renmetra.yzf.activity.index.tax_raise_.goods.b.GoodsUpdateRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.FeatureFlags;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateGoodActivity extends AbsBaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @OnClick(R.id.rightBtn)
    void to() {
        // A name of only spaces counts as empty after trim(), so it shows the toast and nothing is
        // sent.
        if (TextUtils.isEmpty(goodMcEdit.getText().toString().trim())) {
            showToast(R.string.input_goods_mc_str);
            return;
        }
        HttpManager.getInstance().repost(UpdateGoodActivity.this, new GoodsUpdateRequest(UpdateGoodActivity.this, goodsId));
    }

    @BindView(R.id.goodsInfoLayout)
    LinearLayout goodsInfoLayout;
    @BindView(R.id.good_mc_Edit)
    public EditText goodMcEdit;
    @BindView(R.id.goods_xslxTv)
    public TextView goodsXslxTv;
    /**
     * A new popup is built on every tap. The choice comes back as message what 1 on handler.
     */
    @OnClick(R.id.goods_xslxTv)
    void xzXslx() {
        hideSoftInput();
        saleTypePopup = new SingleSelectPopup(this, buildSaleTypeList(), handler);
        saleTypePopup.showAtLocation(this.<View>findViewById(R.id.goodsEditLayout), Gravity.BOTTOM,
                0, 0);
    }

    @BindView(R.id.good_ggxh_Edit)
    public EditText goodGgxhEdit;
    @BindView(R.id.good_jldw_Edit)
    public EditText goodJldwEdit;
    @BindView(R.id.goods_sl_Tv)
    public TextView goodsSlTv;
    @OnClick(R.id.goods_sl_Tv)
    void xsSl() {
        hideSoftInput();
        // Taxpayer type "0" offers only smallTaxRates. Any other value gets the full taxRates
        // list. Either choice comes back as what 2.
        if (FeatureFlags.getTaxpayerType().equals("0")) {
            taxRatePopup = new TaxRatePopup(this, buildTaxRateList(smallTaxRates), handler);
        } else {
            taxRatePopup = new TaxRatePopup(this, buildTaxRateList(taxRates), handler);
        }
        taxRatePopup.showAtLocation(this.<View>findViewById(R.id.goodsEditLayout),
                Gravity.BOTTOM, 0, 0);
    }

    public String goodsId;
    private SingleSelectPopup saleTypePopup;
    private TaxRatePopup taxRatePopup;
    /**
     * Rates are fractions; the pickers and the text view show them as whole percents, so 0.13 is
     * shown as 13.
     */
    private double[] taxRates = {0, 0.03, 0.06, 0.1, 0.11, 0.13, 0.16, 0.17};
    private double[] smallTaxRates = {0, 0.03, 0.05};

    @Override
    public View getContentView() {
        return goodsInfoLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("id");
        // Without an id nothing can be fetched or saved, so the activity ends before setting any
        // views.
        if (TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }
        titleTv.setText(R.string.goods_edit_str);
        rightBtn.setText(R.string.save_str);
        loadGoods();
    }

    private void loadGoods() {
        HttpManager.getInstance().repost(UpdateGoodActivity.this, new GoodsFetchRequest(UpdateGoodActivity.this, goodsId));
    }

    private void hideSoftInput() {
        // 先隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when one of the three edit fields holds input. restartInput
        // then resets each field's input connection.
        if (imm.isActive(goodMcEdit) || imm.isActive(goodGgxhEdit) || imm.isActive(goodJldwEdit)) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            imm.restartInput(goodMcEdit);
            imm.restartInput(goodGgxhEdit);
            imm.restartInput(goodJldwEdit);
        }
    }

    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, UpdateGoodActivity.class).putExtra("id", id));
    }

    public void showEmpty() {
        showEmptyView();
        setEmptyView(R.mipmap.worklog_no_, ResourceUtil.getString(R.string.no_goodsdatainfo_str));
    }

    /**
     * xslx values other than 1 and 0 leave the text and saleType unchanged. An empty sl leaves the
     * rate text as is and "-" clears it. A value below 1 is a fraction, so "0.13" becomes 13.0 and
     * shows as "13", while larger values parse as a whole percent, so "13" shows "13".
     */
    public void fillGoodsData(Goods goods) {
        showContent();
        goodMcEdit.setText(goods.getName());
        goodGgxhEdit.setText(goods.getGgxh());
        goodJldwEdit.setText(goods.getJldw());
        if (goods.getXslx() == 1) {
            goodsXslxTv.setText(R.string.xssp_str);
            saleType = "1";
        } else if (goods.getXslx() == 0) {
            goodsXslxTv.setText(R.string.lwfw_str);
            saleType = "0";
        }
        if (!TextUtils.isEmpty(goods.getSl())) {
            Logger.info(" goods.getSl() --> " + goods.getSl());
            if (!"-".equals(goods.getSl())) {
                if (Double.parseDouble(goods.getSl()) < 1) {
                    goodsSlTv.setText(String.valueOf(Double.valueOf(Double.parseDouble(goods.getSl()) * 100).intValue()));
                } else {
                    goodsSlTv.setText(String.valueOf(Integer.parseInt(goods.getSl())));
                }
            } else {
                goodsSlTv.setText("");
            }
        }
    }

    /**
     * Defaults to "1" and is overwritten by fillGoodsData() and by a sale-type pick in handler.
     */
    public String saleType = "1";

    /**
     * Two fixed entries, each with a "name" label and an "xslx" code: the first "1", the second
     * "0", matching the codes fillGoodsData() reads.
     */
    private List<Map<String, String>> buildSaleTypeList() {
        List<Map<String, String>> saleTypeList = new ArrayList<>();
        Map<String, String> saleTypeMap = new HashMap<>();
        saleTypeMap.put("name", "销售商品");
        saleTypeMap.put("xslx", "1");
        saleTypeList.add(saleTypeMap);
        Map<String, String> saleServiceMap = new HashMap<>();
        saleServiceMap.put("name", "提供劳务或服务");
        saleServiceMap.put("xslx", "0");
        saleTypeList.add(saleServiceMap);
        return saleTypeList;
    }

    /**
     * Each rate keeps its fraction and gets an id of its percent truncated to an int, so 0.06
     * gives id "6" and 0 gives "0".
     */
    private ArrayList<ShuiLvDao> buildTaxRateList(double[] rates) {
        ArrayList<ShuiLvDao> shuiLvDaos = new ArrayList<>();
        for (int i = 0; i < rates.length; i++) {
            ShuiLvDao shuiLvDao = new ShuiLvDao();
            shuiLvDao.setShuiLvF(rates[i]);
            try {
                shuiLvDao.setShuiLvId((int) (rates[i] * 100) + "");
            } catch (Exception e) {
                Logger.e("getList() float cast int error");
            }
            shuiLvDaos.add(shuiLvDao);
        }
        return shuiLvDaos;
    }

    /**
     * Built on the main thread with no explicit looper, so popup results are handled on the UI
     * thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what 1: sale type picked, what 2: tax rate picked
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                // A missing bundle key gives "null" here, since concatenation turns a null into
                // that text.
                goodsXslxTv.setText("" + bundle.get("tname"));
                saleType = "" + bundle.get("xslx");

            } else if (msg.what == 2) {

                // obj must be a Double fraction, so 0.13 shows "13". A null or non-Double obj
                // throws inside the try and is only printed, leaving the text unchanged.
                try {
                    Object obj = msg.obj;
                    Double widBd = (Double) obj;

                    Logger.info("kp shuiLv", widBd + "");

                    goodsSlTv.setText((int) (widBd * 100) + "");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    };

    @Override
    public void retryLoad() {
        // Retrying repeats the same fetch for the same goodsId.
        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_goods_;
    }
}
