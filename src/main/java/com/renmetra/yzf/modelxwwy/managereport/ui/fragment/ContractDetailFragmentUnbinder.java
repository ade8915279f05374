/*
 * Binds and clears the contract fragment's view fields. The constructor looks up each of the
 * eleven TextViews in the given source by resource id and assigns it to the matching field on the
 * target. unbind nulls those same fields so the fragment no longer holds its views. Adding a bound
 * field means adding it in both places.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ContractDetailFragmentUnbinder<T extends ContractDetailFragment> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if a view is missing or of another type, and the quoted field
     * name is used in that failure message.
     */
    public ContractDetailFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.tvContractDetailQddate = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_qddate, "field 'tvContractDetailQddate'", TextView.class);
        target.tvContractBm = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_contractbm, "field 'tvContractBm'", TextView.class);
        target.tvContractDetailStartdate = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_startdate, "field 'tvContractDetailStartdate'", TextView.class);
        target.tvContractDetailAllmoney = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_allmoney, "field 'tvContractDetailAllmoney'", TextView.class);
        target.tvContractDetailHtyh = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_htyh, "field 'tvContractDetailHtyh'", TextView.class);
        target.tvContractDetailHkall = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_hkall, "field 'tvContractDetailHkall'", TextView.class);
        target.tvContractDetailHkyh = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_hkyh, "field 'tvContractDetailHkyh'", TextView.class);
        target.tvContractDetailQkall = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_qkall, "field 'tvContractDetailQkall'", TextView.class);
        target.tvContractDetailWritedate = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_writedate, "field 'tvContractDetailWritedate'", TextView.class);
        target.tv_contract_detail_type = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_type, "field 'tv_contract_detail_type'", TextView.class);
        target.tv_contract_detail_unduerece = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_unduerece, "field 'tv_contract_detail_unduerece'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the fields can be cleared through it after the
        // instance field is reset.
        T target = this.target;
        // A second call to unbind finds the target already null and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContractDetailQddate = null;
        target.tvContractBm = null;
        target.tvContractDetailStartdate = null;
        target.tvContractDetailAllmoney = null;
        target.tvContractDetailHtyh = null;
        target.tvContractDetailHkall = null;
        target.tvContractDetailHkyh = null;
        target.tvContractDetailQkall = null;
        target.tvContractDetailWritedate = null;
        target.tv_contract_detail_type = null;
        target.tv_contract_detail_unduerece = null;
        // Dropping the target marks this unbinder as spent, which is what the null check above
        // relies on.
        this.target = null;
    }
}
