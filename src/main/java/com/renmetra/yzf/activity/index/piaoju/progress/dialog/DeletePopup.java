/*
 * Shows a small transparent popup with a delete icon just right of an anchor view, after a short
 * vibration. A tap on the icon is reported to a listener, and then the popup closes. The usual
 * order is create or the constructor, then setListener, then show.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.view.wheel.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeletePopup extends PopupWindow {

    private Context context;

    private View anchor;

    public static DeletePopup create(Context context, View anchor) {
        return new DeletePopup(context, anchor);
    }

    public DeletePopup(Context context, View anchor) {
        super(context);

        this.context = context;
        this.anchor = anchor;

        View contentView = View.inflate(context, R.layout.item_p_delete, null);
        ImageView deleteIv = (ImageView) contentView.findViewById(R.id.p_delete_image);
        // The handler reads listener at tap time, so setListener may be called after construction.
        deleteIv.setOnClickListener(this::onDeleteClick);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background set lets a touch outside the popup, or back, dismiss
        // it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        // With no listener, tapping the icon leaves the popup open.
        if (listener != null) {
            listener.confirmDelete();
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private DeleteListener listener;

    public DeletePopup setListener(DeleteListener newListener) {
        listener = newListener;
        return this;
    }

    public void show() {
        Vibrator vibrator = (Vibrator) DZFApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern lists off and on times in ms: start now, buzz 180, pause 10, buzz 20. The -1
        // means it does not repeat.
        vibrator.vibrate(new long[]{0, 180, 10, 20}, -1);

        int[] positionInScreen = new int[2];
        // Uses window coordinates, which match how showAtLocation places the popup in the anchor's
        // window.
        anchor.getLocationInWindow(positionInScreen);

        // If dp2px returns 100 and the anchor sits at x 40, posX is 140; y stays at the anchor's
        // top.
        int posX = positionInScreen[0] + DensityUtils.dp2px(context, 50.0F);
        int posY = positionInScreen[1];

        showAtLocation(anchor, Gravity.LEFT|Gravity.TOP, posX, posY);
    }


    public interface DeleteListener {
        void confirmDelete();
    }


}
