/*
 * Binds the views of an EmpWorkItem through ButterKnife. The constructor finds each of the five
 * views by id in the source and assigns it straight into the item's fields, and unbind later sets
 * them back to null. Each lookup is a required one, so a layout lacking any of these ids fails at
 * bind time instead of leaving a null field.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.item;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.CircleImageView;

public class EmpWorkItemUnbinder<T extends EmpWorkItem> implements Unbinder {
  protected T target;

  public EmpWorkItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.civIewIcon = finder.findRequiredViewAsType(source, R.id.civ_iew_icon, "field 'civIewIcon'", CircleImageView.class);
    target.tvIewName = finder.findRequiredViewAsType(source, R.id.tv_iew_name, "field 'tvIewName'", TextView.class);
    target.tvIewKhCount = finder.findRequiredViewAsType(source, R.id.tv_iew_kh_count, "field 'tvIewKhCount'", TextView.class);
    target.tvIewPzCount = finder.findRequiredViewAsType(source, R.id.tv_iew_pz_count, "field 'tvIewPzCount'", TextView.class);
    target.tvIewFlCount = finder.findRequiredViewAsType(source, R.id.tv_iew_fl_count, "field 'tvIewFlCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binder can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIewIcon = null;
    target.tvIewName = null;
    target.tvIewKhCount = null;
    target.tvIewPzCount = null;
    target.tvIewFlCount = null;

    this.target = null;
  }
}
