/*
 * Binds ChangeMobilePage's five view fields by id and clears them again;
 * ChangeMobilePage_ViewBinder creates it.
 */
package com.renmetra.yzf.publicmodel.setting.changephone;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.editxt.RongDivisionEditText;

public class ChangeMobilePage_Unbinder<T extends ChangeMobilePage> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails at once when an id is missing from the layout or its view is not
   * of the given class, naming the field in the message.
   */
  public ChangeMobilePage_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.changeMobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'changeMobileEdit'", RongDivisionEditText.class);
    target.msgCodeEdit = finder.findRequiredViewAsType(source, R.id.change_tel_number_et_verify, "field 'msgCodeEdit'", EditText.class);
    target.getCodeBtn = finder.findRequiredViewAsType(source, R.id.change_tel_number_btn_verify, "field 'getCodeBtn'", TextView.class);
    target.confirmBtn = finder.findRequiredViewAsType(source, R.id.change_tel_number_btn_confirm_change, "field 'confirmBtn'", Button.class);
  }

  /**
   * Can be used once: a second call sees target null and throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.changeMobileEdit = null;
    target.msgCodeEdit = null;
    target.getCodeBtn = null;
    target.confirmBtn = null;

    this.target = null;
  }
}
