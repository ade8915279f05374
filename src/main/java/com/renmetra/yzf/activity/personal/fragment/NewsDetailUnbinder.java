/*
 * Binds the title TextView and the WebView of a NewsDetialActivity by resource id when
 * constructed, and unbind clears both fields and the target. Unbind works only once, because the
 * nulled target makes a second call throw.
 */
package com.renmetra.yzf.activity.personal.fragment;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class NewsDetailUnbinder<T extends NewsDetialActivity> implements Unbinder {
  protected T target;

  public NewsDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // so the layout and these field types must agree.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleTextView'", TextView.class);
    target.agreementWeb = finder.findRequiredViewAsType(source, R.id.news_web, "field 'agreementWeb'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.agreementWeb = null;

    this.target = null;
  }
}
