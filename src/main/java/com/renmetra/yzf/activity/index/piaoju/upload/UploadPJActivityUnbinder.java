/*
 * Binds the one annotated field of UploadPJActivity, tvAllStart, from the titleTextStart id,
 * failing if that id is missing. unbind clears the field and the held activity, and a second call
 * throws IllegalStateException.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class UploadPJActivityUnbinder<T extends UploadPJActivity> implements Unbinder {

  protected T target;

  public UploadPJActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAllStart = finder.findRequiredViewAsType(source, R.id.titleTextStart, "field 'tvAllStart'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllStart = null;

    this.target = null;
  }
}
