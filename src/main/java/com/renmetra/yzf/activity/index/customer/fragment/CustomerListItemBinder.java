/*
 * Binds the four view fields of a customer list item to views found in the source, and fails on
 * construction if any of them is missing or has the wrong type. Unbind nulls those fields and then
 * the target. Because the target is cleared, unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.renmetra.yzf.activity.index.customer.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.swipelayout.SwipeLayout;

public class CustomerListItemBinder<T extends CustomerListItem> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value here is how unbind tells that the
   * bindings are already cleared.
   */
  protected T target;

  public CustomerListItemBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.itemTvCustomerImg = finder.findRequiredViewAsType(source, R.id.item_tv_customer_img, "field 'itemTvCustomerImg'", CircleImageView.class);
    target.itemTvCustomerName = finder.findRequiredViewAsType(source, R.id.item_tv_customer_name, "field 'itemTvCustomerName'", TextView.class);
    target.swipeDelete = finder.findRequiredViewAsType(source, R.id.swipe_delete, "field 'swipeDelete'", TextView.class);
    target.swipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvCustomerImg = null;
    target.itemTvCustomerName = null;
    target.swipeDelete = null;
    target.swipelayout = null;

    this.target = null;
  }
}
