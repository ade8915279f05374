/*
 * Fills the activity's title view field when the binding is made and clears it again on unbind.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ReportCommonDetailActivityUnbinder<T extends ReportCommonDetailActivity> implements Unbinder {
  protected T target;

  public ReportCommonDetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails the binding if tv_top_title is absent from the layout or is not
    // a TextView.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;

    this.target = null;
  }
}
