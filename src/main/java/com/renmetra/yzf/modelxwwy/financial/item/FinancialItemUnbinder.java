/*
 * Butter Knife unbinder for FinancialItem. The constructor looks up twelve required views in
 * source by resource id and stores each in the matching field of the target. unbind nulls those
 * same fields so the item stops holding the views. Each lookup fails during construction if the
 * view is missing or of the wrong type, naming the quoted field in the message.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FinancialItemUnbinder<T extends FinancialItem>
    implements Unbinder {
  protected T target;
  
  /**
   * target must be non-null. source is whatever the Finder searches within, such as an Activity,
   * View or Dialog.
   */
  public FinancialItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.financialListItemCompany = finder.findRequiredViewAsType(source, R.id.financial_list_item_company, "field 'financialListItemCompany'", TextView.class);
    target.financialListItemCtime = finder.findRequiredViewAsType(source, R.id.financial_list_item_ctime, "field 'financialListItemCtime'", TextView.class);
    target.financialListItemNameLl = finder.findRequiredViewAsType(source, R.id.financial_list_item_name_ll, "field 'financialListItemNameLl'", RelativeLayout.class);
    // financialLine is checked as a TextView and financialVerticalLine as an ImageView. The
    // layout's element types must match, or the type check fails at bind time.
    target.financialLine = finder.findRequiredViewAsType(source, R.id.financial_line, "field 'financialLine'", TextView.class);
    target.financialListItemBill = finder.findRequiredViewAsType(source, R.id.financial_list_item_bill, "field 'financialListItemBill'", ImageView.class);
    target.financialVerticalLine = finder.findRequiredViewAsType(source, R.id.financial_vertical_line, "field 'financialVerticalLine'", ImageView.class);
    target.financialListItemState = finder.findRequiredViewAsType(source, R.id.financial_list_item_state, "field 'financialListItemState'", TextView.class);
    target.financialListItemUploader = finder.findRequiredViewAsType(source, R.id.financial_list_item_uploader, "field 'financialListItemUploader'", TextView.class);
    target.financialListItemSettlement = finder.findRequiredViewAsType(source, R.id.financial_list_item_settlement, "field 'financialListItemSettlement'", TextView.class);
    target.financialListItemAmount = finder.findRequiredViewAsType(source, R.id.financial_list_item_amount, "field 'financialListItemAmount'", TextView.class);
    target.financialListItemSummary = finder.findRequiredViewAsType(source, R.id.financial_list_item_summary, "field 'financialListItemSummary'", TextView.class);
    target.financialListItem = finder.findRequiredViewAsType(source, R.id.financial_list_item, "field 'financialListItem'", RelativeLayout.class);
  }
  
  /**
   * A second call throws IllegalStateException because the first nulls target. Fields are cleared
   * through the local t before target itself is dropped.
   */
  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.financialListItemCompany = null;
    t.financialListItemCtime = null;
    t.financialListItemNameLl = null;
    t.financialLine = null;
    t.financialListItemBill = null;
    t.financialVerticalLine = null;
    t.financialListItemState = null;
    t.financialListItemUploader = null;
    t.financialListItemSettlement = null;
    t.financialListItemAmount = null;
    t.financialListItemSummary = null;
    t.financialListItem = null;
    this.target = null;
  }
}
