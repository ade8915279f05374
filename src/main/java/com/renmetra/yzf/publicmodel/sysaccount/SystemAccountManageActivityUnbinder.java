/*
 * Holds ButterKnife view bindings for the account activity. The constructor looks up the title
 * text and the recycler by id and assigns them to the target. unbind clears both fields and the
 * target reference.
 */
package com.renmetra.yzf.publicmodel.sysaccount;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

public class SystemAccountManageActivityUnbinder<T extends SystemAccountManageActivity> implements Unbinder {
  protected T target;

  public SystemAccountManageActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_name_text, "field 'titleTextView'", TextView.class);
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.mXRecyclerView = null;

    this.target = null;
  }
}
