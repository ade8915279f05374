/*
 * Looks up the list page's eight bound views by id and assigns them to its fields; each lookup
 * requires the view to exist with the given type. unbind nulls the same fields and its own target
 * reference, so it can run only once, and a second call throws IllegalStateException. No click
 * listeners are attached here, since the page sets them itself in onCreate.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class WorkLogListPageUnbinder<T extends WorkLogListPage> implements Unbinder {
  protected T target;

  public WorkLogListPageUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightBtn'", ImageView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.worklogListView, "field 'listView'", PullRefreshListView.class);
    target.dayReportTv = finder.findRequiredViewAsType(source, R.id.dayReportTv, "field 'dayReportTv'", TextView.class);
    target.dayReportLine = finder.findRequiredViewAsType(source, R.id.dayReportLine, "field 'dayReportLine'", TextView.class);
    target.weekReportTv = finder.findRequiredViewAsType(source, R.id.weekReportTv, "field 'weekReportTv'", TextView.class);
    target.weekReportLine = finder.findRequiredViewAsType(source, R.id.weekReportLine, "field 'weekReportLine'", TextView.class);
    // worklogImage is the image the page shows when no rows have loaded.
    target.worklogImage = finder.findRequiredViewAsType(source, R.id.worklog_image, "field 'worklogImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;
    target.rightBtn = null;
    target.listView = null;
    target.dayReportTv = null;
    target.dayReportLine = null;
    target.weekReportTv = null;
    target.weekReportLine = null;
    target.worklogImage = null;

    this.target = null;
  }
}
