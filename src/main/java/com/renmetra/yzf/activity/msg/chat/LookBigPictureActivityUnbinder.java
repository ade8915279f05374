/*
 * Binds the title text, the right-hand button and the pager of a LookBigPictureActivity by
 * resource id, each required to exist with the stated class. unbind clears those three fields and
 * the target, and throws if it is called a second time.
 */
package com.renmetra.yzf.activity.msg.chat;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.HackyViewPager;

public class LookBigPictureActivityUnbinder<T extends LookBigPictureActivity> implements Unbinder {
  protected T target;

  public LookBigPictureActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_main_title, "field 'titleTextView'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'rightBtn'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
  }

  /**
   * Must follow construction; once target is null, any further call throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.rightBtn = null;
    target.viewPager = null;

    this.target = null;
  }
}
