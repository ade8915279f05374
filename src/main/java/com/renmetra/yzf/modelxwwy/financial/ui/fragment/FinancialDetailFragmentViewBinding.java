/*
 * Fills a fragment's view fields from a source layout and wires its click targets, then undoes all
 * of it on request. The constructor looks up each required view by id through the Finder, casts it
 * to its expected widget type and stores it on the target fragment. The date, summary, upload,
 * return and pass views also get a debounced click listener, and a reference to each is kept here.
 * unbind nulls every fragment field, detaches those five listeners through the kept references,
 * and clears the target. The constructor must run first, and unbind may run only once, because a
 * second call throws.
 */
package com.renmetra.yzf.modelxwwy.financial.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FinancialDetailFragmentViewBinding<T extends FinancialDetailFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value means the bindings are
   * already gone, which unbind checks first.
   */
  protected T target;

  /**
   * Kept only so unbind can still reach this view and remove its listener after the fragment's own
   * field has been nulled; the same holds for the four fields below.
   */
  private View dateView;

  private View summaryView;

  private View uploadButton;

  private View returnButton;

  private View passButton;

  /**
   * Every lookup here is a required one, so a layout that lacks any of these ids, or holds a view
   * of a different type, fails during construction. The quoted description is what names the
   * missing field.
   */
  public FinancialDetailFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.financialDetailReturnResonTv = finder.findRequiredViewAsType(source, R.id.financial_detail_return_reson_tv, "field 'financialDetailReturnResonTv'", TextView.class);
    target.financialDetailReturnResonLl = finder.findRequiredViewAsType(source, R.id.financial_detail_return_reson_ll, "field 'financialDetailReturnResonLl'", LinearLayout.class);
    target.financialDetailIamges = finder.findRequiredViewAsType(source, R.id.financial_detail_iamges, "field 'financialDetailIamges'", FrameLayout.class);
    target.financialDetailCommanyTv = finder.findRequiredViewAsType(source, R.id.financial_detail_commany_tv, "field 'financialDetailCommanyTv'", TextView.class);
    target.financialDetailCommanyLl = finder.findRequiredViewAsType(source, R.id.financial_detail_commany_ll, "field 'financialDetailCommanyLl'", LinearLayout.class);
    // Found once and then cast separately, because the same View instance must end up in the
    // fragment field, in dateView, and as the owner of the click listener.
    View view = finder.findRequiredView(source, R.id.financial_detail_date_tv, "field 'financialDetailDateTv' and method 'onClick'");
    target.financialDetailDateTv = finder.castView(view, R.id.financial_detail_date_tv, "field 'financialDetailDateTv'", TextView.class);
    dateView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on the date view
    // reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so the fragment has to tell the clicks
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    target.financialDetailDateLl = finder.findRequiredViewAsType(source, R.id.financial_detail_date_ll, "field 'financialDetailDateLl'", LinearLayout.class);
    target.financialDetailEndtypeTv = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_tv, "field 'financialDetailEndtypeTv'", TextView.class);
    target.financialDetailEndtypeCashRb = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_cash_rb, "field 'financialDetailEndtypeCashRb'", RadioButton.class);
    target.financialDetailEndtypeBankRb = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_bank_rb, "field 'financialDetailEndtypeBankRb'", RadioButton.class);
    target.financialDetailEndtypeOtherRb = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_other_rb, "field 'financialDetailEndtypeOtherRb'", RadioButton.class);
    target.financialDetailEndtypeRg = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_rg, "field 'financialDetailEndtypeRg'", RadioGroup.class);
    target.financialDetailMoneyEt = finder.findRequiredViewAsType(source, R.id.financial_detail_money_et, "field 'financialDetailMoneyEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.financial_detail_summary_tv, "field 'financialDetailSummaryTv' and method 'onClick'");
    // The view is cast to EditText here, so the layout must declare an EditText or a subclass
    // under this id, or the cast lookup fails.
    target.financialDetailSummaryTv = finder.castView(view, R.id.financial_detail_summary_tv, "field 'financialDetailSummaryTv'", EditText.class);
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.financialDetailZyLl = finder.findRequiredViewAsType(source, R.id.financial_detail_zy_ll, "field 'financialDetailZyLl'", LinearLayout.class);
    target.financialDetailRemarkEt = finder.findRequiredViewAsType(source, R.id.financial_detail_remark_et, "field 'financialDetailRemarkEt'", EditText.class);
    target.financialDetailExplainEt = finder.findRequiredViewAsType(source, R.id.financial_detail_explain_et, "field 'financialDetailExplainEt'", EditText.class);
    target.financialDetailExplainLl = finder.findRequiredViewAsType(source, R.id.financial_detail_explain_ll, "field 'financialDetailExplainLl'", LinearLayout.class);
    // The upload, return and pass buttons follow the same find, cast, keep and listen sequence as
    // the date view.
    view = finder.findRequiredView(source, R.id.financial_detail_upload_bt, "field 'financialDetailUploadBt' and method 'onClick'");
    target.financialDetailUploadBt = finder.castView(view, R.id.financial_detail_upload_bt, "field 'financialDetailUploadBt'", Button.class);
    uploadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.financialDetailUploadRl = finder.findRequiredViewAsType(source, R.id.financial_detail_upload_rl, "field 'financialDetailUploadRl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.financial_detail_return_bt, "field 'financialDetailReturnBt' and method 'onClick'");
    target.financialDetailReturnBt = finder.castView(view, R.id.financial_detail_return_bt, "field 'financialDetailReturnBt'", Button.class);
    returnButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.financial_detail_pass_bt, "field 'financialDetailPassBt' and method 'onClick'");
    target.financialDetailPassBt = finder.castView(view, R.id.financial_detail_pass_bt, "field 'financialDetailPassBt'", Button.class);
    passButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.financialDetailAuditingRl = finder.findRequiredViewAsType(source, R.id.financial_detail_auditing_rl, "field 'financialDetailAuditingRl'", LinearLayout.class);
    target.financialDetailButtonsFl = finder.findRequiredViewAsType(source, R.id.financial_detail_buttons_fl, "field 'financialDetailButtonsFl'", FrameLayout.class);
    target.llScanFail = finder.findRequiredViewAsType(source, R.id.ll_scan_fail, "field 'llScanFail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the check, so the rest of the method works on a
    // stable reference. A second unbind sees null and throws instead of failing on the nulled view
    // references.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.financialDetailReturnResonTv = null;
    target.financialDetailReturnResonLl = null;
    target.financialDetailIamges = null;
    target.financialDetailCommanyTv = null;
    target.financialDetailCommanyLl = null;
    target.financialDetailDateTv = null;
    target.financialDetailDateLl = null;
    target.financialDetailEndtypeTv = null;
    target.financialDetailEndtypeCashRb = null;
    target.financialDetailEndtypeBankRb = null;
    target.financialDetailEndtypeOtherRb = null;
    target.financialDetailEndtypeRg = null;
    target.financialDetailMoneyEt = null;
    target.financialDetailSummaryTv = null;
    target.financialDetailZyLl = null;
    target.financialDetailRemarkEt = null;
    target.financialDetailExplainEt = null;
    target.financialDetailExplainLl = null;
    target.financialDetailUploadBt = null;
    target.financialDetailUploadRl = null;
    target.financialDetailReturnBt = null;
    target.financialDetailPassBt = null;
    target.financialDetailAuditingRl = null;
    target.financialDetailButtonsFl = null;
    target.llScanFail = null;

    // Listeners are removed only after the fragment fields are nulled, so the kept references are
    // the only route to these views. Detaching each listener drops the anonymous class that holds
    // the fragment as target.
    dateView.setOnClickListener(null);
    dateView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    uploadButton.setOnClickListener(null);
    uploadButton = null;
    returnButton.setOnClickListener(null);
    returnButton = null;
    passButton.setOnClickListener(null);
    passButton = null;

    // Cleared last, so the null check above fires on any later call.
    this.target = null;
  }
}
