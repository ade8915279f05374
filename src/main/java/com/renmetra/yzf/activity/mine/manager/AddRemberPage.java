/*
 * Form for adding a member by mobile number and name, with three permission switches and an admin
 * switch. Each switch listener only copies its state into a field. submitAdd validates the number,
 * uses it as the name when none is typed, and sends an AddRemberRequest built by buildParams with
 * directReg 0. That request calls back into this activity: failure code 50167 runs
 * confirmAddAccount, which resends the saved values with directReg 1, and a success reads
 * adminFlag. A contact picked through AddFromContactActivity fills both text fields.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.dao.PermsBean;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.Validator;
import com.renmetra.yzf.view.SwitchButton;
import com.renmetra.yzf.view.dialog.PersonalDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddRemberPage extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.activity_title)
    TextView titleTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.username_et_)
    EditText userNameEdit;
    @BindView(R.id.phoneEdit)
    EditText mobileEdit;
    @BindView(R.id.file_upload_switch_Button)
    SwitchButton fileUploadSwitchButton;
    @BindView(R.id.lookbaobiao_switch_Button)
    SwitchButton lookbaobiaoSwitchButton;
    @BindView(R.id.billapply_switch_Button)
    SwitchButton billapplySwitchButton;
    @BindView(R.id.fram_contact)
    FrameLayout framContact;

    @BindView(R.id.setManger_switch_Button)
    SwitchButton setMangerSwitchButton;

    /**
     * Read only by buildParams, as the permit value for permission ids 4, 5 and 3 respectively.
     */
    private boolean fileUploadEnabled = true;
    private boolean lookbaobiaoEnabled = true;
    private boolean billapplyEnabled = true;

    /**
     * Set to 1 once the admin dialog is confirmed and 0 otherwise, and sent as the admin
     * parameter. It is public because AddRemberRequest reads it after a successful add.
     */
    public volatile int adminFlag = 0;
    /**
     * Set by submitAdd and kept so confirmAddAccount resends exactly the values that passed
     * validation, even if the fields were edited while the dialog was open.
     */
    private String mobileNum, userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrember);
        ButterKnife.bind(this);
        mobileEdit.setHint(R.string.user_login_need_str);
        titleTv.setText(R.string.add_people_str);
        rightBtn.setText(R.string.done_str);
        rightBtn.setOnClickListener(this);
        framContact.setOnClickListener(this);
        // Opened from the hub with a picked contact: the form starts filled in.
        if (getIntent().hasExtra("number")) {
            mobileEdit.setText(getIntent().getStringExtra("number"));
            userNameEdit.setText(getIntent().getStringExtra("name"));
        }
        // The flags above start true; so do the switches.
        fileUploadSwitchButton.setChecked(true);
        lookbaobiaoSwitchButton.setChecked(true);
        billapplySwitchButton.setChecked(true);
        fileUploadSwitchButton
                .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(SwitchButton view,
                                                 boolean isChecked) {
                        if (isChecked) {
                            fileUploadEnabled = true;
                        } else {
                            fileUploadEnabled = false;
                        }
                    }
                });
        lookbaobiaoSwitchButton
                .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(SwitchButton view,
                                                 boolean isChecked) {
                        if (isChecked) {
                            lookbaobiaoEnabled = true;
                        } else {
                            lookbaobiaoEnabled = false;
                        }
                    }
                });
        billapplySwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    billapplyEnabled = true;
                } else {
                    billapplyEnabled = false;
                }

            }
        });

        setMangerSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on does not grant admin by itself; only onConfirm sets
                // adminFlag to 1. The dialog message uses the name field as it is at that moment.
                if (isChecked) {
                    new PersonalDialog(AddRemberPage.this, getString(R.string.set_str)
                            + userNameEdit.getText().toString().trim()
                            + getString(R.string.own_limit_will_change_)) {
                        @Override
                        public void onCancel() {
                            dismiss();
                            adminFlag = 0;
                            // Cancelling turns the switch back off so that its state matches
                            // adminFlag 0.
                            setMangerSwitchButton.setChecked(false);
                        }

                        @Override
                        public void onConfirm() {
                            dismiss();
                            adminFlag = 1;
                        }
                    }.show();
                } else {
                    adminFlag = 0;
                }

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // The analytics event fires on every tap before validation, so it also counts taps
                // that end in a toast.
                AnalyticsUtil.onEvent("rygl_tjry_tj_click_");
                submitAdd();
                break;
            case R.id.fram_contact: {
                // Same permission flow as on the first page; the picked contact comes back to
                // onActivityResult under request code 100.
                String[] permissions = {Manifest.permission.READ_CONTACTS};
                PermissionDialogHelper.requestPermissions(this, 11, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        AddRemberPage.this.openActivityForResult(AddFromContactActivity.class, 100);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        AddRemberPage.this.showToast(R.string.no_contact_permission_str);
                    }
                }, ResourceUtil.getString(R.string.you_need_open_permission_str), permissions);
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fields are overwritten with the picked contact's extras, even if the user had
        // already typed something.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            String phnoneNum = data.getStringExtra("number");
            String name = data.getStringExtra("name");
            mobileEdit.setText(phnoneNum);
            userNameEdit.setText(name);
        }
    }


    private void submitAdd() {
        mobileNum = mobileEdit.getText().toString().trim();
        // The trimmed number must be non-empty and pass Validator.isMobile. Each failure shows its
        // own toast and sends nothing.
        if (TextUtils.isEmpty(mobileNum)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }

        if (!Validator.isMobile(mobileNum)) {
            showToast(R.string.please_enter_legal_phone_num_str);
            return;
        }

        userName = userNameEdit.getText().toString().trim();
        // A blank name is allowed: the number is then used as the name, so a number typed with a
        // blank name is sent in both userName and mobile.
        if (TextUtils.isEmpty(userName)) {
            userName = mobileNum;
        }
        // The first attempt uses directReg 0. AddRemberRequest handles the reply and may call
        // confirmAddAccount.
        HttpManager.getInstance().sendJson(this, new AddRemberRequest(this, buildParams(mobileNum, userName, 0)));
    }

    /**
     * Builds the request body. The operator and company ids come from PrefsUtil, admin comes from
     * adminFlag, and perms is a list of three id/permit pairs read from the switch flags when this
     * is called. Example: with file upload switched off, perms is 3 true, 4 false, 5 true.
     */
    private HashMap<String, Object> buildParams(String mobile, String userName, int directReg) {
        HashMap<String, Object> params = new HashMap<>();
        List<PermsBean> listPers = new ArrayList<>();
        params.put("opUserId", PrefsUtil.getAccountId());
        params.put("entId", PrefsUtil.getCompanyId());
        params.put("userName", userName);
        params.put("mobile", mobile);
        params.put("directReg", directReg);
        params.put("admin", adminFlag);
        PermsBean bean1 = new PermsBean();
        PermsBean bean2 = new PermsBean();
        PermsBean bean3 = new PermsBean();
        // 3:报销申请,4:文件上传，5：查看报表
        bean1.setPermId(3);
        bean1.setPermit(billapplyEnabled);
        bean2.setPermId(4);
        bean2.setPermit(fileUploadEnabled);
        bean3.setPermId(5);
        bean3.setPermit(lookbaobiaoEnabled);
        listPers.add(bean1);
        listPers.add(bean2);
        listPers.add(bean3);
        params.put("perms", listPers);
        return params;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by AddRemberRequest when the server replies with code 50167. Confirming resends the
     * saved values with directReg 1. Cancelling only closes the dialog and leaves the form as it
     * is.
     */
    public void confirmAddAccount() {
        new PersonalDialog(AddRemberPage.this, "该手机号账号不存在，确定添加？") {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onConfirm() {
                dismiss();
                HttpManager.getInstance().sendJson(AddRemberPage.this, new AddRemberRequest(AddRemberPage.this, buildParams(mobileNum, userName, 1)));
            }
        }.show();
    }
}
