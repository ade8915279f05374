/*
 * Displays one charge record in fourteen bound text views, taking the record from the hosting
 * activity's intent extras. initViews binds the views, then shows the passed ChargeData, if any,
 * through showChargeData. When no id extra is present it also toasts that the receipt was saved.
 * showChargeData writes text fields directly, replaces empty amounts with a placeholder string,
 * and maps the payment type code to a label.
 */
package com.renmetra.yzf.modelxwwy.charge.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeData;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.yzf.util.ToastUtil2;

public class ChargeDetailFragment extends AbsBaseFragment {

    @BindView(R.id.charge_detail_khbm)
    TextView chargeDetailKhbm;
    @BindView(R.id.charge_detail_vbc1)
    TextView chargeDetailVbc1;
    @BindView(R.id.charge_detail_khmc)
    TextView chargeDetailKhmc;
    @BindView(R.id.charge_detail_sfrq)
    TextView chargeDetailSfrq;
    @BindView(R.id.charge_detail_sjsk)
    TextView chargeDetailSjsk;
    @BindView(R.id.charge_detail_jbr)
    TextView chargeDetailJbr;
    @BindView(R.id.charge_detail_yfhx)
    TextView chargeDetailYfhx;
    @BindView(R.id.charge_detail_bcyh)
    TextView chargeDetailBcyh;
    @BindView(R.id.charge_detail_nyumny)
    TextView chargeDetailNyumny;
    @BindView(R.id.charge_detail_zjsk)
    TextView chargeDetailZjskTv;
    @BindView(R.id.charge_detail_htsk)
    TextView chargeDetailHtsk;
    @BindView(R.id.charge_detail_dsk)
    TextView chargeDetailDsK;
    @BindView(R.id.charge_detail_describe)
    TextView chargeDetailDescribe;
    @BindView(R.id.charge_detail_method)
    TextView chargeDetailMethod;

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // Binding must happen before showChargeData, because the view fields stay null until
        // ButterKnife assigns them; the returned Unbinder is not kept here.
        ButterKnife.bind(this, view);

        // These extras are the ones written by ChargeDetailActivity.start or startWithData.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // Defaults to null, so a record sent by startWithData reads as an empty id below.
            String id = bundle.getString(ChargeDetailActivity.EXTRA_CHARGE_DETAIL_ID, null);
            ChargeData data = (ChargeData) bundle.getSerializable(ChargeDetailActivity.EXTRA_CHARGE_DETAIL_DATA);
            // A passed record is shown as it is: a list row carries its id too, a new receipt
            // (startWithData) only the record, and only that one says it was saved. The list
            // request (305) filters by customer name, so an id alone cannot fetch the record.
            if (data != null) {
                // With no record, the page state is left as the base class set it and all views
                // keep their layout text.
                showPageState(STATE_CONTENT);
                showChargeData(data);
                if (TextUtils.isEmpty(id)) {
                    ToastUtil2.showAppToast("收款成功");
                }
            }
        }
    }

    /**
     * Can be called again with another record; each mapped view is overwritten, except the method
     * view when the type code is outside 1 to 4.
     */
    public void showChargeData(ChargeData data) {
        chargeDetailKhbm.setText(data.getCorpcode());
        chargeDetailKhmc.setText(data.getCorpname());
        chargeDetailVbc1.setText(data.getVbc1());
        chargeDetailSfrq.setText(data.getSfdate1());
        // TextUtils.isEmpty treats null and "" alike. For example, getNm1() returning "" shows
        // charge_detail_amounts, while "120.00" is shown as it is; the same rule applies to the
        // other six amount fields.
        chargeDetailSjsk.setText(TextUtils.isEmpty(data.getNm1()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNm1());
        chargeDetailDsK.setText(TextUtils.isEmpty(data.getNdsmny()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNdsmny());
        chargeDetailJbr.setText(data.getUname());
        chargeDetailYfhx.setText(TextUtils.isEmpty(data.getNym1()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNym1());
        chargeDetailBcyh.setText(TextUtils.isEmpty(data.getNtd1()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNtd1());
        chargeDetailNyumny.setText(TextUtils.isEmpty(data.getNyumny()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNyumny());
        chargeDetailZjskTv.setText(TextUtils.isEmpty(data.getNcmny()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNcmny());
        chargeDetailHtsk.setText(TextUtils.isEmpty(data.getNhtmny()) ?
                getResources().getString(R.string.charge_detail_amounts) : data.getNhtmny());
        chargeDetailDescribe.setText(data.getVn1());
        // Only codes 1 to 4 set a label; any other code leaves chargeDetailMethod with whatever
        // text it already had, because there is no default branch.
        switch (data.getIstype()) {
            case 1:
                chargeDetailMethod.setText("银行转账");
                break;
            case 2:
                chargeDetailMethod.setText("现金");
                break;
            case 3:
                chargeDetailMethod.setText("支付宝");
                break;
            case 4:
                chargeDetailMethod.setText("微信");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.charge_detail_fragment;
    }

}
