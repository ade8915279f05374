/*
 * Binds MessageDetailListActivity's three views from a source by id. unbind nulls them and clears
 * target; no click listeners are attached, so there is nothing else to detach. A second unbind
 * throws IllegalStateException.
 */
package com.renmetra.yzf.publicmodel.message;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

public class MessageDetailListActivityUnbinder<T extends MessageDetailListActivity> implements Unbinder {
  protected T target;

  public MessageDetailListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.commonLayout = finder.findRequiredViewAsType(source, R.id.commonLayout, "field 'commonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.mXRecyclerView = null;
    target.commonLayout = null;

    // Clearing target makes any later unbind call fail fast instead of nulling fields again.
    this.target = null;
  }
}
