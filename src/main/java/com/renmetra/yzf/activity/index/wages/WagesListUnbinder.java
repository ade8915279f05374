/*
 * Fills the title, layout and PullRefreshListView fields of a WagesListActivity in its constructor
 * and nulls them in unbind, holding the activity only between the two.
 */
package com.renmetra.yzf.activity.index.wages;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class WagesListUnbinder<T extends WagesListActivity> implements Unbinder {
  protected T target;

  public WagesListUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.wages_title_tv, "field 'titleTv'", TextView.class);
    target.wagesLayout = finder.findRequiredViewAsType(source, R.id.wagesLayout, "field 'wagesLayout'", LinearLayout.class);
    // Each lookup throws if the layout lacks the id, so a missing view fails at bind time rather
    // than at first use.
    target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.wagesListView, "field 'mPullRefreshListView'", PullRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.wagesLayout = null;
    target.mPullRefreshListView = null;

    this.target = null;
  }
}
