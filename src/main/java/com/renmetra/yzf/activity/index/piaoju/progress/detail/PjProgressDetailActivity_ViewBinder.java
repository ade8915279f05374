/*
 * Gives ButterKnife the binder for the progress detail activity; each bind call builds a new
 * PjProgressDetailUnbinder that wires views from the given source.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Auto-generated file. Do not modify!
 */
public final class PjProgressDetailActivity_ViewBinder implements ViewBinder<PjProgressDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PjProgressDetailActivity target, Object source) {
    return new PjProgressDetailUnbinder<>(target, finder, source);
  }
}
