/*
 * Binds the three views of a FinanceAnalysisActivity (view pager, tab layout and title text) from
 * a view source. The constructor looks up each required view by resource id through the Finder,
 * checks its type and stores it on the target. unbind nulls those fields and drops the target.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FinanceAnalysisActivity_ViewBinding<T extends FinanceAnalysisActivity>
        implements Unbinder {
  protected T target;

  public FinanceAnalysisActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'",
        ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'",
        TabLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'",
        TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.tabLayout = null;
    target.titleTextView = null;

    this.target = null;
  }
}
