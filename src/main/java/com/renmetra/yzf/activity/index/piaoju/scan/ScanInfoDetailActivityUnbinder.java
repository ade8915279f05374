/*
 * Holds the view bindings for a ScanInfoDetailActivity. The constructor looks up each view by its
 * id through the Finder and writes it into the matching field of the activity. unbind later sets
 * those same fields back to null. The target reference is kept between the two calls and is
 * cleared at the end of unbind, which is how a repeated unbind is detected.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ScanInfoDetailActivityUnbinder<T extends ScanInfoDetailActivity> implements Unbinder {
  protected T target;

  public ScanInfoDetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found in source or the view is not of the
    // given class; the quoted field name identifies the field in that failure.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.kperComNameTv = finder.findRequiredViewAsType(source, R.id.kperComNameTv, "field 'kperComNameTv'", TextView.class);
    target.fplxLayout = finder.findRequiredViewAsType(source, R.id.fplxLayout, "field 'fplxLayout'", LinearLayout.class);
    target.kpfplx_tv = finder.findRequiredViewAsType(source, R.id.kpfplx_tv, "field 'kpfplx_tv'", TextView.class);
    target.kpdate_tv = finder.findRequiredViewAsType(source, R.id.kpdate_tv, "field 'kpdate_tv'", TextView.class);
    target.kpmoney_tv = finder.findRequiredViewAsType(source, R.id.kpmoney_tv, "field 'kpmoney_tv'", TextView.class);
    target.kpcode_tv = finder.findRequiredViewAsType(source, R.id.kpcode_tv, "field 'kpcode_tv'", TextView.class);
    target.fpnum_tv = finder.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnum_tv'", TextView.class);
    // Here the field name differs from the id: jymCodeTv is bound to jym_code_tv, and likewise
    // noTaxMoneyTv and taxTv.
    target.jymCodeTv = finder.findRequiredViewAsType(source, R.id.jym_code_tv, "field 'jymCodeTv'", TextView.class);
    target.noTaxMoneyTv = finder.findRequiredViewAsType(source, R.id.no_tax_money_tv, "field 'noTaxMoneyTv'", TextView.class);
    target.taxTv = finder.findRequiredViewAsType(source, R.id.tax_tv, "field 'taxTv'", TextView.class);
    target.detailLayout = finder.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.kperComNameTv = null;
    target.fplxLayout = null;
    target.kpfplx_tv = null;
    target.kpdate_tv = null;
    target.kpmoney_tv = null;
    target.kpcode_tv = null;
    target.fpnum_tv = null;
    target.jymCodeTv = null;
    target.noTaxMoneyTv = null;
    target.taxTv = null;
    target.detailLayout = null;

    // Dropping the reference lets the activity be garbage collected and marks this binder as used.
    this.target = null;
  }
}
