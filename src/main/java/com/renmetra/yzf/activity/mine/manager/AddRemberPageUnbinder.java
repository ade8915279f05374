/*
 * Binds AddRemberPage's nine annotated view fields and later releases them. The constructor looks
 * each view up by id in source, casts it to the field's type and assigns it. The string names the
 * field in the error raised when a view is missing or of another type. ButterKnife.bind in
 * AddRemberPage.onCreate must come before any use of these fields. unbind nulls every field and
 * clears target, so a second call throws IllegalStateException.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.SwitchButton;

public class AddRemberPageUnbinder<T extends AddRemberPage> implements Unbinder {
  protected T target;

  public AddRemberPageUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.activity_title, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.username_et_, "field 'userNameEdit'", EditText.class);
    target.mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEdit'", EditText.class);
    target.fileUploadSwitchButton = finder.findRequiredViewAsType(source, R.id.file_upload_switch_Button, "field 'fileUploadSwitchButton'", SwitchButton.class);
    target.lookbaobiaoSwitchButton = finder.findRequiredViewAsType(source, R.id.lookbaobiao_switch_Button, "field 'lookbaobiaoSwitchButton'", SwitchButton.class);
    target.billapplySwitchButton = finder.findRequiredViewAsType(source, R.id.billapply_switch_Button, "field 'billapplySwitchButton'", SwitchButton.class);
    target.framContact = finder.findRequiredViewAsType(source, R.id.fram_contact, "field 'framContact'", FrameLayout.class);
    target.setMangerSwitchButton = finder.findRequiredViewAsType(source, R.id.setManger_switch_Button, "field 'setMangerSwitchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.userNameEdit = null;
    target.mobileEdit = null;
    target.fileUploadSwitchButton = null;
    target.lookbaobiaoSwitchButton = null;
    target.billapplySwitchButton = null;
    target.framContact = null;
    target.setMangerSwitchButton = null;

    // Dropping the target releases the activity and also marks the binding as cleared for the
    // check above.
    this.target = null;
  }
}
