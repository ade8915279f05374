/*
 * Shows the details of a scanned invoice that arrives as a DzfPjModel under the "dzfpdao" intent
 * extra. onCreate binds the views, closes the screen when no bill arrived, and otherwise calls
 * fillDetails. fillDetails copies the bill's header fields into fixed text views and adds one
 * inflated row per child line item to detailLayout. The bill and inflater fields are both set in
 * onCreate before fillDetails reads them, and the top-right button is wired to open
 * LookPictureActivity.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.DzfPjModel;
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 发票扫码解析成功，详细信息
 */
public class ScanInfoDetailActivity extends SuperActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.kperComNameTv)
    TextView kperComNameTv;
    @BindView(R.id.fplxLayout)
    LinearLayout fplxLayout;
    @BindView(R.id.kpfplx_tv)
    TextView kpfplx_tv;
    @BindView(R.id.kpdate_tv)
    TextView kpdate_tv;
    @BindView(R.id.kpmoney_tv)
    TextView kpmoney_tv;
    @BindView(R.id.kpcode_tv)
    TextView kpcode_tv;
    @BindView(R.id.fpnum_tv)
    TextView fpnum_tv;
    @BindView(R.id.jym_code_tv)
    TextView jymCodeTv;
    @BindView(R.id.no_tax_money_tv)
    TextView noTaxMoneyTv;
    @BindView(R.id.tax_tv)
    TextView taxTv;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;

    /**
     * Created in onCreate before fillDetails runs and reused there to inflate every line-item row;
     * it is null until then.
     */
    LayoutInflater inflater;

    //理票数据
    private DzfPjModel bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanscuess_defailinfo);
        // A missing extra yields null, which is handled below; an extra of another Serializable
        // type would fail this cast.
        bill = (DzfPjModel) getIntent().getSerializableExtra("dzfpdao");
        // Binding must come before titleTv or any other bound field is touched, since those fields
        // stay null until then.
        ButterKnife.bind(this);
        titleTv.setText("发票详情");
        inflater = LayoutInflater.from(this);
        // Finishing here keeps fillDetails from dereferencing a null bill, and the return skips
        // the rest of setup.
        if (bill == null) {
            finish();
            return;
        }
        fillDetails();
        if (bill.getDrcode() != null) {
            rightBtn.setText("查看发票");
        }
        rightBtn.setVisibility(View.GONE);
        // The lambda passes the clicked view on so that openPictureViewer can report the click to
        // analytics.
        rightBtn.setOnClickListener(v -> openPictureViewer(v));
    }

    @SensorsDataInstrumented
    private void openPictureViewer(View view) {
        Intent i = new Intent(ScanInfoDetailActivity.this, LookPictureActivity.class);
        i.putExtra("pic_path_list", "");
        startActivity(i);
        // Reports the click on the triggering view to the Sensors Analytics helper once the viewer
        // has been launched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Needs a non-null bill and bound views; the strings are shown exactly as the model holds
     * them, with no date or amount formatting.
     */
    private void fillDetails() {
        kperComNameTv.setText(bill.getXfmc());
        kpdate_tv.setText(bill.getKprq());
        // A null or empty type string hides the whole invoice-type row rather than leaving a blank
        // label.
        if (TextUtils.isEmpty(bill.getFplx_str())) {
            fplxLayout.setVisibility(View.GONE);
        } else {
            fplxLayout.setVisibility(View.VISIBLE);
            kpfplx_tv.setText(bill.getFplx_str());
        }
        kpmoney_tv.setText(bill.getJshj());
        kpcode_tv.setText(bill.getFpdm());
        fpnum_tv.setText(bill.getFphm());
        noTaxMoneyTv.setText(bill.getJe());
        taxTv.setText(bill.getSe());
        jymCodeTv.setText(bill.getJym());

        List<DzfPjModel.ChildrenBean> children = bill.getChildren();
        // A null or empty children list adds no rows, so detailLayout keeps only what its layout
        // defines.
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                // With a null parent the row comes back unattached, and layout attributes on its
                // root are not applied; addView below attaches it with default params.
                View view = inflater.inflate(R.layout.item_scanpj_detailinfo_, null);
                TextView xm_names_tv = (TextView) view.findViewById(R.id.xm_names_tv);
                TextView xm_moneys_tv = (TextView) view.findViewById(R.id.xm_moneys_tv);
                xm_names_tv.setText(children.get(i).getHwmc());
                xm_moneys_tv.setText(children.get(i).getJshj());

                // For example, index 0 is white, index 1 uses toplayout_color_, and index 2 is
                // white again.
                if (i % 2 == 0) { //奇偶项背景色区分
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.toplayout_color_));
                }
                detailLayout.addView(view);
            }
        }
    }

}
