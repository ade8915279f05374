/*
 * Shows the outcome of an upload and closes when its button is pressed. The type and extra text
 * come from the launching intent. Type 1 keeps the layout's own icon and texts, and any other type
 * switches the icon and result text to the failure resources and shows the extra text below them.
 */
package com.renmetra.yzf.activity.index.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShangChuanActivity extends SuperActivity {
    private int type;
    private String extraValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_chuan);
        // Defaults to 0 when absent, which initViews treats like any other value but 1 and shows
        // the failure views.
        type = getIntent().getIntExtra("", 0);
        extraValue = getIntent().getStringExtra("extra");
        initViews();
    }
    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("");
        TextView tvResult = (TextView) findViewById(R.id.tv_result);
        TextView tvContant = (TextView) findViewById(R.id.tv_contant);
        ImageView imageView = (ImageView) findViewById(R.id.imang_logo);
        Button btn = (Button) findViewById(R.id.result_btn);
        if (type != 1){
            imageView.setImageResource(R.drawable.ht_upload_failure);
            tvResult.setText(R.string.shangchuan_result_failure);
            tvContant.setText(extraValue);
            btn.setText("");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Finishing returns to the previous screen; the click is tracked after finish is
                // called.
                ShangChuanActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
