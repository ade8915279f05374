/*
 * Wires a CollectMoneyFragment to its layout with Butter Knife: the constructor looks up each
 * required view by id in source and stores it in the fragment's fields, and unbind later clears
 * them. The change-state text view also gets a click listener, so that view is kept here until
 * unbind removes the listener. unbind may run only once per binding, because target is dropped at
 * its end.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.github.mikephil.charting.charts.BarChart;

public class CollectMoneyFragmentBinding<T extends CollectMoneyFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View changeStateView;

  public CollectMoneyFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mChart = finder.findRequiredViewAsType(source, R.id.bar_char, "field 'mChart'", BarChart.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_change_state, "field 'tvChangeState' and method 'onClick'");
    target.tvChangeState = finder.castView(view, R.id.tv_change_state, "field 'tvChangeState'", TextView.class);
    changeStateView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks and forwards the rest to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvOverMny = finder.findRequiredViewAsType(source, R.id.tv_over_mny, "field 'tvOverMny'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.scrollView = null;
    target.tvChangeState = null;
    target.tvOverMny = null;

    changeStateView.setOnClickListener(null);
    changeStateView = null;

    this.target = null;
  }
}
