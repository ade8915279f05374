/*
 * Implements ButterKnife's Unbinder for ChargeDetailFragment. The constructor finds each of the
 * fourteen TextViews in the given source through the Finder and assigns them to the fragment's
 * package-level fields. unbind sets those fields back to null and drops the target, so it can
 * succeed only once. ChargeDetailFragment_ViewBinder creates instances.
 */
package com.renmetra.yzf.modelxwwy.charge.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ChargeDetailFragmentUnbinder<T extends ChargeDetailFragment> implements Unbinder {

    /**
     * Non-null while bindings are live; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * source is the fragment's root view handed to the Finder; the lookups run once, here, when
     * the binder is created.
     */
    public ChargeDetailFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or not a TextView, and the quoted
        // field text is used in that error message. Renaming a fragment field means changing both
        // the assignment and this text.
        target.chargeDetailKhbm = finder.findRequiredViewAsType(source, R.id.charge_detail_khbm, "field 'chargeDetailKhbm'", TextView.class);
        target.chargeDetailVbc1 = finder.findRequiredViewAsType(source, R.id.charge_detail_vbc1, "field 'chargeDetailVbc1'", TextView.class);
        target.chargeDetailKhmc = finder.findRequiredViewAsType(source, R.id.charge_detail_khmc, "field 'chargeDetailKhmc'", TextView.class);
        target.chargeDetailSfrq = finder.findRequiredViewAsType(source, R.id.charge_detail_sfrq, "field 'chargeDetailSfrq'", TextView.class);
        target.chargeDetailSjsk = finder.findRequiredViewAsType(source, R.id.charge_detail_sjsk, "field 'chargeDetailSjsk'", TextView.class);
        target.chargeDetailJbr = finder.findRequiredViewAsType(source, R.id.charge_detail_jbr, "field 'chargeDetailJbr'", TextView.class);
        target.chargeDetailYfhx = finder.findRequiredViewAsType(source, R.id.charge_detail_yfhx, "field 'chargeDetailYfhx'", TextView.class);
        target.chargeDetailBcyh = finder.findRequiredViewAsType(source, R.id.charge_detail_bcyh, "field 'chargeDetailBcyh'", TextView.class);
        target.chargeDetailNyumny = finder.findRequiredViewAsType(source, R.id.charge_detail_nyumny, "field 'chargeDetailNyumny'", TextView.class);
        target.chargeDetailZjskTv = finder.findRequiredViewAsType(source, R.id.charge_detail_zjsk, "field 'chargeDetailZjskTv'", TextView.class);
        target.chargeDetailHtsk = finder.findRequiredViewAsType(source, R.id.charge_detail_htsk, "field 'chargeDetailHtsk'", TextView.class);
        target.chargeDetailDsK = finder.findRequiredViewAsType(source, R.id.charge_detail_dsk, "field 'chargeDetailDsK'", TextView.class);
        target.chargeDetailDescribe = finder.findRequiredViewAsType(source, R.id.charge_detail_describe, "field 'chargeDetailDescribe'", TextView.class);
        target.chargeDetailMethod = finder.findRequiredViewAsType(source, R.id.charge_detail_method, "field 'chargeDetailMethod'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the fields lets the views be collected when the fragment outlives its view.
        target.chargeDetailKhbm = null;
        target.chargeDetailVbc1 = null;
        target.chargeDetailKhmc = null;
        target.chargeDetailSfrq = null;
        target.chargeDetailSjsk = null;
        target.chargeDetailJbr = null;
        target.chargeDetailYfhx = null;
        target.chargeDetailBcyh = null;
        target.chargeDetailNyumny = null;
        target.chargeDetailZjskTv = null;
        target.chargeDetailHtsk = null;
        target.chargeDetailDsK = null;
        target.chargeDetailDescribe = null;
        target.chargeDetailMethod = null;
        // The reference to the fragment is dropped last, after every field has been cleared.
        this.target = null;
    }
}
