/*
 * Binds the line chart of an EmployeeFragment by its id and clears that field on unbind; a second
 * unbind throws because the target reference is dropped after the first.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.github.mikephil.charting.charts.LineChart;

public class EmployeeFragmentBinding<T extends EmployeeFragment> implements Unbinder {
  protected T target;

  public EmployeeFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChart = null;

    this.target = null;
  }
}
