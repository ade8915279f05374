/*
 * Entry point used by Butter Knife for SettingPasswordActivity. bind delegates to bindActivity,
 * which builds the SettingPasswordActivityUnbinder that fills the view fields.
 */
package com.renmetra.yzf.publicmodel.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPasswordActivity_ViewBinder implements ViewBinder<SettingPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPasswordActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, SettingPasswordActivity target, Object source) {
    return new SettingPasswordActivityUnbinder<>(target, finder, source);
  }
}
