/*
 * Binds AddFromContactActivity's four annotated view fields. The constructor looks each view up by
 * id in source, casts it to the declared type and names the field in any lookup error. unbind sets
 * the same fields back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.QuickAlphabeticBar;

public class AddFromContactActivityUnbinder<T extends AddFromContactActivity> implements Unbinder {
  protected T target;

  public AddFromContactActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.activity_title, "field 'titleTv'", TextView.class);
    target.contactListView = finder.findRequiredViewAsType(source, R.id.contactlistView, "field 'contactListView'", ListView.class);
    target.positionTv = finder.findRequiredViewAsType(source, R.id.fast_position, "field 'positionTv'", TextView.class);
    target.slideBar = finder.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", QuickAlphabeticBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.contactListView = null;
    target.positionTv = null;
    target.slideBar = null;

    this.target = null;
  }
}
