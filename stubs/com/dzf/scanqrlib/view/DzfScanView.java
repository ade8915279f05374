// Stand-in for the dzf scanqrlib camera QR scanner view (not served; the camera is a device).
package com.dzf.scanqrlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor's camera QR scanner view (the camera is a device). It "reads" the text
 * the run gives in the system property {@value #SCAN_TEXT_PROPERTY}: {@link #startScan()} hands
 * that text to the listener; without it the scan waits, as a camera with nothing in front of it.
 */
public class DzfScanView extends FrameLayout {

    public static final String SCAN_TEXT_PROPERTY = "yzf.scan.text";

    public interface OnScanListener {
        void onScanSuccess(String result);
    }

    private OnScanListener listener;
    private boolean scanning;
    private boolean flashLightOn;

    public DzfScanView(Context context) {
        super(context);
    }

    public DzfScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DzfScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        scanning = true;
        final String text = System.getProperty(SCAN_TEXT_PROPERTY);
        if (text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (scanning && listener != null) {
                    scanning = false;
                    listener.onScanSuccess(text);
                }
            }
        });
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setFlashLight(boolean on) {
        flashLightOn = on;
    }

    public boolean isFlashLightOn() {
        return flashLightOn;
    }
}
