/*
 * The Goods item arrives serialized in the "goods" extra, and initView fills the views from it,
 * prefilling the price, quantity and discount when an earlier line is edited. A single TextWatcher
 * on the three inputs and the discount switch's listener both call calculate. calculate reparses
 * the current text through parse and rateOf each time and writes rounded results into the
 * read-only fields. goodsDo validates the inputs and reruns calculate. It then copies both the
 * inputs and the shown results into the same Goods object, posts it, and posts 2004.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.view.SwitchButton;

import java.math.BigDecimal;

/**
 * One goods line of an invoice application: the goods' name, model, unit and tax rate, with the
 * price incl. tax and the quantity typed in, and an optional discount rate. The amount incl. tax
 * (price × quantity), the discount and the tax ((amount − discount) / (1 + rate) × rate) follow
 * as they are typed; 确定 hands the line to the application (EventBus) and closes the goods
 * screens.
 */
public class GoodsDetailActivity extends AbsBaseActivity {

    private static final String EXTRA_MODE = "flag";
    private static final String EXTRA_GOODS = "goods";

    LinearLayout goodsDetailLayout;
    TextView titleTv;
    TextView goods_mc_Tv;
    TextView goods_ggxh_Tv;
    TextView goods_dw_Tv;
    EditText goods_hsdj_Edit;
    EditText goods_sl_Edit;
    TextView goods_hsje_Tv;
    TextView goods_shuilv_Tv;
    TextView goods_se_Tv;
    SwitchButton mSwitchButton;
    LinearLayout goods_zk_layout;
    EditText goods_zkl_Edit;
    TextView goods_zke_Tv;
    TextView goodsDoBtn;

    private Goods goods;

    public static void start(Context context, int mode, Goods goods) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_GOODS, goods));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_;
    }

    @Override
    public void initView() {
        goods = (Goods) getIntent().getSerializableExtra(EXTRA_GOODS);
        // Without a goods item there is nothing to show or compute, so the screen closes, and the
        // return keeps the listeners below from being attached.
        if (goods == null) {
            finish();
            return;
        }
        titleTv.setText(R.string.goods_detail_str);
        goods_mc_Tv.setText(goods.getName());
        goods_ggxh_Tv.setText(goods.getGgxh());
        goods_dw_Tv.setText(goods.getJldw());
        // The stored rate may be "13" or "0.13"; both display as "13%".
        goods_shuilv_Tv.setText(ratePercent(goods.getSl()));
        goods_hsdj_Edit.setText(goods.getHsdj());
        goods_sl_Edit.setText(goods.getCounts());
        // The switch starts on only when the item already carries a discount rate, so a fresh line
        // opens with the discount block hidden.
        boolean discount = !TextUtils.isEmpty(goods.getZkl());
        goods_zkl_Edit.setText(goods.getZkl());
        mSwitchButton.setChecked(discount);
        goods_zk_layout.setVisibility(discount ? View.VISIBLE : View.GONE);
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                goods_zk_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Turning the switch on or off changes whether the discount is subtracted, so the
                // tax is recomputed.
                calculate();
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculate();
            }
        };
        // The same watcher sits on all three inputs, so an edit to any of them recomputes every
        // derived field.
        goods_hsdj_Edit.addTextChangedListener(watcher);
        goods_sl_Edit.addTextChangedListener(watcher);
        goods_zkl_Edit.addTextChangedListener(watcher);
        // The setText calls above ran before the watchers were attached, so they triggered
        // nothing; this first run fills the derived fields.
        calculate();
    }

    /**
     * The rate as a fraction: "13" and "0.13" both give 0.13; "-" or nothing gives 0.
     */
    private static BigDecimal rateOf(String sl) {
        BigDecimal rate = parse(sl);
        if (rate == null) {
            return BigDecimal.ZERO;
        }
        // Values of 1 or more are read as percents and values below 1 as fractions. "13" gives
        // 0.13, "0.13" stays 0.13, and "1" becomes 0.01.
        return rate.compareTo(BigDecimal.ONE) >= 0 ? rate.movePointLeft(2) : rate;
    }

    private static String ratePercent(String sl) {
        // For example, 0.13 becomes "13%" and 0.035 becomes "3.5%".
        return rateOf(sl).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }

    private static BigDecimal parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Trimming accepts " 12.5 ". BigDecimal also accepts exponent forms, so "1e3" reads as
            // 1000, while text such as "abc" falls to the catch and gives null.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        // Rounds half-up to two places, so 2.345 gives "2.35"; toPlainString avoids exponent
        // output.
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Fills the amount, discount and tax from what is typed; a field that is not a number leaves
     * them blank.
     */
    private void calculate() {
        // The current text is read rather than the goods fields, so unsaved edits count.
        BigDecimal price = parse(goods_hsdj_Edit.getText().toString());
        BigDecimal counts = parse(goods_sl_Edit.getText().toString());
        if (price == null || counts == null) {
            goods_hsje_Tv.setText("");
            goods_zke_Tv.setText("");
            goods_se_Tv.setText("");
            return;
        }
        // The amount stays unrounded here and is rounded only for display, so the tax is computed
        // from the full product. For example, 10.5 × 3 gives 31.5.
        BigDecimal hsje = price.multiply(counts);
        BigDecimal zke = BigDecimal.ZERO;
        if (mSwitchButton.isChecked()) {
            BigDecimal zkl = parse(goods_zkl_Edit.getText().toString());
            if (zkl != null) {
                // The rate is a percent: 31.5 × 10 = 315, and moving the point two places gives
                // 3.15. The 0–100 range is enforced only in goodsDo.
                zke = hsje.multiply(zkl).movePointLeft(2);
            }
        }
        BigDecimal rate = rateOf(goods.getSl());
        // With 31.50 less 3.15 at a rate of 0.13: 28.35 × 0.13 = 3.6855, and dividing by 1.13
        // gives 3.2615…, which rounds to 3.26. Giving divide a scale avoids the
        // ArithmeticException that a non-terminating quotient would throw.
        BigDecimal se = hsje.subtract(zke).multiply(rate).divide(BigDecimal.ONE.add(rate), 2, BigDecimal.ROUND_HALF_UP);
        goods_hsje_Tv.setText(money(hsje));
        // When the switch is off, zke is still 0 but the field is left blank instead of showing
        // 0.00.
        goods_zke_Tv.setText(mSwitchButton.isChecked() ? money(zke) : "");
        goods_se_Tv.setText(money(se));
    }

    void goodsDo() {
        BigDecimal price = parse(goods_hsdj_Edit.getText().toString());
        // Price and quantity must both be above zero; zero, negative or non-numeric text stops the
        // save here.
        if (price == null || price.signum() <= 0) {
            showToast(R.string.goods_input_hsdj_str);
            return;
        }
        BigDecimal counts = parse(goods_sl_Edit.getText().toString());
        if (counts == null || counts.signum() <= 0) {
            showToast(R.string.goods_input_counts_str);
            return;
        }
        String zkl = "";
        if (mSwitchButton.isChecked()) {
            BigDecimal rate = parse(goods_zkl_Edit.getText().toString());
            // A discount rate is accepted from 0 to 100 inclusive, as a percent.
            if (rate == null || rate.signum() < 0 || rate.compareTo(new BigDecimal(100)) > 0) {
                showToast(R.string.goods_input_zkl_str);
                return;
            }
            zkl = rate.toPlainString();
        }
        // This rerun makes the read-only fields reflect exactly the inputs just validated, because
        // the amount and tax below are copied from those fields, already rounded to two places.
        calculate();
        goods.setHsdj(price.toPlainString());
        goods.setCounts(counts.toPlainString());
        goods.setHsje(goods_hsje_Tv.getText().toString());
        goods.setSe(goods_se_Tv.getText().toString());
        goods.setZkl(zkl);
        goods.setZke(mSwitchButton.isChecked() ? goods_zke_Tv.getText().toString() : "");
        // Subscribers to Goods receive this object with the new price, quantity and amounts set,
        // and it is posted before 2004.
        EventBusHelper.post(goods);
        // The goods list and the add screen close with this line.
        EventBusHelper.post(2004);
        finish();
    }
}
