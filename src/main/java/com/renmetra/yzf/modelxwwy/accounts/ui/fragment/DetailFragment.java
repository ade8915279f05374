/*
 * Shows one customer's account detail for a chosen year and month, with four progress tabs the
 * user can act on. newInstance copies the launching Intent's extras into the fragment's arguments,
 * and initViews reads them back and starts a DetailLoadRequest. showDetail fills the customer
 * fields and picks a tab from the record's cstate. Each tab maps to a pair of entries in the
 * record's zzjd list, which are held in doItem and remindItem and sent back through
 * AccountsRefreshRequest. Tab switching, both click handlers and the activation dialog all read
 * the shared detail field, so they rely on showDetail having run first with a non-null record.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.modelxwwy.accounts.data.RemindData;
import com.renmetra.yzf.modelxwwy.accounts.data.DetailInfo;
import com.renmetra.yzf.modelxwwy.accounts.data.NotifyChannelConfig;
import com.renmetra.yzf.modelxwwy.accounts.request.AccountsRefreshRequest;
import com.renmetra.yzf.modelxwwy.accounts.request.DetailLoadRequest;
import com.renmetra.yzf.modelxwwy.accounts.request.DetailOperateRequest;
import com.renmetra.yzf.view.dialog.ActivationCodeDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DetailFragment extends AbsBaseFragment {


    @BindView(R.id.detail_operate_change_tab_rg)
    RadioGroup operateChangeTab;
    @BindView(R.id.detail_operate_area_rl)
    RelativeLayout sendedInvoiceArea;
    @BindView(R.id.detail_tab_content_time_tv)
    TextView tabContentTime;
    @BindView(R.id.detail_tab_content_tip_tv)
    TextView tabContentTip;
    @BindView(R.id.detail_tab_content_do_tv)
    TextView tabContentDo;
    @BindView(R.id.detail_tab_content_remind_time_tv)
    TextView tabContentRemindTime;
    @BindView(R.id.detail_tab_content_remind_tip_tv)
    TextView tabContentRemindTip;
    @BindView(R.id.detail_tab_content_remind_tv)
    TextView tabContentRemind;
    /**
     * These are the four tab buttons; updateCheckedTab checks one of them, chosen by the tab id it
     * is given.
     */
    @BindView(R.id.detail_send_invoice)
    RadioButton detailSendInvoice;
    @BindView(R.id.detail_copy_invoice)
    RadioButton detailCopyInvoice;
    @BindView(R.id.detail_clean)
    RadioButton detailClean;
    @BindView(R.id.detail_voucher)
    RadioButton detailVoucher;
    @BindView(R.id.detail_tab_content_area_rl)
    RelativeLayout detailTabContentAreaRl;
    @BindView(R.id.detail_tab_content_next)
    ImageView detailTabContentNext;
    @BindView(R.id.detail_tab_content_remind_area_rl)
    RelativeLayout detailTabContentRemindAreaRl;
    @BindView(R.id.detail_customer_code_tv)
    TextView detailCustomerCodeTv;
    @BindView(R.id.detail_customer_name_tv)
    TextView detailCustomerNameTv;
    @BindView(R.id.detail_customer_accounting_tv)
    TextView detailCustomerAccountingTv;
    @BindView(R.id.detail_customer_linkman_tv)
    TextView detailCustomerLinkmanTv;
    @BindView(R.id.detail_customer_phone_tv)
    TextView detailCustomerPhoneTv;
    @BindView(R.id.detail_customer_address_tv)
    TextView detailCustomerAddressTv;
    @BindView(R.id.detail_customer_state_tv)
    TextView detailCustomerStateTv;
    @BindView(R.id.detail_customer_tax_state_tv)
    TextView detailCustomerTaxStateTv;
    @BindView(R.id.detail_customer_charge_state_tv)
    TextView detailCustomerChargeStateTv;
    @BindView(R.id.detail_customer_contract_state_tv)
    TextView detailCustomerContractStateTv;
    @BindView(R.id.detail_customer_overdue_mny_tv)
    TextView detailCustomerOverdueMnyTv;
    @BindView(R.id.detail_customer_proxy_mny_tv)
    TextView detailCustomerProxyMnyTv;


    /**
     * These are the load keys. customerId and recordId stay null when their argument is missing or
     * empty, and year and month are 0 when the Intent had no value.
     */
    private String customerId;
    private int year;
    private int month;
    /**
     * recordId is replaced by the loaded record's id when it has one, so reloadDetail asks for
     * that record.
     */
    private String recordId;
    /**
     * These hold the current tab's action step and reminder step. itemAt keeps the current value
     * whenever zzjd is too short, so these start values, or the previous tab's steps, stay in use
     * in that case.
     */
    private RemindData doItem = new RemindData(42);
    private RemindData remindItem = new RemindData(38);
    /**
     * This is the last non-null record passed to showDetail; it is null until then.
     */
    private DetailInfo detail;
    /**
     * The three activation fields are created by showActivationDialog and read later by its
     * confirm listener.
     */
    private NotifyChannelConfig activation;
    private ActivationCodeDialog activationDialog;
    private View anchorView;

    /**
     * Empty or missing id extras are left out of the bundle. Year and month are always written, as
     * 0 when absent, and a null Intent gives an empty bundle.
     */
    public static DetailFragment newInstance(Intent intent) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_DETAIL_KHID"))) {
                bundle.putString("INTENT_DETAIL_KHID", intent.getStringExtra("INTENT_DETAIL_KHID"));
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_DETAIL_ID"))) {
                bundle.putString("INTENT_DETAIL_ID", intent.getStringExtra("INTENT_DETAIL_ID"));
            }
            bundle.putInt("INTENT_DETAIL_YEAR", intent.getIntExtra("INTENT_DETAIL_YEAR",
                    0));
            bundle.putInt("INTENT_DETAIL_MONTH", intent.getIntExtra("INTENT_DETAIL_MONTH",
                    0));
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.accounts_detail_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View parentView) {
        // Views must be bound before bindListeners runs, because it uses the RadioGroup and,
        // through showDetail, the text views.
        ButterKnife.bind(this, parentView);
        readArguments();
        showPageState(STATE_CONTENT);
        bindListeners();
        // The load request receives this fragment together with the keys read above; customerId
        // and recordId may still be null here.
        RequestManager.execute(new DetailLoadRequest(this, customerId, year, month, recordId));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments every key keeps its default: null ids, and 0 for year and month.
        if (null == bundle) {
            return;
        }
        if (!TextUtils.isEmpty(bundle.getString("INTENT_DETAIL_KHID"))) {
            customerId = bundle.getString("INTENT_DETAIL_KHID");
        }
        year = bundle.getInt("INTENT_DETAIL_YEAR");
        month = bundle.getInt("INTENT_DETAIL_MONTH");
        if (!TextUtils.isEmpty(bundle.getString("INTENT_DETAIL_ID"))) {
            recordId = bundle.getString("INTENT_DETAIL_ID");
        }
    }

    private void bindListeners() {

        // A user's tab change re-runs updateCheckedTab with the stored detail; the tracking call
        // comes after the handling.
        operateChangeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChanged(checkedId);
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // On first creation detail is still null, so updateCheckedTab returns without touching the
        // views. If the view is rebuilt after a record was loaded, this call redraws that record.
        showDetail(detail);
    }

    /**
     * With null info the text fields are left as they were, and the stored record, if any, is
     * redrawn on the send-invoice tab.
     */
    public void showDetail(DetailInfo info) {
        if (info != null) {
            detail = info;
            // An empty id keeps the recordId from the arguments, so later reloads still name a
            // record.
            if (!TextUtils.isEmpty(detail.getId())) {
                recordId = detail.getId();
            }

            detailCustomerCodeTv.setText(info.getKhbm());
            detailCustomerNameTv.setText(info.getKhmc());
            detailCustomerAccountingTv.setText(info.getPcount());
            detailCustomerLinkmanTv.setText(info.getAuxL2());
            detailCustomerPhoneTv.setText(info.getAuxP1());
            detailCustomerAddressTv.setText(info.getPostadd());
            detailCustomerStateTv.setText(info.getZztt());
            detailCustomerTaxStateTv.setText(info.getBstt());
            detailCustomerChargeStateTv.setText(info.getSftt());
            detailCustomerContractStateTv.setText(info.getExtraOne());
            detailCustomerOverdueMnyTv.setText(info.getExtraTwo());
            detailCustomerProxyMnyTv.setText(info.getExtraThree());
        }

        int checkedId = R.id.detail_send_invoice; // default send invoice
        if (info == null) {
            updateCheckedTab(checkedId, detail, false);
            return;
        }

        // cstate picks the tab: 39 or 43 gives copy invoice, 40 or 44 gives clean, 41 or 45 gives
        // voucher, and any other value keeps send invoice. For example, cstate 44 selects
        // detail_clean and therefore zzjd entries 4 and 5.
        switch (info.getCstate()) {

            case 39:
            case 43:
                checkedId = R.id.detail_copy_invoice;
                break;
            case 40:
            case 44:
                checkedId = R.id.detail_clean;
                break;
            case 41:
            case 45:
                checkedId = R.id.detail_voucher;
                break;
        }
        updateCheckedTab(checkedId, detail, false);
    }

    /**
     * Sets the background, the default labels and the checked button for the tab. It then takes
     * the tab's action step from an even zzjd index and its reminder from the next index: 0 and 1
     * for send invoice, 2 and 3 for copy invoice, 4 and 5 for clean, 6 and 7 for voucher.
     */
    private void updateCheckedTab(int checkedId, DetailInfo info, boolean isHaveTabItem) {
        int bgId = 0;
        RadioButton radioSelected = null;

        if (info == null) {
            return;
        }
        List<RemindData> infoList = info.getZzjd();

        switch (checkedId) {

            case R.id.detail_copy_invoice:
                bgId = R.drawable.detail_copy_invoice_bg;
                // Labels start as placeholders, with "-" for both times, and stay that way unless
                // the list check at the end replaces them.
                setTabContent("-", "已抄税", "抄税", "-", "提醒抄税", "提醒");
                remindItem = itemAt(infoList, 3, remindItem);
                doItem = itemAt(infoList, 2, doItem);
                radioSelected = detailCopyInvoice;
                break;

            case R.id.detail_clean:
                bgId = R.drawable.detail_clean_bg;
                setTabContent("-", "已清卡", "清卡", "-", "提醒清卡", "提醒");
                remindItem = itemAt(infoList, 5, remindItem);
                doItem = itemAt(infoList, 4, doItem);
                radioSelected = detailClean;
                break;

            case R.id.detail_voucher:
                bgId = R.drawable.detail_voucher_bg;
                setTabContent("-", "凭证收到", "收到", "-", "凭证送出", "送出");
                remindItem = itemAt(infoList, 7, remindItem);
                doItem = itemAt(infoList, 6, doItem);
                radioSelected = detailVoucher;

                break;
            case R.id.detail_send_invoice:
                setTabContent("-", "已送票", "送票", "-", "提醒送票", "提醒");
                remindItem = itemAt(infoList, 1, remindItem);
                doItem = itemAt(infoList, 0, doItem);
                radioSelected = detailSendInvoice;
                bgId = R.drawable.detail_send_invoice_bg;

                break;
            default:
                break;
        }

        // For an unknown checkedId, bgId stays 0 and radioSelected stays null, so the background
        // and the checked button keep their previous state.
        if (bgId != 0) {
            sendedInvoiceArea.setBackgroundResource(bgId);
        }

        if (radioSelected != null) {
            // If this changes the group's checked button, the group listener calls onTabChanged,
            // which repeats this method with the same id and reaches the same state.
            radioSelected.setChecked(true);
        }

        // Step data replaces the placeholders only when zzjd has exactly 8 entries. With 7
        // entries, for example, itemAt may still pick steps, but the labels keep their
        // placeholders.
        if (!isHaveTabItem && info != null && info.getZzjd() != null && info.getZzjd().size() == 8) {
            setTabItems(doItem, remindItem);
        }
    }

    /**
     * The step at index of zzjd; a missing or short list keeps the current item.
     */
    private static RemindData itemAt(List<RemindData> list, int index, RemindData current) {
        return list != null && list.size() > index ? list.get(index) : current;
    }

    private void onTabChanged(int checkedId) {
        updateCheckedTab(checkedId, detail, false);
    }

    /**
     * Callers can also set the six labels directly. The order is action time, action tip and
     * action button, then the same three for the reminder.
     */
    public void setTabContent(String time, String tip, String doInvoice, String remindTime, String remindTip, String remind) {
        tabContentTime.setText(time);
        tabContentTip.setText(tip);
        tabContentDo.setText(doInvoice);
        tabContentRemindTime.setText(remindTime);
        tabContentRemindTip.setText(remindTip);
        tabContentRemind.setText(remind);
    }

    /**
     * Each step supplies its date, csname and dsname, in that order, to the time, tip and button
     * texts of its own row.
     */
    private void setTabItems(RemindData itemDo, RemindData itemRemind) {
        setTabContent(itemDo.getDate(), itemDo.getCsname(), itemDo.getDsname(), itemRemind.getDate(), itemRemind
                .getCsname(), itemRemind.getDsname());
    }

    /**
     * Needs a loaded detail, because the phone value is read from it. The host activity must be an
     * AbsBaseActivity, whose content view anchors the dialog.
     */
    public void showActivationDialog() {
        activation = new NotifyChannelConfig(detail.getAuxP1());
        anchorView = ((AbsBaseActivity) getActivity()).getContentView();
        activationDialog = new ActivationCodeDialog(getContext(), anchorView,
                activation.messages, activation.enabledFlags);
        activationDialog.setTitle("发送激活码");
        activationDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The typed code is stored in enabledFlags first, so computeChannel runs on the
                // config as updated by the user's input.
                activation.enabledFlags = activationDialog.getInputCode();
                RequestManager.execute(new DetailOperateRequest(DetailFragment.this, detail, activation
                        .computeChannel()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        activationDialog.setCancelable(true);
    }

    @OnClick({R.id.detail_tab_content_do_tv, R.id.detail_tab_content_remind_tv})
    public void onViewClick(View view){
        // Both action texts send the stored record together with the step picked by the current
        // tab: the action step for the do text and the reminder step for the remind text.
        switch (view.getId()) {
            case R.id.detail_tab_content_do_tv:
                RequestManager.execute(new AccountsRefreshRequest(DetailFragment.this, detail, doItem));
                break;
            case R.id.detail_tab_content_remind_tv:
                RequestManager.execute(new AccountsRefreshRequest(DetailFragment.this, detail, remindItem));
                break;
        }
    }

    /**
     * Repeats the first load with the current keys; recordId may now be the id taken from the last
     * loaded record.
     */
    public void reloadDetail() {
        RequestManager.execute(new DetailLoadRequest(this, customerId, year, month, recordId));
    }
}
