/*
 * Connects BarFragment's pager and dot container to the views with those ids in source; unbind
 * sets both fields back to null and drops the target.
 */
package com.renmetra.yzf.activity.index.bar;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class BarFragmentUnbinder<T extends BarFragment> implements Unbinder {
  protected T target;

  public BarFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.barviewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'barviewPager'", ViewPager.class);
    target.pointLayout = finder.findRequiredViewAsType(source, R.id.viewGroup, "field 'pointLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barviewPager = null;
    target.pointLayout = null;

    this.target = null;
  }
}
