/*
 * Connects BindPhoneNumActivity to its layout. The constructor fills four view fields and attaches
 * debounced click listeners that call getVerCode and bindPhonenum. unbind reverses all of this
 * exactly once. The two clickable views are kept here so their listeners can be removed later.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class BindPhoneNumUnbinder<T extends BindPhoneNumActivity> implements Unbinder {
  protected T target;

  private View getVerCodeView;
  private View bindPhoneView;

  public BindPhoneNumUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // Butter Knife's findRequired* calls throw if the id is missing from the layout, so a renamed
    // view fails at bind time rather than later.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.verCodeEdit = finder.findRequiredViewAsType(source, R.id.verCodeEdit, "field 'verCodeEdit'", EditText.class);
    View view;
    // The get-code button is both a field and a click target. It is looked up once as a plain
    // View, cast for the field, and kept for unbind.
    view = finder.findRequiredView(source, R.id.getVerCodeBtn, "field 'getVerCodeBtn' and method 'getVerCode'");
    target.getVerCodeBtn = finder.castView(view, R.id.getVerCodeBtn, "field 'getVerCodeBtn'", TextView.class);
    this.getVerCodeView = view;
    // Debouncing drops rapid repeat taps, so one double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerCode();
      }
    });
    // The bind button has no field on the activity. This stored reference is the only handle used
    // to clear its listener.
    view = finder.findRequiredView(source, R.id.bindPhoneNumBtn, "method 'bindPhonenum'");
    this.bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhonenum();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;
    target.phoneEdit = null;
    target.verCodeEdit = null;
    target.getVerCodeBtn = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    this.getVerCodeView.setOnClickListener(null);
    this.getVerCodeView = null;
    this.bindPhoneView.setOnClickListener(null);
    this.bindPhoneView = null;

    this.target = null;
  }
}
