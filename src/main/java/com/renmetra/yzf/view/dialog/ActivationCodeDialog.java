package com.renmetra.yzf.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.List;

/**
 * Multiple-choice dialog of the channels an activation code is sent by: one check box per item,
 * checked as the flags say. It shows as soon as it is built, centred on the screen (the anchor,
 * the screen's content view, may be null); confirm calls the confirm listener (which reads
 * {@link #getInputCode()}) and closes it.
 */
public class ActivationCodeDialog extends Dialog {

    private final boolean[] checked;
    private final TextView titleView;
    private View.OnClickListener confirmListener;

    public ActivationCodeDialog(Context context, View anchor, List<String> items, boolean[] checked) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_activation_code);
        this.checked = checked == null ? new boolean[items.size()] : checked.clone();
        titleView = (TextView) findViewById(R.id.tv_activation_title);
        LinearLayout itemsView = (LinearLayout) findViewById(R.id.ll_activation_items);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            CheckBox box = new CheckBox(context);
            box.setText(items.get(i));
            box.setChecked(index < this.checked.length && this.checked[index]);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (index < ActivationCodeDialog.this.checked.length) {
                        ActivationCodeDialog.this.checked[index] = isChecked;
                    }
                }
            });
            itemsView.addView(box);
        }
        findViewById(R.id.tv_activation_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_activation_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        show();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * The check state of each item, in the order of the items.
     */
    public boolean[] getInputCode() {
        return checked.clone();
    }
}
