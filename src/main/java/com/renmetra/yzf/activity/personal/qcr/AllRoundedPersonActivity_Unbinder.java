/*
 * Binds the title text and a LinearLayout of an AllRoundedPersonActivity by resource id through
 * the Finder, storing both on the target. Unbind later clears those two fields and drops the held
 * target, so the activity's views are no longer reachable from here.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class AllRoundedPersonActivity_Unbinder<T extends AllRoundedPersonActivity> implements Unbinder {
  protected T target;

  public AllRoundedPersonActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so any second call lands here and
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.webView = null;

    this.target = null;
  }
}
