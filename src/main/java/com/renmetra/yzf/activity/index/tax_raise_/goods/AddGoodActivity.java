/*
 * Collects a new goods item in a form and saves it by handing the activity itself to
 * AddGoodRequest. This is why the edit fields, type and saleType are public. The sale-type and
 * tax-rate popups report the user's choice back through the shared handler, keyed by what 1 or 2,
 * and the handler writes it into the text views and saleType. onCreate reads the mode from the
 * "flag" extra and registers with EventBus, and onDestroy unregisters. Between the two, a posted
 * 2004 closes the screen.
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
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kp.dao.ShuiLvDao;
import com.renmetra.yzf.activity.index.kp.popup.TaxRatePopup;
import com.renmetra.yzf.activity.index.tax_raise_.goods.a.SingleSelectPopup;
import com.renmetra.yzf.activity.index.tax_raise_.goods.b.AddGoodRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.FeatureFlags;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增商品: name, sale type, model, unit and tax rate, saved through AddGoodRequest. type is the
 * goods list's mode: 2 (goods management) closes the screen after saving, any other value (an
 * invoice application's goods line) goes on to the line's price and quantity.
 */
public class AddGoodActivity extends AbsBaseActivity {

    TextView titleTv;
    TextView rightBtn;
    public EditText goodMcEdit;
    public TextView goodsXslxTv;
    public EditText goodGgxhEdit;
    public EditText goodJldwEdit;
    public TextView goodsSlTv;

    public int type;
    /**
     * "1" sale of goods, "0" services; set by the sale-type picker.
     */
    public String saleType = "1";

    /**
     * Rates are fractions. The general list is offered unless the taxpayer type is "0", in which
     * case only the three small-taxpayer rates are offered.
     */
    private double[] taxRates = {0, 0.03, 0.06, 0.1, 0.11, 0.13, 0.16, 0.17};
    private double[] smallTaxRates = {0, 0.03, 0.05};

    /**
     * The mode is stored under "flag" and read back into type in onCreate.
     */
    public static void start(Context context, int mode) {
        context.startActivity(new Intent(context, AddGoodActivity.class).putExtra("flag", mode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_goods_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, type is 0, which is treated like any mode other than 2.
        type = getIntent().getIntExtra("flag", 0);
        EventBusHelper.register(this);
        titleTv.setText(R.string.goods_add_str);
        rightBtn.setText(R.string.save_str);
        // The initial label is the goods-sale text, which matches the default saleType "1", so the
        // label and the value agree before anything is picked.
        goodsXslxTv.setText(R.string.xssp_str);
    }

    void to() {
        // The name is the only field checked before saving, and it is trimmed, so a name made only
        // of spaces is refused.
        if (TextUtils.isEmpty(goodMcEdit.getText().toString().trim())) {
            showToast(R.string.input_goods_mc_str);
            return;
        }
        HttpManager.getInstance().repost(this, new AddGoodRequest(this));
    }

    void xzXslx() {
        // Each option carries its label under "name" and its code under "xslx". The handler reads
        // the chosen label back from "tname" and the code from "xslx".
        List<Map<String, String>> saleTypes = new ArrayList<>();
        Map<String, String> goodsSale = new HashMap<>();
        goodsSale.put("name", getString(R.string.xssp_str));
        goodsSale.put("xslx", "1");
        saleTypes.add(goodsSale);
        Map<String, String> service = new HashMap<>();
        service.put("name", getString(R.string.lwfw_str));
        service.put("xslx", "0");
        saleTypes.add(service);
        new SingleSelectPopup(this, saleTypes, handler)
                .showAtLocation(this.<View>findViewById(R.id.goodsEditLayout), Gravity.BOTTOM, 0, 0);
    }

    void xsSl() {
        double[] rates = "0".equals(FeatureFlags.getTaxpayerType()) ? smallTaxRates : taxRates;
        ArrayList<ShuiLvDao> shuiLvDaos = new ArrayList<>();
        for (double rate : rates) {
            ShuiLvDao shuiLvDao = new ShuiLvDao();
            shuiLvDao.setShuiLvF(rate);
            // The id is the whole percent as text: 0.03 × 100 gives 3.0, which becomes "3".
            // Rounding before the cast keeps a product such as 16.999… from being cut down to 16.
            shuiLvDao.setShuiLvId((int) Math.round(rate * 100) + "");
            shuiLvDaos.add(shuiLvDao);
        }
        new TaxRatePopup(this, shuiLvDaos, handler)
                .showAtLocation(this.<View>findViewById(R.id.goodsEditLayout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Messages with any other what value, or a what of 2 whose obj is not a Double, are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1: sale type picked, what 2: tax rate picked (a fraction)
            if (msg.what == 1) {
                goodsXslxTv.setText(msg.getData().getString("tname"));
                saleType = msg.getData().getString("xslx");
            } else if (msg.what == 2 && msg.obj instanceof Double) {
                // The rate is shown as a whole percent without a sign: 0.13 gives "13".
                goodsSlTv.setText((int) Math.round((Double) msg.obj * 100) + "");
            }
        }
    };

    /**
     * 2004: the goods line was taken by the application.
     */
    @Subscribe
    public void onEvent(Integer id) {
        // Any other Integer posted on the bus is ignored.
        if (id == 2004) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus would keep delivering
        // to, and holding, a finished activity.
        EventBusHelper.unregister(this);
    }
}
