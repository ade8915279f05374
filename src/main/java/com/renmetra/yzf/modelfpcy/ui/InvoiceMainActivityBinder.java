/*
 * Binds the invoice screen's views to fields of the target activity and sends clicks on four of
 * them to the activity's one onViewClicked handler. The constructor finds each required view
 * through the Finder on the given source and writes it into the target's field. For each clickable
 * view it also keeps the untyped View in a private field, so unbind can detach its listener later.
 * unbind undoes all of this and can run only once, because it clears target at the end.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class InvoiceMainActivityBinder<T extends InvoiceMainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the typed field on target is nulled
   * separately.
   */
  private View rightBtnView;

  private View tvScanView;

  private View tvPictureView;

  private View tvRechargeView;

  public InvoiceMainActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTextView'", TextView.class);
    // findRequiredView returns the untyped view so the same object can take a listener; castView
    // then checks that it is a TextView. The description string is used in the error raised when
    // the view is missing or of the wrong type.
    view = finder.findRequiredView(source, 2131297742, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, 2131297742, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners pass the clicked view, so the activity tells the buttons apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture' and method 'onViewClicked'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    tvPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUsedTimes = finder.findRequiredViewAsType(source, R.id.tv_used_times, "field 'tvUsedTimes'", TextView.class);
    target.tvTotleMoney = finder.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    target.tvUnusedTimes = finder.findRequiredViewAsType(source, R.id.tv_unused_times, "field 'tvUnusedTimes'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.rightBtn = null;
    target.tvScan = null;
    target.tvPicture = null;
    target.tvUsedTimes = null;
    target.tvTotleMoney = null;
    target.tvUnusedTimes = null;
    target.tvRecharge = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvPictureView.setOnClickListener(null);
    tvPictureView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;

    // Cleared last so that the guard above catches any later unbind call.
    this.target = null;
  }
}
