/*
 * Wires MyOrderActivity's three view fields by looking each one up by id in the constructor, and
 * clears them again in unbind. Every lookup is required, so a layout missing one of the ids fails
 * at construction. unbind may run only once, because a second call finds target null and throws.
 */
package com.renmetra.yzf.publicmodel.order;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderActivityUnbinder<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  public MyOrderActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_title_text, "field 'titleTextView'", TextView.class);
    target.listOrder = finder.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", ListView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.listOrder = null;
    target.smartrefresh = null;

    // Dropping target marks the bindings as cleared for the check at the start of unbind.
    this.target = null;
  }
}
