/*
 * Connects MsgDataInfoActivity's view fields to views in a given source and later clears them. The
 * constructor looks up all thirteen fields by id through findRequiredViewAsType, passing each
 * field's description for the error message. unbind nulls the same fields and drops the target, so
 * a second call throws.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MsgDataInfoActivityUnbinder<T extends MsgDataInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  public MsgDataInfoActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.dataInfoLayout = finder.findRequiredViewAsType(source, R.id.dataInfoLayout, "field 'dataInfoLayout'", LinearLayout.class);
    target.topLeftTv = finder.findRequiredViewAsType(source, R.id.topLeftTv, "field 'topLeftTv'", TextView.class);
    // The layout id is spelled "TopRightTv" with a capital T while the field is "topRightTv"; this
    // matches the activity's own @BindView.
    target.topRightTv = finder.findRequiredViewAsType(source, R.id.TopRightTv, "field 'topRightTv'", TextView.class);
    target.middleLayout = finder.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
    target.middleLeftTv = finder.findRequiredViewAsType(source, R.id.middleLeftTv, "field 'middleLeftTv'", TextView.class);
    target.middleRightTv = finder.findRequiredViewAsType(source, R.id.middleRightTv, "field 'middleRightTv'", TextView.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomLeftTv = finder.findRequiredViewAsType(source, R.id.bottomLeftTv, "field 'bottomLeftTv'", TextView.class);
    target.bottomRightTv = finder.findRequiredViewAsType(source, R.id.bottomRightTv, "field 'bottomRightTv'", TextView.class);
    // The layout id "dataListVi" fills the field named dataListView.
    target.dataListView = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListView'", ListView.class);
    target.confirmLayout = finder.findRequiredViewAsType(source, R.id.confirmLayout, "field 'confirmLayout'", LinearLayout.class);
    target.confirmReceiveBtn = finder.findRequiredViewAsType(source, R.id.confirmReceiveBtn, "field 'confirmReceiveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.dataInfoLayout = null;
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

    // Dropping the target releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
