/*
 * Connects PersonalInformationActivity to its layout and later disconnects it. The constructor
 * looks up each required view in source through the Finder and stores it in the activity's fields.
 * The name text and the picture row each get a debouncing click listener that passes the tapped
 * view to onViewClicked, which then switches on its id. unbind undoes all of this and is meant to
 * be called only once.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.RoundImageView;

@SuppressWarnings("all")
public class PersonalInformationActivityUnbinder<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can still remove this view's click listener after the activity's
   * field has been nulled.
   */
  private View viewUserNameTv;

  private View viewLinUserPic;

  public PersonalInformationActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.userheadPic = finder.findRequiredViewAsType(source, R.id.userheadPic, "field 'userheadPic'", RoundImageView.class);
    viewUserNameTv = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv' and method 'onViewClicked'");
    target.userNameTv = finder.castView(viewUserNameTv, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    viewUserNameTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.userMObileTv = finder.findRequiredViewAsType(source, R.id.userMObileTv, "field 'userMObileTv'", TextView.class);
    viewLinUserPic = finder.findRequiredView(source, R.id.lin_user_pic, "field 'linUserPic' and method 'onViewClicked'");
    target.linUserPic = finder.castView(viewLinUserPic, R.id.lin_user_pic, "field 'linUserPic'", LinearLayout.class);
    viewLinUserPic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.userheadPic = null;
    target.userNameTv = null;
    target.userMObileTv = null;
    target.linUserPic = null;

    viewUserNameTv.setOnClickListener(null);
    viewUserNameTv = null;

    viewLinUserPic.setOnClickListener(null);
    viewLinUserPic = null;

    this.target = null;
  }
}
