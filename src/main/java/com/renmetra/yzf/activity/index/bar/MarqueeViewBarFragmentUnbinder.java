/*
 * Binds the four views of a MarqueeViewBarFragment. The constructor looks up each id in source and
 * stores the typed view in the matching fragment field, and unbind sets those fields back to null.
 * Clearing target as well lets unbind run once; a second call throws.
 */
package com.renmetra.yzf.activity.index.bar;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.MarqueeView;

public class MarqueeViewBarFragmentUnbinder<T extends MarqueeViewBarFragment> implements Unbinder {
  protected T target;

  public MarqueeViewBarFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType names the field in its error if an id is missing or the view has the
    // wrong type.
    target.marqueeMainLayout = finder.findRequiredViewAsType(source, R.id.marqueeMainLayout, "field 'marqueeMainLayout'", LinearLayout.class);
    target.marqueeLayout = finder.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'marqueeLayout'", LinearLayout.class);
    target.leftNameTv = finder.findRequiredViewAsType(source, R.id.leftNameTv, "field 'leftNameTv'", TextView.class);
    target.barMarqueeView = finder.findRequiredViewAsType(source, R.id.barMarqueeView, "field 'barMarqueeView'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.marqueeMainLayout = null;
    target.marqueeLayout = null;
    target.leftNameTv = null;
    target.barMarqueeView = null;

    this.target = null;
  }
}
