/*
 * Binds the receiver-selection screen's title text, confirm button and receiver list into the
 * activity's fields, and wires the confirm button to the activity's selectOk. unbind reverses all
 * of this and can run only once, because a second call finds the target cleared and throws.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class SelectReceiverUnbinder<T extends SelectReceiverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's rightBtn field
   * has been nulled.
   */
  private View rightBtnView;

  public SelectReceiverUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'selectOk'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // Taps reach selectOk through ButterKnife's debouncing listener, not a plain OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectOk();
      }
    });
    target.receiverListView = finder.findRequiredViewAsType(source, R.id.receiverListView, "field 'receiverListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;
    target.rightBtn = null;
    target.receiverListView = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
