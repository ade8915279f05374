/*
 * Finds the activity's views in source, writes them into the activity's fields and attaches click
 * listeners that call saveDone, shareQQ and shareWX. The binding keeps its own references to the
 * three clicked views so that unbind can detach their listeners. unbind may run only once.
 */
package com.renmetra.yzf.activity.mine.kpinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class KpInfoActivityBinding<T extends KpINfoActivity> implements Unbinder {
  protected T target;

  private View saveDoneView;

  private View shareQqView;

  private View shareWxView;

  /**
   * Each required lookup throws if its id is missing or has the wrong type, with the quoted
   * description in the message, so the source must contain all five ids.
   */
  public KpInfoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fields are written directly, so they must stay visible to this package; making one private
    // would break this constructor.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.saveDoneBtn, "field 'saveDoneBtn' and method 'saveDone'");
    target.saveDoneBtn = finder.castView(view, R.id.saveDoneBtn, "field 'saveDoneBtn'", TextView.class);
    saveDoneView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a fast
    // double tap triggers one save rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDone();
      }
    });
    target.shareLayout = finder.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_share_qq, "method 'shareQQ'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wx, "method 'shareWX'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWX();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The end of the first call clears target, so a second call fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.saveDoneBtn = null;
    target.shareLayout = null;

    // Removing the listeners drops the anonymous instances that hold target, so the views no
    // longer keep the activity reachable through them.
    saveDoneView.setOnClickListener(null);
    saveDoneView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;

    this.target = null;
  }
}
