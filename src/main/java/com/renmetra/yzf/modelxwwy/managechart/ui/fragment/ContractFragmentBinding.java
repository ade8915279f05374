/*
 * Fills a ContractFragment's pie chart and its four amount text views from the layout by id, and
 * unbind resets those fields to null. A second unbind throws, since target is cleared at the end
 * of the first.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.github.mikephil.charting.charts.PieChart;

public class ContractFragmentBinding<T extends ContractFragment> implements Unbinder {
  protected T target;

  public ContractFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each quoted description names the field in the error Butter Knife raises when the id is not
    // found in source.
    target.mChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
    target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_contract_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvShould = finder.findRequiredViewAsType(source, R.id.tv_contract_should, "field 'tvShould'", TextView.class);
    target.tvAlready = finder.findRequiredViewAsType(source, R.id.tv_contract_already, "field 'tvAlready'", TextView.class);
    target.tvQf = finder.findRequiredViewAsType(source, R.id.tv_contract_qf, "field 'tvQf'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.tvAllMoney = null;
    target.tvShould = null;
    target.tvAlready = null;
    target.tvQf = null;

    this.target = null;
  }
}
