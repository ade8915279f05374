/*
 * Wires a CustomerActivity to its layout. The constructor finds the title text and the right image
 * button, then attaches debounced click listeners to the right button and the left view; both
 * forward to the activity's onClick. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind then nulls the activity's fields and its own target, so a second
 * call throws.
 */
package com.renmetra.yzf.activity.index.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class CustomerActivityUnbinder<T extends CustomerActivity> implements Unbinder {
  protected T target;

  private View rightImageView;

  private View searchView;

  public CustomerActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    View view;
    // The right button is both the rightImage field and a click source, so it is found once and
    // then cast, rather than looked up twice.
    view = finder.findRequiredView(source, R.id.rightImageBtn, "field 'rightImage' and method 'onClick'");
    target.rightImage = finder.castView(view, R.id.rightImageBtn, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.rightImage = null;

    rightImageView.setOnClickListener(null);
    rightImageView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
