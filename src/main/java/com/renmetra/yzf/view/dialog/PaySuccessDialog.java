/*
 * Shows a centered, non-cancelable payment-success dialog with an image and two buttons that
 * behave the same way. Either button posts an EventMessage with code 1210 through the host
 * AbsBaseActivity, then closes the dialog, so the event is posted while the dialog is still
 * showing. dismiss() keeps the dialog reference, so show() can display it again.
 */
package com.renmetra.yzf.view.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.util.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PaySuccessDialog implements View.OnClickListener {
    private BaseDialog dialog;//自定义的弹出框
    private AbsBaseActivity activity;//上下文

    public PaySuccessDialog(AbsBaseActivity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_pay_success, null);
        // Despite the variable names, these are wired to the layout's cancel and confirm ids.
        TextView tvAskOther = (TextView) view
                .findViewById(R.id.cancel_dialog_log_out);
        TextView tvUploadQm = (TextView) view
                .findViewById(R.id.confirm_dialog_log_out);
        tvAskOther.setOnClickListener(this);
        tvUploadQm.setOnClickListener(this);
        ImageView imageOrder = (ImageView) view.findViewById(R.id.image_order);
        // Builds an android.resource URI from the value returned by a_2.b() and a fixed number,
        // which ImageLoader then loads into image_order.
        String url = "android.resource://" + com.umeng.socialize.utils.a_2.b() + "/2131231319";
        ImageLoader.getInstance().loadBitmap(url, imageOrder);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部 false 不消失；true 消失
        dialog.setCancelable(false);//设置点击后退按钮,
        dialog.setDimBehind(true);//设置背景是否模糊
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog_log_out:
                // Both buttons post the same event code, so the receiver cannot tell which one was
                // tapped.
                activity.postEvent(new EventMessage(1210));
                dismiss();
                break;
            case R.id.confirm_dialog_log_out:
                activity.postEvent(new EventMessage(1210));
                dismiss();
                break;
            default:

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示
     */
    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public void dismiss() {
        if (null != dialog) {
            // The reference is not cleared, so the dialog can be shown again after closing.
            dialog.dismiss();
        }
    }


}
