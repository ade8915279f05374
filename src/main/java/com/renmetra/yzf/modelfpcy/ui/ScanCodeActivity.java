/*
 * Runs the scanner view through the activity lifecycle and reacts to the server's answer. Scanning
 * runs while the screen is resumed, unless the failure panel is up. Each decoded code goes to
 * ScanCodeRequest. The answer either opens the detail screen and closes this one, or stops the
 * scanner and shows the failure panel, which reScan hides before scanning again.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dzf.scanqrlib.view.DzfScanView;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelfpcy.model.InvoiceDetail;
import com.renmetra.yzf.modelfpcy.request.ScanCodeRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;

/**
 * 扫码查验: scans the invoice's QR code and sends it for checking. A checked invoice's details
 * show; a refused code shows the failure panel, whose button scans again.
 */
public class ScanCodeActivity extends AbsBaseActivity implements DzfScanView.OnScanListener {

    DzfScanView dzfScanView;
    CheckBox ivFlashLight;
    TextView titleTextView;
    ImageView rightImg;
    LinearLayout titleBar;
    ImageView ivWarnIcon;
    ImageView ivScanFail;
    TextView tvScanFailDescription;
    TextView btnReScan;
    LinearLayout containerLlScanFailed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView() {
        titleTextView.setText(R.string.invoice_scan_title_str);
        rightImg.setVisibility(View.GONE);
        containerLlScanFailed.setVisibility(View.GONE);
        // The check box turns the scanner view's flash light on and off directly.
        ivFlashLight.setOnCheckedChangeListener((button, checked) -> dzfScanView.setFlashLight(checked));
        btnReScan.setOnClickListener(v -> reScan());
        dzfScanView.setOnScanListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen while the failure panel is up keeps scanning stopped until the
        // user taps rescan.
        if (containerLlScanFailed.getVisibility() != View.VISIBLE) {
            dzfScanView.startScan();
        }
    }

    @Override
    protected void onPause() {
        // Scanning stops whenever the screen pauses, and onResume starts it again.
        dzfScanView.stopScan();
        super.onPause();
    }

    @Override
    public void onScanSuccess(String result) {
        // Scanning is not stopped here; the answer to this request decides what happens next.
        RequestManager.execute(new ScanCodeRequest(this, result));
    }

    private void reScan() {
        containerLlScanFailed.setVisibility(View.GONE);
        dzfScanView.startScan();
    }

    /**
     * The invoice is checked: its details show.
     */
    public void showInvoiceDetail(InvoiceDetail detail) {
        FpcyDetailActivity.start(this, detail);
        // This screen is closed, so going back from the details skips the scanner.
        finish();
    }

    /**
     * The server refused the code with resnumber 543 or 345: its message shows with the warning
     * icon; any other failure shows the failure icon.
     */
    public void onFailureCode543(String msg) {
        showFailure(msg, true);
    }

    public void onFailureCode345(String msg) {
        showFailure(msg, true);
    }

    public void showScanError(String msg) {
        showFailure(msg, false);
    }

    private void showFailure(String msg, boolean warning) {
        // The scanner stops first, so no further code is sent while the panel shows.
        dzfScanView.stopScan();
        // Exactly one of the two icons shows: the warning icon for codes 543 and 345, the failure
        // icon for any other failure.
        ivWarnIcon.setVisibility(warning ? View.VISIBLE : View.GONE);
        ivScanFail.setVisibility(warning ? View.GONE : View.VISIBLE);
        tvScanFailDescription.setText(msg);
        containerLlScanFailed.setVisibility(View.VISIBLE);
    }
}
