/*
 * Assigns the title, edit box and save button of a ModifyEnterpriseActivity by id when
 * constructed, failing if any is missing or of another type. unbind nulls the three fields and its
 * target, and a second call throws "Bindings already cleared."
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ModifyEnterpriseUnbinder<T extends ModifyEnterpriseActivity> implements Unbinder {
  protected T target;

  public ModifyEnterpriseUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleView'", TextView.class);
    target.enterpriseEdit = finder.findRequiredViewAsType(source, R.id.enterpriseEdit, "field 'enterpriseEdit'", EditText.class);
    target.modifyEnterpriseBtn = finder.findRequiredViewAsType(source, R.id.saveBtn, "field 'modifyEnterpriseBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.enterpriseEdit = null;
    target.modifyEnterpriseBtn = null;

    this.target = null;
  }
}
