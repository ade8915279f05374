/*
 * Asks for a company's full name in a centered, non-cancelable BaseDialog and passes a trimmed,
 * non-empty name to the subclass's onConfirm. Views and listeners are built once in the
 * constructor. onClick routes the confirm, cancel and clear-text buttons by view id. dismiss()
 * drops the BaseDialog reference, so after the first dismissal, show() does nothing.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ToastUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AddCompanyDialog implements View.OnClickListener {
    private Activity activity;
    private BaseDialog dialog;
    private EditText nameInput;

    public AddCompanyDialog(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.add_comapay_dialog, null);
        TextView confirmView = view.findViewById(R.id.tv_ok);
        TextView cancleView = view.findViewById(R.id.tv_cancle);
        nameInput = view.findViewById(R.id.create_company_Edit);
        final ImageView deleteEditBtn = view.findViewById(R.id.deleteEditBtn);

        // Shows the clear button only while the field holds text. Pressing it empties the field,
        // which in turn hides the button.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    deleteEditBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteEditBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirmView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
        deleteEditBtn.setOnClickListener(this);

        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        // With outside touches and cancel both disabled, only the buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
        // Returns true only for the back key, consuming it whenever the root view receives key
        // events; other keys pass on.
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
            case R.id.tv_cancle:
                dismiss();
                break;

            case R.id.tv_ok:
                // Trimming means input of only spaces counts as empty.
                String companyName = nameInput.getText().toString().trim();
                // An empty name shows a toast and leaves the dialog open. The click is still
                // reported to analytics before the early return, as on the normal path at the end.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtil2.showAppToast("请输入公司的全称");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // onConfirm runs before dismiss, so the subclass handles the name while the dialog
                // is still showing.
                onConfirm(companyName);
                dismiss();
                break;

            case R.id.deleteEditBtn:
                nameInput.setText("");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示这个弹层
     */
    public void show() {
        if(dialog != null){
            dialog.show();
        }
    }

    /**
     * 消失这个弹层
     */
    public void dismiss() {
        // Setting the field to null turns repeat dismiss calls, and any later show, into no-ops.
        if(dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    public abstract void onConfirm(String companyName);

}
