/*
 * Binds the three views of ServerProgressActivity (the title, the expandable list and the refresh
 * layout) by id when constructed. unbind clears them and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.renmetra.yzf.activity.index.server;

import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ServerProgressUnbinder<T extends ServerProgressActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  public ServerProgressUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.zcListview = finder.findRequiredViewAsType(source, R.id.zcListview, "field 'zcListview'", ExpandableListView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.zcListview = null;
    target.smartrefresh = null;

    this.target = null;
  }
}
