/*
 * Edits one of three cached company text fields, chosen by the int extra "flag": 1 for "cname", 2
 * for "soccre", 3 for "legalbody". setTitle picks the field key and title, then prefills the edit
 * box from the cached preference. A text watcher enables save only while the text differs from
 * that cached value. Save posts a ModifyFieldRequest with the field key and the trimmed text.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.modify.request.ModifyFieldRequest;
import com.renmetra.yzf.util.PrefsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 类描述：修改企业信息
 */
public class ModifyEnterpriseActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.titleTv)
    TextView titleView;
    @BindView(R.id.enterpriseEdit)
    public EditText enterpriseEdit;
    @BindView(R.id.saveBtn)
    TextView modifyEnterpriseBtn;

    /**
     * Preference and request key chosen by setTitle; it stays null when the flag matches no case.
     */
    private String fieldKey;
    /**
     * The cached value shown at start; it is the baseline the text watcher compares against.
     */
    private String originalValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_enterprise_info);
        ButterKnife.bind(this);
        // With no extra, flag is 0 and no case in setTitle matches, so nothing is prefilled.
        int flag = getIntent().getIntExtra("flag", 0);
        setTitle(flag);
        modifyEnterpriseBtn.setText(R.string.save_str);
        // Save starts disabled and grey; only the text watcher turns it on.
        modifyEnterpriseBtn.setEnabled(false);
        modifyEnterpriseBtn.setTextColor(getResources().getColor(R.color.default_line_color));
        modifyEnterpriseBtn.setOnClickListener(this);

        // The watcher is attached after setTitle has filled the box, so the prefill itself does
        // not fire it.
        enterpriseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with the cached value "abc", typing "abcd" enables save and deleting
                // back to "abc" disables it. The check uses the untrimmed text while save sends it
                // trimmed, so "abc " enables save but sends "abc". With a null baseline, any text
                // counts as different.
                if (!s.toString().equals(originalValue)) {
                    modifyEnterpriseBtn.setEnabled(true);
                    modifyEnterpriseBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    modifyEnterpriseBtn.setEnabled(false);
                    modifyEnterpriseBtn.setTextColor(getResources().getColor(R.color.default_line_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each case sets the key, the title and the prefill together, and shows a hint only when the
     * cached value is empty. The box is then filled before the cursor is moved, so the caret lands
     * after the prefilled text.
     */
    @Override
    public void setTitle(int flag) {
        switch (flag) {
            case 1:
                fieldKey = "cname";
                titleView.setText(R.string.modify_company_name_str);
                originalValue = PrefsUtil.getDzfString("cname", "");
                enterpriseEdit.setText(originalValue);
                if (TextUtils.isEmpty(originalValue)) {
                    enterpriseEdit.setHint(R.string.input_company_name_str);
                }
                break;
            case 2:
                fieldKey = "soccre";
                titleView.setText(R.string.tyshxym_str);
                originalValue = PrefsUtil.getDzfString("soccre", "");
                enterpriseEdit.setText(originalValue);
                if (TextUtils.isEmpty(originalValue)) {
                    enterpriseEdit.setHint(R.string.input_tyshxym_str);
                }
                break;
            case 3:
                fieldKey = "legalbody";
                titleView.setText(R.string.fddbrxm_str);
                originalValue = PrefsUtil.getDzfString("legalbody", "");
                enterpriseEdit.setText(originalValue);
                if (TextUtils.isEmpty(originalValue)) {
                    enterpriseEdit.setHint(R.string.input_fddbrxm_str);
                }
                break;
            default:
                break;
        }
        Editable ea = enterpriseEdit.getText();
        Selection.setSelection(ea, ea.toString().length());
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Trimming first means text made only of spaces counts as empty and only triggers the
        // toast.
        String field = enterpriseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(field)) {
            showToast(R.string.please_enter_info_str);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        HttpManager.getInstance().repost(ModifyEnterpriseActivity.this, new ModifyFieldRequest(this, fieldKey, field));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the key and baseline once the activity is destroyed.
        originalValue = null;
        fieldKey = null;
    }
}
