/*
 * Looks up the list and title views of a MsgDataListActivity when constructed and clears them on
 * unbind. Required lookups fail at construction if the layout lacks either id.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class MsgDataListActivityUnbinder<T extends MsgDataListActivity> implements Unbinder {
  protected T target;

  public MsgDataListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.lvMsg = finder.findRequiredViewAsType(source, R.id.lv_msg, "field 'lvMsg'", PullRefreshListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lvMsg = null;
    target.titleTv = null;
    this.target = null;
  }
}
