/*
 * Fills a ContractItem's three TextView fields from the given source when constructed, and clears
 * them again on unbind. Each view is looked up as required, so a missing id fails here rather than
 * later in bindItem.
 */
package com.renmetra.yzf.activity.index.contract.item;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ContractItemUnbinder<T extends ContractItem> implements Unbinder {
  protected T target;

  public ContractItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStates = finder.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.tvStates = null;

    this.target = null;
  }
}
