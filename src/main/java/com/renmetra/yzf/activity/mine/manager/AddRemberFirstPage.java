/*
 * Start screen for adding a member, with three ways in. Typing a number opens AddRemberPage.
 * Picking from contacts first asks for the contacts permission, then opens AddFromContactActivity
 * for a result. The third panel shows a SharePopup. A contact returned under request code 100 is
 * forwarded to a new AddRemberPage. The share SDK receives every activity result and is released
 * in onDestroy.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class AddRemberFirstPage extends SuperActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrember_first);
        TextView titleTv = (TextView) findViewById(R.id.activity_title);
        titleTv.setText(R.string.add_people_str);
        findViewById(R.id.input_mobile_panel).setOnClickListener(this);
        findViewById(R.id.from_contact_panel).setOnClickListener(this);
        findViewById(R.id.yqrember_panel).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.input_mobile_panel:
                startActivity(new Intent(this, AddRemberPage.class));
                break;
            case R.id.from_contact_panel: {
                // The listener decides what happens after the permission request. On grant, the
                // contact list opens with request code 100, which onActivityResult matches. On
                // denial, a toast explains why nothing opened.
                String[] permissions = {Manifest.permission.READ_CONTACTS};
                PermissionDialogHelper.requestPermissions(this, 11, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        AddRemberFirstPage.this.openActivityForResult(AddFromContactActivity.class, 100);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        AddRemberFirstPage.this.showToast(R.string.no_contact_permission_str);
                    }
                }, ResourceUtil.getString(R.string.you_need_open_permission_str), permissions);
                break;
            }
            case R.id.yqrember_panel:
                new SharePopup(AddRemberFirstPage.this, 1).showPopup();
                break;
            default:
                break;
        }
        // This runs after every branch, including unknown ids, so each click is reported to the
        // analytics SDK exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A contact picked from here goes on to the add form with its name and number.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            // putExtras copies every extra of the returned intent, so AddRemberPage finds the same
            // number and name keys it reads in onCreate.
            startActivity(new Intent(this, AddRemberPage.class).putExtras(data));
        }
        // Passed on for every result, not only code 100, so the share SDK sees any result it may
        // be waiting for.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
