package com.renmetra.yzf.modelfpcy.ui;

import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelfpcy.model.InvoiceCheckCount;
import com.renmetra.yzf.modelfpcy.request.InvoiceCheckCountRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;

/**
 * 发票查验: the check counts (from the server), and the ways to check an invoice (scan its QR
 * code, or photograph it); the title's right button opens the check history.
 */
public class InvoiceMainActivity extends AbsBaseActivity {

    TextView titleTextView;
    TextView rightBtn;
    TextView tvScan;
    TextView tvPicture;
    TextView tvUsedTimes;
    TextView tvTotleMoney;
    TextView tvUnusedTimes;
    TextView tvRecharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_main;
    }

    @Override
    public void initView() {
        titleTextView.setText(R.string.invoice_check_title_str);
        rightBtn.setText(R.string.invoice_check_history_str);
        // The recharge (check-count purchase) screens are not in the tree.
        tvRecharge.setVisibility(View.GONE);
    }

    /**
     * The counts are asked for again each time the screen shows, so a check just made is counted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RequestManager.execute(new InvoiceCheckCountRequest(this));
    }

    public void showCheckCount(InvoiceCheckCount count) {
        tvUsedTimes.setText(String.valueOf(count.getUsedTimes()));
        tvUnusedTimes.setText(String.valueOf(count.getUnusedTimes()));
        tvTotleMoney.setText(count.getTotleMoney());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                openActivity(InvoiceHistoryActivity.class);
                break;
            case R.id.tv_scan:
                openActivity(ScanCodeActivity.class);
                break;
            case R.id.tv_picture:
                openActivity(PictureIdentifyActivity.class);
                break;
            default:
                break;
        }
    }
}
