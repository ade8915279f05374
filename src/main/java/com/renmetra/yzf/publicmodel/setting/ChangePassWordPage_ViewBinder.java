/*
 * Entry point used by Butter Knife for ChangePassWordPage. bind delegates to bindPage, which
 * builds the ChangePassWordPageUnbinder that fills the view fields.
 */
package com.renmetra.yzf.publicmodel.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePassWordPage_ViewBinder implements ViewBinder<ChangePassWordPage> {
  @Override
  public Unbinder bind(Finder finder, ChangePassWordPage target, Object source) {
    return bindPage(finder, target, source);
  }

  public Unbinder bindPage(Finder finder, ChangePassWordPage target, Object source) {
    return new ChangePassWordPageUnbinder<>(target, finder, source);
  }
}
