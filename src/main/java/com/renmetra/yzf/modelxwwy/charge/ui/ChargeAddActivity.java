package com.renmetra.yzf.modelxwwy.charge.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.financial.model.KeyValuePair;
import com.renmetra.yzf.modelxwwy.charge.common.ui.CommonCustomerActivity;
import com.renmetra.yzf.modelxwwy.charge.contract.ChargeContractInfoActivity;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeContractModel;
import com.renmetra.yzf.modelxwwy.charge.request.ChargeAddRequest;
import com.renmetra.yzf.modelxwwy.charge.type.FTypeActivity;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.net.http.manager.RequestManager;

/**
 * 新增收款: the customer (CommonCustomerActivity, event 20001), one of its contracts
 * (ChargeContractInfoActivity, event 2023), the fee type (FTypeActivity, event 2024), the amount,
 * the method (1 bank, 2 cash, 3 支付宝, 4 微信) and a note. A customer and an amount are needed;
 * ChargeAddRequest saves the receipt.
 */
public class ChargeAddActivity extends AbsBaseActivity {

    private TextView customerTv;
    private TextView contractTv;
    private TextView typeTv;
    private EditText amountEt;
    private RadioGroup methodRg;
    private EditText describeEt;
    private View submitBtn;

    private CustomerData customer;
    private ChargeContractModel contract;
    private KeyValuePair feeType;

    @Override
    public int getLayoutId() {
        return R.layout.charge_add_ll;
    }

    @Override
    public void initView() {
        registerEventBus();
        ((TextView) findViewById(R.id.include_top_tv_name)).setText("新增收款");
        customerTv = (TextView) findViewById(R.id.charge_add_customer);
        contractTv = (TextView) findViewById(R.id.charge_add_contract);
        typeTv = (TextView) findViewById(R.id.charge_add_type);
        amountEt = (EditText) findViewById(R.id.charge_add_amount);
        methodRg = (RadioGroup) findViewById(R.id.charge_add_method);
        describeEt = (EditText) findViewById(R.id.charge_add_describe);
        submitBtn = findViewById(R.id.charge_add_submit);
        customerTv.setOnClickListener(v -> CommonCustomerActivity.Companion.startNormalCustomerActivity(this));
        contractTv.setOnClickListener(v -> {
            // The contracts are those of the picked customer.
            if (customer == null) {
                showToast(R.string.please_input_cname);
            } else {
                ChargeContractInfoActivity.Companion.toStart(this, customer.getPrimaryKey());
            }
        });
        typeTv.setOnClickListener(v -> FTypeActivity.Companion.toStart(this));
        submitBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        String amount = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入收款金额");
            return;
        }
        if (customer == null) {
            showToast(R.string.please_input_cname);
            return;
        }
        // The radio buttons stand in the order of the method codes 1 to 4.
        int method = methodRg.indexOfChild(findViewById(methodRg.getCheckedRadioButtonId())) + 1;
        submitBtn.setEnabled(false);
        RequestManager.execute(new ChargeAddRequest(this, customer.getPrimaryKey(),
                contract == null ? null : contract.getRemark(), feeType == null ? null : feeType.getKey(),
                amount, method, describeEt.getText().toString().trim()));
    }

    /**
     * The save failed: the form stays as it is and can be sent again.
     */
    public void onRequestFailed(String msg) {
        submitBtn.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // 20001 also carries the sign record the visit form picks: only a customer is taken here.
        if (event.getCode() == 20001 && event.getData() instanceof CustomerData) {
            customer = (CustomerData) event.getData();
            customerTv.setText(customer.getUname());
            // A contract of the customer picked before no longer applies.
            contract = null;
            contractTv.setText("");
        } else if (event.getCode() == 2023) {
            contract = (ChargeContractModel) event.getData();
            contractTv.setText(contract.getBankName());
        } else if (event.getCode() == 2024) {
            feeType = (KeyValuePair) event.getData();
            typeTv.setText(feeType.getValue());
        }
    }
}
