// Stand-in for the yzq zxing library's CaptureActivity (the library is not served), with the static
// a(ScanResultListener) of the build the app uses. There is no camera here: the text of the code is
// given to the screen (typed into its field and confirmed, or handed to handleDecode as the decoder
// would), and the screen returns it as the library does: to the listener set with a(...), and as
// its result (RESULT_OK, extra "codedContent").
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import barcode.capture.api.callback.ScanResultListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CaptureActivity extends Activity {

    /** The result extra holding the scanned text (the library's Constant.CODED_CONTENT). */
    public static final String CODED_CONTENT = "codedContent";

    private static ScanResultListener listener;

    private EditText codeText;

    /**
     * Sets who is told the text of the next scan.
     */
    public static void a(ScanResultListener scanResultListener) {
        listener = scanResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeText = new EditText(this);
        layout.addView(codeText);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDecode(new Result(codeText.getText().toString(), null, null, BarcodeFormat.QR_CODE));
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    /**
     * A code was read: its text goes to the listener and back to the screen that started this one.
     */
    public void handleDecode(Result rawResult) {
        String content = rawResult.getText();
        ScanResultListener scanResultListener = listener;
        listener = null;
        if (scanResultListener != null)
            scanResultListener.onScanResult(content);
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}
