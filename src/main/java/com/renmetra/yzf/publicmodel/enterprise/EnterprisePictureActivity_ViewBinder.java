/*
 * Binding an EnterprisePictureActivity through ButterKnife ends here.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterprisePictureActivity_ViewBinder implements ViewBinder<EnterprisePictureActivity> {
  @Override public Unbinder bind(Finder finder, EnterprisePictureActivity target, Object source) {
    // Each call returns a new unbinder, the one EnterprisePictureActivity keeps for onDestroy.
    return new EnterprisePictureActivityUnbinder<>(target, finder, source);
  }
}
