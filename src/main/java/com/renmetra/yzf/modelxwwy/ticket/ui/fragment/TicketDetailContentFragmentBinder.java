/*
 * Binds the views of a TicketDetailContentFragment to its fields, and later clears them. The
 * constructor looks up each view in the source by resource id and assigns it to the matching field
 * on the target. unbind then sets every one of those fields to null and drops the target, so a
 * binder can be unbound only once. Construct it only after the fragment's views exist, and call
 * unbind before the fragment outlives them.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.ticket.MyBinderEditText;
import com.renmetra.yzf.view.ticket.MyScrollView;

/**
 * View bindings of {@link TicketDetailContentFragment}
 */
public class TicketDetailContentFragmentBinder<T extends TicketDetailContentFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    protected T target;

    /**
     * Each Butter Knife findRequiredViewAsType call throws if the id is absent from source or the
     * view is not of the given class; the quoted field text goes into the error message. A layout
     * missing any of these ids therefore fails here, at bind time, rather than with a later
     * NullPointerException on the field.
     */
    public TicketDetailContentFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'",
                TextView.class);
        target.tvDetailChname = finder.findRequiredViewAsType(source, R.id.tv_detail_chname, "field 'tvDetailChname'",
                TextView.class);
        target.tvDetailAddress = finder.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'",
                TextView.class);
        target.tvKhContract = finder.findRequiredViewAsType(source, R.id.tv_kh_contract, "field 'tvKhContract'",
                TextView.class);
        target.tvDetailPhone = finder.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'",
                TextView.class);
        target.rbDetailSm = finder.findRequiredViewAsType(source, R.id.rb_detail_sm, "field 'rbDetailSm'",
                RadioButton.class);
        target.rbDetailKd = finder.findRequiredViewAsType(source, R.id.rb_detail_kd, "field 'rbDetailKd'",
                RadioButton.class);
        target.rgQpfs = finder.findRequiredViewAsType(source, R.id.rg_qpfs, "field 'rgQpfs'", RadioGroup.class);
        target.cbDetailCs = finder.findRequiredViewAsType(source, R.id.cb_detail_cs, "field 'cbDetailCs'",
                CheckBox.class);
        target.cbDetailQk = finder.findRequiredViewAsType(source, R.id.cb_detail_qk, "field 'cbDetailQk'",
                CheckBox.class);
        target.llTopInfo = finder.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'",
                LinearLayout.class);
        target.etTicketCountMove = finder.findRequiredViewAsType(source, R.id.et_ticket_count_move,
                "field 'etTicketCountMove'", MyBinderEditText.class);
        target.etMoneyMove = finder.findRequiredViewAsType(source, R.id.et_money_move, "field 'etMoneyMove'",
                MyBinderEditText.class);
        target.llMove = finder.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
        target.llPjContainer = finder.findRequiredViewAsType(source, R.id.ll_pj_container, "field 'llPjContainer'",
                LinearLayout.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'",
                MyScrollView.class);
        target.etTicketCountFix = finder.findRequiredViewAsType(source, R.id.et_ticket_count_fix,
                "field 'etTicketCountFix'", MyBinderEditText.class);
        target.etMoneyFix = finder.findRequiredViewAsType(source, R.id.et_money_fix, "field 'etMoneyFix'",
                MyBinderEditText.class);
        target.llFix = finder.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the check and all the resets below work on one
        // reference.
        T target = this.target;
        // A second unbind fails fast, because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing each view reference keeps the fragment from holding the old view tree after
        // its views are destroyed. Any view bound in the constructor needs a matching reset line
        // here.
        target.tvCompanyName = null;
        target.tvDetailChname = null;
        target.tvDetailAddress = null;
        target.tvKhContract = null;
        target.tvDetailPhone = null;
        target.rbDetailSm = null;
        target.rbDetailKd = null;
        target.rgQpfs = null;
        target.cbDetailCs = null;
        target.cbDetailQk = null;
        target.llTopInfo = null;
        target.etTicketCountMove = null;
        target.etMoneyMove = null;
        target.llMove = null;
        target.llPjContainer = null;
        target.scrollView = null;
        target.etTicketCountFix = null;
        target.etMoneyFix = null;
        target.llFix = null;

        // Marks this binder as spent, which makes any later unbind call throw.
        this.target = null;
    }

}
