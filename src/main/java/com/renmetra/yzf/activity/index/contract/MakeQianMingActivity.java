/*
 * Lets the user draw a signature on a LinePathView, save it as an image and post an upload
 * request. onCreate asks for external storage read and write permission before wiring the views.
 * The upload button saves the drawing to a fixed file, sets result code 100 and posts a
 * SignUploadRequest. The delete button and openUploadActivity both reset the pad to an empty black
 * pen of width 10, and openUploadActivity then moves on to ShangChuanActivity with a count and a
 * seal type name.
 */
package com.renmetra.yzf.activity.index.contract;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.request.SignUploadRequest;
import com.renmetra.yzf.activity.index.contract.coustom_view.LinePathView;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.IOException;
import java.util.List;

public class MakeQianMingActivity extends SuperActivity {
    private LinePathView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_qianming);

        requestStoragePermission();
        initViews();
    }


    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // Both storage permissions are asked for in one request with code 25. A grant only logs,
        // and a refusal logs and shows a toast, so the screen opens either way.
        String[] permissions = new String[2];
        permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionDialogHelper.requestPermissions(this, 25, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                Log.d("TAG", "1111111111111");
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                Log.d("TAG", "1111111111111");
                showToast(R.string.you_need_open_readAndWrite_str);
            }
        }, ResourceUtil.getString(R.string.you_need_open_permission_str), permissions);
    }


    private void initViews() {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        TextView tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Besides clearing, the pen is set back to width 10 and black, the same state
                // openUploadActivity restores.
                signView.clear();
                signView.setPaintWidth(10);
                signView.setPenColor(Color.BLACK);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        titleTv.setText("签章管理");
        signView = (LinePathView) findViewById(R.id.linePathView);
        final Button btnSureUpload = (Button) findViewById(R.id.btn_upload_start);

        btnSureUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click for which ResourceUtil.isFastClick returns true does nothing except the
                // tracking call below. getTouched gates the upload, so an untouched pad only shows
                // a toast.
                if (!ResourceUtil.isFastClick()) {
                    if (signView.getTouched()) {
                        //点击了上传按钮，那肯定是签章已经签完了
                        try {
                            // The file is written first: if save throws IOException, neither the
                            // result code nor the upload request happens, and a toast reports the
                            // failure. The result is set as soon as the request is sent, before
                            // any answer arrives.
                            signView.save("/sdcard/sign.png");
                            setResult(100);
                            HttpManager.getInstance().postWithHeaders(getApplicationContext(),new SignUploadRequest(MakeQianMingActivity.this));

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "签名保存失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "您没有签名~", Toast.LENGTH_SHORT).show();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void openUploadActivity(int totalCount, String sealTypeName) {
        signView.clear();
        signView.setPaintWidth(10);
        signView.setPenColor(Color.BLACK);
        startActivityWithExtras(ShangChuanActivity.class,totalCount,sealTypeName);
    }

}
