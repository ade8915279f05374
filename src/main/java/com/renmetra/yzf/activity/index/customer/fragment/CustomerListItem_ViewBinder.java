/*
 * Bridges ButterKnife to CustomerListItem: bind hands the target, finder and source to a
 * CustomerListItemBinder and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.index.customer.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Found by ButterKnife.bind(item, view); returns the hand-written CustomerListItemBinder.
 */
public final class CustomerListItem_ViewBinder implements ViewBinder<CustomerListItem> {
  @Override
  public Unbinder bind(Finder finder, CustomerListItem target, Object source) {
    return new CustomerListItemBinder<>(target, finder, source);
  }
}
