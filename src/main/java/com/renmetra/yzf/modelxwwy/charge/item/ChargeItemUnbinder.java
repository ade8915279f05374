/*
 * Fills and clears the six view fields of a ChargeItem. The constructor looks each view up by id
 * in the source and assigns it to the target, and unbind sets every one of those fields back to
 * null. unbind also drops the target, so a second call throws IllegalStateException.
 */
package com.renmetra.yzf.modelxwwy.charge.item;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ChargeItemUnbinder<T extends ChargeItem> implements Unbinder {
  protected T target;

  public ChargeItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found or the view is not of the given class.
    // The quoted field name is used in that error.
    target.chargeListItemCompany = finder.findRequiredViewAsType(source, R.id.charge_list_item_company, "field 'chargeListItemCompany'", TextView.class);
    target.chargeListTime = finder.findRequiredViewAsType(source, R.id.charge_list_time, "field 'chargeListTime'", TextView.class);
    target.chargeListItemCash = finder.findRequiredViewAsType(source, R.id.charge_list_item_cash, "field 'chargeListItemCash'", TextView.class);
    target.chargeListItemBank = finder.findRequiredViewAsType(source, R.id.charge_list_item_bank, "field 'chargeListItemBank'", TextView.class);
    target.chargeListItemTotal = finder.findRequiredViewAsType(source, R.id.charge_list_item_total, "field 'chargeListItemTotal'", TextView.class);
    target.chargeListItem = finder.findRequiredViewAsType(source, R.id.charge_list_item, "field 'chargeListItem'", RelativeLayout.class);
  }

  /**
   * Reads the target into a local first, so the null check and all the clearing act on the same
   * reference.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chargeListItemCompany = null;
    target.chargeListTime = null;
    target.chargeListItemCash = null;
    target.chargeListItemBank = null;
    target.chargeListItemTotal = null;
    target.chargeListItem = null;

    this.target = null;
  }
}
