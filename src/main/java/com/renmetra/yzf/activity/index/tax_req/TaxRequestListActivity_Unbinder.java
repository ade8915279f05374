/*
 * Connects TaxRequestListActivity to its layout. The constructor looks up four views into the
 * activity's fields and makes the report-time row call selectYear on click; unbind clears them
 * again. unbind may run only once: a second call throws because target is already null.
 */
package com.renmetra.yzf.activity.index.tax_req;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class TaxRequestListActivity_Unbinder<T extends TaxRequestListActivity> implements Unbinder {
  protected T target;

  private View reportTimeView;

  public TaxRequestListActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the view is absent from the layout.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.tab_title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_selectBtn, "field 'timeTv'", TextView.class);
    target.taxLayout = finder.findRequiredViewAsType(source, R.id.tab_comment_, "field 'taxLayout'", LinearLayout.class);
    target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.tax_req_list_lv, "field 'mPullRefreshListView'", PullRefreshListView.class);
    // Kept in a field so unbind can remove the click listener set on it.
    reportTimeView = finder.findRequiredView(source, R.id.rl_report_time, "method 'selectYear'");
    // The debouncing listener lets a burst of quick taps reach selectYear only once.
    reportTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYear();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.timeTv = null;
    target.taxLayout = null;
    target.mPullRefreshListView = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // into the activity.
    reportTimeView.setOnClickListener(null);
    reportTimeView = null;

    this.target = null;
  }
}
