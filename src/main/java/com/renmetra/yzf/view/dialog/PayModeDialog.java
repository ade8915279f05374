/*
 * Lets the user pick a payment option for an order in a full-width, bottom-aligned, non-cancelable
 * dialog, then sends the matching pay request through HttpManager. Clicks on rb_wx_pay and
 * rb_ali_pay only record the choice in selectedPayMode. The pay button reads it and either sends
 * WxPayRequest or PayRequest for orderId and dismisses, or shows a toast while nothing is chosen.
 * dismiss clears the BaseDialog reference, so the instance cannot be shown again.
 */
package com.renmetra.yzf.view.dialog;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.order.OrderDetailActicity;
import com.renmetra.yzf.publicmodel.order.request.PayRequest;
import com.renmetra.yzf.publicmodel.order.request.WxPayRequest;
import com.renmetra.yzf.util.ToastUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PayModeDialog implements View.OnClickListener {

    private OrderDetailActicity activity;
    private BaseDialog dialog;
    //0微信支付 1支付宝支付
    private volatile int selectedPayMode = -1;
    private String orderId;
    private String amount;

    public PayModeDialog(OrderDetailActicity activity, String orderId, String amount) {
        this.activity = activity;
        this.orderId = orderId;
        this.amount = amount;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_pay_mode, null);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.BOTTOM);
        dialog.setWidthMatchParent(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
        ImageView close_dialog = view.findViewById(R.id.image_close);
        TextView tv_pay = view.findViewById(R.id.tv_pay);
        TextView tv_pay_money = view.findViewById(R.id.tv_pay_money);
        RadioButton rb_wx_pay = view.findViewById(R.id.rb_wx_pay);
        RadioButton rb_ali_pay = view.findViewById(R.id.rb_ali_pay);

        close_dialog.setOnClickListener(this);
        rb_wx_pay.setOnClickListener(this);
        rb_ali_pay.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        // The amount is displayed as passed, without formatting.
        tv_pay_money.setText(amount);
        // Returns true only for the back key, consuming it when the root view receives key events.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            case R.id.rb_wx_pay:
                selectedPayMode = 0;
                break;
            case R.id.rb_ali_pay:
                selectedPayMode = 1;
                break;
            case R.id.tv_pay:
                // For 0 or 1 the request is sent first and the dialog then closed. For -1 the
                // toast appears and the dialog stays open so a choice can still be made.
                if (selectedPayMode == 0) {
                    HttpManager.getInstance().sendJson(activity, new WxPayRequest(activity, orderId));
                    dismiss();
                } else if (selectedPayMode == 1) {
                    HttpManager.getInstance().sendJson(activity, new PayRequest(activity, orderId));
                    dismiss();
                } else {
                    ToastUtil2.showAppToast("请选择付款方式");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示这个弹层
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 消失这个弹层
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Set to null so that any later show or dismiss does nothing.
            dialog = null;
        }
    }
}
