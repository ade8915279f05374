/*
 * Fills MoneyReportActivity's seven bound view fields with the views found in source by id, and
 * clears them again later. The constructor performs every lookup at once. Each
 * findRequiredViewAsType call needs the id to be present with the given type, and the quoted field
 * name is used in its error message. unbind nulls the same fields and drops the target, so a
 * second call throws.
 */
package com.renmetra.yzf.activity.report;

import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MoneyReportActivityUnbinder<T extends MoneyReportActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; the null is how a repeated unbind is detected.
   */
  protected T target;

  public MoneyReportActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The fields are assigned directly, so they must stay non-private in the activity, which lives
    // in this package.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'rightBtn'", TextView.class);
    target.elvMoneyReport = finder.findRequiredViewAsType(source, R.id.elv_money_report, "field 'elvMoneyReport'", ExpandableListView.class);
    target.tvMoneyReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvMoneyReportTime'", TextView.class);
    target.tvMoneyReportName = finder.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvMoneyReportName'", TextView.class);
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlTime'", RelativeLayout.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.elvMoneyReport = null;
    target.tvMoneyReportTime = null;
    target.tvMoneyReportName = null;
    target.rlTime = null;
    target.reportNodataLayout = null;

    this.target = null;
  }
}
