/*
 * Wires the view fields of a FaceReverseLendResultActivity and releases them. The constructor
 * looks up four required views in source and stores them on the target. unbind nulls the same four
 * fields and then drops the target reference, so binding must come first and release can happen
 * only once.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FaceReverseLendResultUnbinder<T extends FaceReverseLendResultActivity> implements Unbinder {
  protected T target;

  public FaceReverseLendResultUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.middleRightTv = finder.findRequiredViewAsType(source, R.id.middleRightTv, "field 'middleRightTv'", TextView.class);
    target.bottomRightTv = finder.findRequiredViewAsType(source, R.id.bottomRightTv, "field 'bottomRightTv'", TextView.class);
    target.dataListView = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so this throws instead of clearing twice; each
    // binder instance can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.middleRightTv = null;
    target.bottomRightTv = null;
    target.dataListView = null;

    this.target = null;
  }
}
