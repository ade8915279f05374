/*
 * Fills the twelve view fields of a ReverseConfirmActivity from source and clears them in unbind.
 * Each lookup is required, so the layout must hold every id here, including the middle and bottom
 * rows that the activity hides. ReverseConfirmActivity_ViewBinder creates this object. unbind
 * nulls all twelve fields and then target, and a second call throws IllegalStateException.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ReverseConfirmUnbinder<T extends ReverseConfirmActivity> implements Unbinder {
  protected T target;

  public ReverseConfirmUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.topLeftTv = finder.findRequiredViewAsType(source, R.id.topLeftTv, "field 'topLeftTv'", TextView.class);
    // The id is R.id.TopRightTv with a capital T while the field is topRightTv, so a rename must
    // change the layout id and this line together.
    target.topRightTv = finder.findRequiredViewAsType(source, R.id.TopRightTv, "field 'topRightTv'", TextView.class);
    target.middleLayout = finder.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
    target.middleLeftTv = finder.findRequiredViewAsType(source, R.id.middleLeftTv, "field 'middleLeftTv'", TextView.class);
    target.middleRightTv = finder.findRequiredViewAsType(source, R.id.middleRightTv, "field 'middleRightTv'", TextView.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomLeftTv = finder.findRequiredViewAsType(source, R.id.bottomLeftTv, "field 'bottomLeftTv'", TextView.class);
    target.bottomRightTv = finder.findRequiredViewAsType(source, R.id.bottomRightTv, "field 'bottomRightTv'", TextView.class);
    // The list comes from id dataListVi, the same id the list views in
    // FaceReverseLendResultUnbinder and OffLineReverseUnbinder use.
    target.dataListView = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListView'", ListView.class);
    target.confirmLayout = finder.findRequiredViewAsType(source, R.id.confirmLayout, "field 'confirmLayout'", LinearLayout.class);
    target.confirmReceiveBtn = finder.findRequiredViewAsType(source, R.id.confirmReceiveBtn, "field 'confirmReceiveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local once, so the null check and the clearing below act on the
    // same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.topLeftTv = null;
    target.topRightTv = null;
    target.middleLayout = null;
    target.middleLeftTv = null;
    target.middleRightTv = null;
    target.bottomLayout = null;
    target.bottomLeftTv = null;
    target.bottomRightTv = null;
    target.dataListView = null;
    target.confirmLayout = null;
    target.confirmReceiveBtn = null;

    this.target = null;
  }
}
