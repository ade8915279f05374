/*
 * Binds MessageH5Activity's title view and web container from a source by id. unbind nulls both
 * fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.renmetra.yzf.publicmodel.message;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MessageH5ActivityUnbinder<T extends MessageH5Activity> implements Unbinder {
  protected T target;

  public MessageH5ActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    // webView is bound as a LinearLayout container, which matches the field's declared type in the
    // activity.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.webView = null;

    this.target = null;
  }
}
