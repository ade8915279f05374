/*
 * Attaches five views of an OffLineReverseActivity in one pass from source: the title, the
 * receiver row and its name text, the item list, and the lend button. unbind nulls the same five
 * fields and then the target, throwing IllegalStateException if it is called twice.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class OffLineReverseUnbinder<T extends OffLineReverseActivity> implements Unbinder {
  protected T target;

  public OffLineReverseUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.receiverLayout = finder.findRequiredViewAsType(source, R.id.receiverLayout, "field 'receiverLayout'", LinearLayout.class);
    target.receiverNameTv = finder.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
    target.dataListVi = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListVi'", ListView.class);
    // The button is fetched as a TextView, so the view at confirmLendBtn may be any TextView
    // subclass, Button included.
    target.confirmLendBtn = finder.findRequiredViewAsType(source, R.id.confirmLendBtn, "field 'confirmLendBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.receiverLayout = null;
    target.receiverNameTv = null;
    target.dataListVi = null;
    target.confirmLendBtn = null;

    this.target = null;
  }
}
