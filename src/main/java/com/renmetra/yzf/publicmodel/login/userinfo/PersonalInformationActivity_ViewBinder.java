/*
 * Binds a PersonalInformationActivity by constructing its unbinder, which does all view lookup and
 * listener wiring, and returns it so the bindings can be cleared later.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class PersonalInformationActivity_ViewBinder implements ViewBinder<PersonalInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInformationActivity target, Object source) {
    return new PersonalInformationActivityUnbinder<>(target, finder, source);
  }

}
