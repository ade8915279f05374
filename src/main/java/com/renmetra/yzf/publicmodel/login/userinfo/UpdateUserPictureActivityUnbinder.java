/*
 * Binds UpdateUserPictureActivity's right button and picture view to views found in source. Taps
 * on the button pass through a debouncing listener to onViewClicked, which starts the permission
 * flow. unbind nulls both fields, detaches the listener and clears target, and it throws if called
 * again.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

@SuppressWarnings("all")
public class UpdateUserPictureActivityUnbinder<T extends UpdateUserPictureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.rightBtn has been nulled.
   */
  private View viewRightBtn;

  public UpdateUserPictureActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    viewRightBtn = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(viewRightBtn, R.id.right_btn, "field 'rightBtn'", TextView.class);
    viewRightBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.userPicture = finder.findRequiredViewAsType(source, R.id.user_picture, "field 'userPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.userPicture = null;

    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;

    this.target = null;
  }
}
