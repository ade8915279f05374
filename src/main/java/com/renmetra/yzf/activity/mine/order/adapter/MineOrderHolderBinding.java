/*
 * Fills an order row holder's fields from the row view: six text or layout views and a list of
 * three action buttons. Every view is looked up in the constructor. Unbind nulls the same fields
 * and then the stored target, so a later unbind throws IllegalStateException.
 */
package com.renmetra.yzf.activity.mine.order.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.renmetra.yzf.R;

public class MineOrderHolderBinding<T extends MineOrderAdapter.OrderHolder> implements Unbinder {
  protected T target;

  public MineOrderHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvOrderCorpname = finder.findRequiredViewAsType(source, R.id.tv_order_corpname, "field 'mTvOrderCorpname'", TextView.class);
    target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvPackagename = finder.findRequiredViewAsType(source, R.id.tv_packagename, "field 'mTvPackagename'", TextView.class);
    target.mLlOrderDetail = finder.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'mLlOrderDetail'", LinearLayout.class);
    target.mTvOrderTotalprice = finder.findRequiredViewAsType(source, R.id.tv_order_totalprice, "field 'mTvOrderTotalprice'", TextView.class);
    target.mContainerToDetail = finder.findRequiredViewAsType(source, R.id.container_to_detail, "field 'mContainerToDetail'", LinearLayout.class);
    // The buttons are gathered in the order one, two, three, so index 0 of mButtons is
    // btn_order_one. If any of the three lookups fails, the error names the same field, mButtons.
    target.mButtons = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.btn_order_one, "field 'mButtons'", Button.class),
        finder.findRequiredViewAsType(source, R.id.btn_order_two, "field 'mButtons'", Button.class),
        finder.findRequiredViewAsType(source, R.id.btn_order_three, "field 'mButtons'", Button.class));
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderCorpname = null;
    target.mTvOrderState = null;
    target.mTvPackagename = null;
    target.mLlOrderDetail = null;
    target.mTvOrderTotalprice = null;
    target.mContainerToDetail = null;
    // The whole list is dropped at once, so after this the holder has no reference to any of the
    // three buttons.
    target.mButtons = null;

    this.target = null;
  }
}
