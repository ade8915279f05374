/*
 * Connects the view fields of a HistoryListItem to views found in a source and later releases
 * them. The constructor looks up each of the eleven ids through the Finder and stores the cast
 * view in the matching field, so the item is fully bound once construction returns. unbind sets
 * the same fields back to null and can be called only once.
 */
package com.renmetra.yzf.activity.index.fpcy.list;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class HistoryListItemUnbinder<T extends HistoryListItem> implements Unbinder {

    /**
     * Set to null by unbind; that is how a second unbind call is detected.
     */
    protected T target;

    public HistoryListItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name is the
        // description used in the error when it does not.
        target.itemIvImg = finder.findRequiredViewAsType(source, R.id.item_iv_img, "field 'itemIvImg'", ImageView.class);
        target.itemTvFpCodeName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_name, "field 'itemTvFpCodeName'", TextView.class);
        target.itemTvFpCodeValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_value, "field 'itemTvFpCodeValue'", TextView.class);
        target.itemTvFpNumberName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_name, "field 'itemTvFpNumberName'", TextView.class);
        target.itemTvFpNumberValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_value, "field 'itemTvFpNumberValue'", TextView.class);
        target.itemTvKpMoneyName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_name, "field 'itemTvKpMoneyName'", TextView.class);
        target.itemTvKpMoneyValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_value, "field 'itemTvKpMoneyValue'", TextView.class);
        target.itemTvKpDateName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_name, "field 'itemTvKpDateName'", TextView.class);
        target.itemTvKpDateValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_value, "field 'itemTvKpDateValue'", TextView.class);
        target.itemAcountStates = finder.findRequiredViewAsType(source, R.id.item_acount_states, "field 'itemAcountStates'", TextView.class);
        target.frameStateBg = finder.findRequiredViewAsType(source, R.id.frame_state_bg, "field 'frameStateBg'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.itemIvImg = null;
        target.itemTvFpCodeName = null;
        target.itemTvFpCodeValue = null;
        target.itemTvFpNumberName = null;
        target.itemTvFpNumberValue = null;
        target.itemTvKpMoneyName = null;
        target.itemTvKpMoneyValue = null;
        target.itemTvKpDateName = null;
        target.itemTvKpDateValue = null;
        target.itemAcountStates = null;
        target.frameStateBg = null;


        this.target = null;
    }

}
