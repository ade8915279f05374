/*
 * Assigns the three bound views of a ModifyCorpTypeActivity by id when constructed, failing if any
 * is missing or of another type. unbind nulls them and its target, and a second unbind throws.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ModifyCorpTypeUnbinder<T extends ModifyCorpTypeActivity> implements Unbinder {
  protected T target;

  public ModifyCorpTypeUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    target.corpTypeListView = finder.findRequiredViewAsType(source, R.id.corpTypeListView, "field 'corpTypeListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.saveBtn = null;
    target.corpTypeListView = null;

    this.target = null;
  }
}
