/*
 * Looks up the four row views of a `ScanCustomerItem` in the given source and assigns them to the
 * item's fields in the constructor. `unbind` later sets those fields to null. Each lookup is a
 * required one, so a missing id or a view of the wrong class fails binding at construction.
 */
package com.renmetra.yzf.modelxwwy.customermanage.item;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ScanCustomerItemUnbinder<T extends ScanCustomerItem> implements Unbinder {
  protected T target;

  public ScanCustomerItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.customerName = finder.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerCode = finder.findRequiredViewAsType(source, R.id.customer_code, "field 'customerCode'", TextView.class);
    target.tvItemPhone = finder.findRequiredViewAsType(source, R.id.tvItemPhone, "field 'tvItemPhone'", TextView.class);
    target.customerItemRl = finder.findRequiredViewAsType(source, R.id.customer_item_rl, "field 'customerItemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `unbind` may run only once, because the target is cleared at the end. A second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customerName = null;
    target.customerCode = null;
    target.tvItemPhone = null;
    target.customerItemRl = null;

    this.target = null;
  }
}
