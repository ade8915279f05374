/*
 * The customer form, used for adding or editing. The static starters put a mode and an optional id
 * in the intent. onCreate reads them, builds the form and, given an id, posts a
 * CustomerDetailRequest, whose answer comes back through showDetail, onDetailEmpty or
 * onDetailFailed. save checks the name, turns the form into a CustomerDetailModel with readForm
 * and posts a CustomerSaveRequest. onSaveSuccess then posts to the EventBus and closes the screen.
 * Whether the customer is a company or a person comes from the radio group's checked button, read
 * fresh each time.
 */
package com.renmetra.yzf.activity.index.customer.addcustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.yzf.activity.index.customer.dao.EventCustomModel;
import com.renmetra.yzf.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.yzf.activity.index.customer.request.CustomerDetailRequest;
import com.renmetra.yzf.activity.index.customer.request.CustomerSaveRequest;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;

/**
 * Adds a customer, or edits one (opened with its id, whose details load first). A person needs
 * only a name; a company also has its tax number, address, phone, bank and account. In company
 * mode a new customer is also picked for the screen that asked for one.
 */
public class AddCustomerNewActivity extends SuperActivity {

    private static final String EXTRA_MODE = "EXTRA_ADD_CUSTOMER_MODE";
    private static final String EXTRA_ID = "EXTRA_CUSTOMER_ID";

    /**
     * MODE_COMPANY or MODE_AGENT from CustomerListFragment; only MODE_COMPANY changes what a save
     * does.
     */
    private int mode;
    /**
     * Null or empty when adding. It decides the title, whether details load, and whether a save
     * counts as new.
     */
    private String customerId;

    private EditText nameEdit;
    private RadioGroup kindGroup;
    private View companyPanel;
    private EditText taxEdit;
    private EditText addressEdit;
    private EditText phoneEdit;
    private EditText bankEdit;
    private EditText accountEdit;

    public static void startInCompanyMode(Activity activity) {
        start(activity, CustomerListFragment.MODE_COMPANY, null);
    }

    public static void startInAgentMode(Activity activity) {
        start(activity, CustomerListFragment.MODE_AGENT, null);
    }

    /**
     * Editing always runs in agent mode, so saving an edited customer never picks it.
     */
    public static void startForEdit(Activity activity, String customerId) {
        start(activity, CustomerListFragment.MODE_AGENT, customerId);
    }

    private static void start(Activity activity, int mode, String customerId) {
        Intent intent = new Intent(activity, AddCustomerNewActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        // A null id is still put; getStringExtra then returns null, which reads as adding.
        intent.putExtra(EXTRA_ID, customerId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer_new);
        // With no mode extra the screen runs in agent mode.
        mode = getIntent().getIntExtra(EXTRA_MODE, CustomerListFragment.MODE_AGENT);
        customerId = getIntent().getStringExtra(EXTRA_ID);
        // initViews must come after customerId is read, because the title is chosen from it.
        initViews();
        if (!TextUtils.isEmpty(customerId)) {
            HttpManager.getInstance().repost(this, new CustomerDetailRequest(this, customerId));
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(customerId) ? "新增客户" : "编辑客户");
        nameEdit = (EditText) findViewById(R.id.et_customer_name);
        kindGroup = (RadioGroup) findViewById(R.id.rg_customer_kind);
        companyPanel = findViewById(R.id.ll_customer_company);
        taxEdit = (EditText) findViewById(R.id.et_customer_sh);
        addressEdit = (EditText) findViewById(R.id.et_customer_address);
        phoneEdit = (EditText) findViewById(R.id.et_customer_phone);
        bankEdit = (EditText) findViewById(R.id.et_customer_bank);
        accountEdit = (EditText) findViewById(R.id.et_customer_account);
        kindGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                companyPanel.setVisibility(checkedId == R.id.rb_kind_company ? View.VISIBLE : View.GONE);
            }
        });
        // The listener is set first, so this first check also shows or hides the panel. Company is
        // the starting kind.
        kindGroup.check(R.id.rb_kind_company);
        findViewById(R.id.btn_customer_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        // Only the name is required. A blank or whitespace-only name stops the save with a toast;
        // the company fields may stay empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入客户名称");
            return;
        }
        // readForm takes the trimmed name, so no leading or trailing spaces are saved.
        HttpManager.getInstance().repost(this, new CustomerSaveRequest(this, readForm(name)));
    }

    private CustomerDetailModel readForm(String name) {
        CustomerDetailModel model = new CustomerDetailModel();
        // Carries customerId, null when adding, so the same request type serves both add and edit.
        model.setId(customerId);
        model.setQymc(name);
        boolean company = kindGroup.getCheckedRadioButtonId() == R.id.rb_kind_company;
        // A person sends kind 0 and leaves the five company fields null, even if text was typed
        // there before switching to person.
        model.setKhxz(company ? 1 : 0);
        if (company) {
            model.setSh(taxEdit.getText().toString().trim());
            model.setGsdz(addressEdit.getText().toString().trim());
            model.setKpdh(phoneEdit.getText().toString().trim());
            model.setKhh(bankEdit.getText().toString().trim());
            model.setKhzh(accountEdit.getText().toString().trim());
        }
        return model;
    }

    public void showDetail(CustomerDetailModel detail) {
        nameEdit.setText(detail.getQymc());
        // The check runs the listener, so the panel matches the loaded kind. Company fields are
        // filled even for a person, where they stay hidden and readForm ignores them.
        kindGroup.check(detail.getKhxz() == 1 ? R.id.rb_kind_company : R.id.rb_kind_person);
        taxEdit.setText(detail.getSh());
        addressEdit.setText(detail.getGsdz());
        phoneEdit.setText(detail.getKpdh());
        bankEdit.setText(detail.getKhh());
        accountEdit.setText(detail.getKhzh());
    }

    public void onDetailEmpty() {
        showToast("未找到该客户");
    }

    public void onDetailFailed() {
        showToast("客户信息加载失败");
    }

    /**
     * The lists load again; a customer added while picking is picked at once.
     */
    public void onSaveSuccess(String id) {
        showToast("保存成功");
        // Decided from customerId, not from id: the server id arrives in both cases, but only an
        // add started with no id.
        boolean added = TextUtils.isEmpty(customerId);
        // Every save posts EVENT_CUSTOMER_SAVED with the id. CustomerListFragment reloads on it,
        // though a search list reloads only once it holds a search term.
        EventBusHelper.post(new EventMessage(CustomerListFragment.EVENT_CUSTOMER_SAVED, id));
        if (added && mode == CustomerListFragment.MODE_COMPANY) {
            // The form is read again to build the picked customer. The new id is set afterwards
            // because readForm copied the empty customerId.
            CustomerDetailModel model = readForm(nameEdit.getText().toString().trim());
            model.setId(id);
            EventBusHelper.post(new EventCustomModel(model));
            // The same 3001 signal CustomerListFragment posts after a pick, sent after the
            // customer in the same order.
            EventBusHelper.post(Integer.valueOf(3001));
        }
        // The screen closes after any successful save, whether new or edited.
        finish();
    }
}
