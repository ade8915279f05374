/*
 * Bridges ButterKnife to CustomerSearchActivity: bind passes the target, finder and source to a
 * CustomerSearchBinder and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.index.customer.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Found by ButterKnife.bind(activity); returns the hand-written CustomerSearchBinder.
 */
public final class CustomerSearchActivity_ViewBinder implements ViewBinder<CustomerSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerSearchActivity target, Object source) {
    return new CustomerSearchBinder<>(target, finder, source);
  }
}
