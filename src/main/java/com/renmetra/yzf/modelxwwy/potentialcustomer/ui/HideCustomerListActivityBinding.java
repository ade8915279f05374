/*
 * Binds the add button, title and search bar of a HideCustomerListActivity into its fields, and
 * clears them on unbind. The binder can be unbound only once.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import com.renmetra.yzf.R;
import butterknife.internal.Finder;

public class HideCustomerListActivityBinding<T extends HideCustomerListActivity> implements Unbinder {
  protected T target;

  public HideCustomerListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The add-customer image field is filled from the shared common_right_iv id, so the layout
    // must include that view.
    target.addCustomerImageV = finder.findRequiredViewAsType(source, R.id.common_right_iv, "field 'addCustomerImageV'", ImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
    target.searchLayout = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addCustomerImageV = null;
    target.titleTv = null;
    target.searchLayout = null;

    this.target = null;
  }
}
