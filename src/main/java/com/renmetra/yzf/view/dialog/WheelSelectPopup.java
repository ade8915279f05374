/*
 * Shows a full-width popup holding a wheel of strings and ok/cancel buttons, and dims the host
 * activity while it is open. The wheel listener keeps the latest picked string in selectedItem,
 * which starts as the first item. Ok sends that string as the obj of a new Message to the caller's
 * Handler and closes the popup; cancel closes it and clears the selection. Each show override sets
 * the window alpha to 0.5 and the dismiss listener restores 1.0, so the two must stay paired.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.WheelView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class WheelSelectPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private String selectedItem;
    private Context context;
    private Handler handler;
    private View contentView;

    /**
     * context must be an Activity, because it is cast for window access, and items must be
     * non-empty, because items.get(0) throws IndexOutOfBoundsException on an empty list.
     */
    public WheelSelectPopup(Context context, List<String> items, Handler handler) {
        super(context);
        this.selectedItem = items.get(0);//默认选第一个
        this.handler = handler;
        this.context = context;
        activity = (Activity) context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_upload_select, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT); //设置宽度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT); //设置高度
        setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup, and
        // that path sends no Message.
        setOutsideTouchable(true);
        // The background is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        //PopupWindow消失监听方法
        setOnDismissListener(new OnDismissListener() {

            // The window is dimmed to 0.5 each time the popup is shown. Restoring 1.0 here covers
            // every way the popup can close.
            @Override
            public void onDismiss() {
                // 当PopupWindow消失时恢复透明度
                setWindowAlpha(1.0f);
            }
        });
        TextView ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView not = (TextView) contentView.findViewById(R.id.tv_not);
        ok.setOnClickListener(this);
        not.setOnClickListener(this);
        WheelView mainWv = (WheelView) contentView.findViewById(R.id.main_wv);
        // Updates selectedItem whenever the wheel reports a pick; if the wheel is never moved, the
        // first item set in the constructor is what gets sent.
        mainWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedItem = item;
            }
        });
        mainWv.setOffset(2);
        mainWv.setItems(items);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 弹出时背景变暗
        setWindowAlpha(0.5f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // 弹出时背景变暗
        setWindowAlpha(0.5f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // 弹出时背景变暗
        setWindowAlpha(0.5f);
    }

    /**
     * Changes the alpha of the whole activity window, not the popup's, and adds FLAG_DIM_BEHIND on
     * each call.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The receiving handler sees the default what of 0, with the chosen String in obj.
                Message msg = new Message();
                msg.obj = selectedItem;
                handler.sendMessage(msg);
                dismiss();
                break;
            case R.id.tv_not:
                dismiss();
                // Cleared after dismiss(), so a later ok sends an empty string unless the wheel
                // reports a new pick first.
                selectedItem = "";
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
