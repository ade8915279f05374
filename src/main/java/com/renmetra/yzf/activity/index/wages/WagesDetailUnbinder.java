/*
 * Fills the three ButterKnife-bound view fields of a WagesDetailActivity in its constructor and
 * sets them back to null in unbind, holding the activity only between the two.
 */
package com.renmetra.yzf.activity.index.wages;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class WagesDetailUnbinder<T extends WagesDetailActivity> implements Unbinder {
  protected T target;

  public WagesDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout, so a layout lacking
    // any of these views fails at bind time.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.wages_title_tv, "field 'titleTv'", TextView.class);
    target.wagesDetailLayout = finder.findRequiredViewAsType(source, R.id.wagesDetailLayout, "field 'wagesDetailLayout'", LinearLayout.class);
    target.wagesDetailListView = finder.findRequiredViewAsType(source, R.id.wagesDetailListView, "field 'wagesDetailListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.wagesDetailLayout = null;
    target.wagesDetailListView = null;

    this.target = null;
  }
}
