/*
 * Assigns the title and two clickable text views of a NoBindMobileActivity. Clicks on either text
 * go to the activity's onViewClicked, which receives the clicked view so it can tell them apart.
 * Both clickable views are kept here so that unbind can remove their listeners. unbind nulls the
 * activity's fields, detaches the listeners, and can run only once.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class NoBindMobileActivityBinding<T extends NoBindMobileActivity> implements Unbinder {
  protected T target;

  private View noBindPhoneCallView;

  private View noBindPhoneKfView;

  public NoBindMobileActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_bind_phone_call, "field 'tvNoBindPhoneCall' and method 'onViewClicked'");
    target.tvNoBindPhoneCall = finder.castView(view, R.id.tv_no_bind_phone_call, "field 'tvNoBindPhoneCall'", TextView.class);
    noBindPhoneCallView = view;
    // The debouncing listener ignores quick repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local is reused for the second clickable view; its earlier value is already saved
    // in noBindPhoneCallView.
    view = finder.findRequiredView(source, R.id.tv_no_bind_phone_kf, "field 'tvNoBindPhoneKf' and method 'onViewClicked'");
    target.tvNoBindPhoneKf = finder.castView(view, R.id.tv_no_bind_phone_kf, "field 'tvNoBindPhoneKf'", TextView.class);
    noBindPhoneKfView = view;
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
    // Throws on a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvNoBindPhoneCall = null;
    target.tvNoBindPhoneKf = null;

    // Clearing the listeners drops the views' references to the listeners, which capture the
    // target.
    noBindPhoneCallView.setOnClickListener(null);
    noBindPhoneCallView = null;
    noBindPhoneKfView.setOnClickListener(null);
    noBindPhoneKfView = null;

    this.target = null;
  }
}
