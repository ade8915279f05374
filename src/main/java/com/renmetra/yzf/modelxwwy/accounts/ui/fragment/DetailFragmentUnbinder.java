/*
 * Binds DetailFragment's annotated fields to views found in source, and clears them again later.
 * The constructor looks up each view by id and type and stores it in the target's field. The two
 * action texts also get debouncing click listeners that forward to onViewClick, and those two
 * views are kept here so unbind can detach the listeners. unbind should run once after
 * construction: it nulls every field the constructor set, removes both listeners and then drops
 * target, so a second call throws.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class DetailFragmentUnbinder<T extends DetailFragment> implements Unbinder {
  /**
   * Becomes null after unbind; this is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view; the target's own field is
   * nulled separately.
   */
  private View tabContentDoView;

  private View tabContentRemindView;

  public DetailFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // This variable is reused for the two views that are both fields and click targets.
    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.operateChangeTab = finder.findRequiredViewAsType(source, R.id.detail_operate_change_tab_rg, "field 'operateChangeTab'", RadioGroup.class);
    target.sendedInvoiceArea = finder.findRequiredViewAsType(source, R.id.detail_operate_area_rl, "field 'sendedInvoiceArea'", RelativeLayout.class);
    target.tabContentTime = finder.findRequiredViewAsType(source, R.id.detail_tab_content_time_tv, "field 'tabContentTime'", TextView.class);
    target.tabContentTip = finder.findRequiredViewAsType(source, R.id.detail_tab_content_tip_tv, "field 'tabContentTip'", TextView.class);
    // The view is looked up once and then cast, because the same instance also needs the listener.
    // The description names both the field and the method.
    view = finder.findRequiredView(source, R.id.detail_tab_content_do_tv, "field 'tabContentDo' and method 'onViewClick'");
    target.tabContentDo = finder.castView(view, R.id.detail_tab_content_do_tv, "field 'tabContentDo'", TextView.class);
    tabContentDoView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, then forwards to onViewClick, which picks the request by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tabContentRemindTime = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_time_tv, "field 'tabContentRemindTime'", TextView.class);
    target.tabContentRemindTip = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_tip_tv, "field 'tabContentRemindTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_tab_content_remind_tv, "field 'tabContentRemind' and method 'onViewClick'");
    target.tabContentRemind = finder.castView(view, R.id.detail_tab_content_remind_tv, "field 'tabContentRemind'", TextView.class);
    tabContentRemindView = view;
    // Same forwarding as above; onViewClick tells the two views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.detailSendInvoice = finder.findRequiredViewAsType(source, R.id.detail_send_invoice, "field 'detailSendInvoice'", RadioButton.class);
    target.detailCopyInvoice = finder.findRequiredViewAsType(source, R.id.detail_copy_invoice, "field 'detailCopyInvoice'", RadioButton.class);
    target.detailClean = finder.findRequiredViewAsType(source, R.id.detail_clean, "field 'detailClean'", RadioButton.class);
    target.detailVoucher = finder.findRequiredViewAsType(source, R.id.detail_voucher, "field 'detailVoucher'", RadioButton.class);
    target.detailTabContentAreaRl = finder.findRequiredViewAsType(source, R.id.detail_tab_content_area_rl, "field 'detailTabContentAreaRl'", RelativeLayout.class);
    target.detailTabContentNext = finder.findRequiredViewAsType(source, R.id.detail_tab_content_next, "field 'detailTabContentNext'", ImageView.class);
    target.detailTabContentRemindAreaRl = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_area_rl, "field 'detailTabContentRemindAreaRl'", RelativeLayout.class);
    target.detailCustomerCodeTv = finder.findRequiredViewAsType(source, R.id.detail_customer_code_tv, "field 'detailCustomerCodeTv'", TextView.class);
    target.detailCustomerNameTv = finder.findRequiredViewAsType(source, R.id.detail_customer_name_tv, "field 'detailCustomerNameTv'", TextView.class);
    target.detailCustomerAccountingTv = finder.findRequiredViewAsType(source, R.id.detail_customer_accounting_tv, "field 'detailCustomerAccountingTv'", TextView.class);
    target.detailCustomerLinkmanTv = finder.findRequiredViewAsType(source, R.id.detail_customer_linkman_tv, "field 'detailCustomerLinkmanTv'", TextView.class);
    target.detailCustomerPhoneTv = finder.findRequiredViewAsType(source, R.id.detail_customer_phone_tv, "field 'detailCustomerPhoneTv'", TextView.class);
    target.detailCustomerAddressTv = finder.findRequiredViewAsType(source, R.id.detail_customer_address_tv, "field 'detailCustomerAddressTv'", TextView.class);
    target.detailCustomerStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_state_tv, "field 'detailCustomerStateTv'", TextView.class);
    target.detailCustomerTaxStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_tax_state_tv, "field 'detailCustomerTaxStateTv'", TextView.class);
    target.detailCustomerChargeStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_charge_state_tv, "field 'detailCustomerChargeStateTv'", TextView.class);
    target.detailCustomerContractStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_contract_state_tv, "field 'detailCustomerContractStateTv'", TextView.class);
    target.detailCustomerOverdueMnyTv = finder.findRequiredViewAsType(source, R.id.detail_customer_overdue_mny_tv, "field 'detailCustomerOverdueMnyTv'", TextView.class);
    target.detailCustomerProxyMnyTv = finder.findRequiredViewAsType(source, R.id.detail_customer_proxy_mny_tv, "field 'detailCustomerProxyMnyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so its methods that use views must not run
    // until it is bound again.
    target.operateChangeTab = null;
    target.sendedInvoiceArea = null;
    target.tabContentTime = null;
    target.tabContentTip = null;
    target.tabContentDo = null;
    target.tabContentRemindTime = null;
    target.tabContentRemindTip = null;
    target.tabContentRemind = null;
    target.detailSendInvoice = null;
    target.detailCopyInvoice = null;
    target.detailClean = null;
    target.detailVoucher = null;
    target.detailTabContentAreaRl = null;
    target.detailTabContentNext = null;
    target.detailTabContentRemindAreaRl = null;
    target.detailCustomerCodeTv = null;
    target.detailCustomerNameTv = null;
    target.detailCustomerAccountingTv = null;
    target.detailCustomerLinkmanTv = null;
    target.detailCustomerPhoneTv = null;
    target.detailCustomerAddressTv = null;
    target.detailCustomerStateTv = null;
    target.detailCustomerTaxStateTv = null;
    target.detailCustomerChargeStateTv = null;
    target.detailCustomerContractStateTv = null;
    target.detailCustomerOverdueMnyTv = null;
    target.detailCustomerProxyMnyTv = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the target.
    tabContentDoView.setOnClickListener(null);
    tabContentDoView = null;
    tabContentRemindView.setOnClickListener(null);
    tabContentRemindView = null;

    // target is cleared last, so any later unbind hits the check above.
    this.target = null;
  }
}
