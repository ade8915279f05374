/*
 * Fills ProfitReportActivity's six bound view fields from source by id, and nulls them again on
 * unbind. Every lookup happens in the constructor. findRequiredViewAsType needs the id to exist
 * with the stated type and names the field in its error. After unbind the target is dropped, so
 * calling unbind again throws IllegalStateException.
 */
package com.renmetra.yzf.activity.report;

import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ProfitReportActivityUnbinder<T extends ProfitReportActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null marks bindings already cleared.
   */
  protected T target;

  public ProfitReportActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Direct assignment requires these activity fields to stay non-private and in this package.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.elvProfitReport = finder.findRequiredViewAsType(source, R.id.elv_profit_report, "field 'elvProfitReport'", ExpandableListView.class);
    target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlTime'", RelativeLayout.class);
    target.tvReportName = finder.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.elvProfitReport = null;
    target.tvReportTime = null;
    target.rlTime = null;
    target.tvReportName = null;
    target.reportNodataLayout = null;

    this.target = null;
  }
}
