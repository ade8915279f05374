/*
 * Attaches the title text and a ListView of an OffLineReverseSelectKjActivity, and detaches both
 * in unbind. unbind then drops the target, so a repeat call throws.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class OffLineReverseSelectKjUnbinder<T extends OffLineReverseSelectKjActivity> implements Unbinder {
  protected T target;

  public OffLineReverseSelectKjUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Field kjListView is filled from id kjListVi, so renaming either one means editing this line
    // and the matching null-out in unbind.
    target.kjListView = finder.findRequiredViewAsType(source, R.id.kjListVi, "field 'kjListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.kjListView = null;

    this.target = null;
  }
}
