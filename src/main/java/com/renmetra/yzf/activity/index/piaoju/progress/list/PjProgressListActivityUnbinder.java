/*
 * Binds PjProgressListActivity's three view fields from a source through Butterknife's Finder and
 * wires the date button to target.onClick, then undoes all of it in unbind. The button view is
 * kept in selectDateView so its click listener can still be removed after the target's fields are
 * nulled.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class PjProgressListActivityUnbinder<T extends PjProgressListActivity>
    implements Unbinder {
  protected T target;

  private View selectDateView;

  /**
   * Each required lookup throws if its id is absent from the layout, so the layout must contain
   * all three views.
   */
  public PjProgressListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.select_date_btn, "field 'selectDateBtn' and method 'onClick'");
    target.selectDateBtn = finder.castView(view, R.id.select_date_btn, "field 'selectDateBtn'", TextView.class);
    selectDateView = view;
    // The debouncing listener ignores repeat clicks that arrive within the same frame before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.flProgressContainer = finder.findRequiredViewAsType(source, R.id.fl_progress_container, "field 'flProgressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A non-null target marks live bindings, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.selectDateBtn = null;
    target.flProgressContainer = null;

    selectDateView.setOnClickListener(null);
    selectDateView = null;

    this.target = null;
  }
}
