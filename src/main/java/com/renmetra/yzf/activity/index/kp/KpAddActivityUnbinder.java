/*
 * Connects the activity's view fields to its layout for ButterKnife. The constructor looks up each
 * of 17 ids through the Finder and assigns the result, and unbind sets the same 17 fields back to
 * null. findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must hold every id with the declared class. Each instance unbinds once: target is cleared at the
 * end of unbind, and a second call throws.
 */
package com.renmetra.yzf.activity.index.kp;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LListView;

public class KpAddActivityUnbinder<T extends KpAddActivity> implements Unbinder {
    /**
     * Activity whose fields this instance fills; it becomes null once unbind has run.
     */
    protected T target;

    /**
     * source is what the Finder searches and is passed unchanged to every lookup; the quoted text
     * names the field in any error message.
     */
    public KpAddActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
        target.KpCompanyNameTv = finder.findRequiredViewAsType(source, R.id.KpCompanyNameTv, "field 'KpCompanyNameTv'", TextView.class);
        target.companyInfoPanel = finder.findRequiredViewAsType(source, R.id.companyInfoPanel, "field 'companyInfoPanel'", LinearLayout.class);
        target.kpCompShuihaoTv = finder.findRequiredViewAsType(source, R.id.kp_c_shuihao_tv, "field 'kpCompShuihaoTv'", TextView.class);
        target.kpCompAddressTv = finder.findRequiredViewAsType(source, R.id.kp_comp_address_tv, "field 'kpCompAddressTv'", TextView.class);
        target.kpCompMobileTv = finder.findRequiredViewAsType(source, R.id.kp_compa_mobile_tv, "field 'kpCompMobileTv'", TextView.class);
        target.kpCompKaiHuHangTv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuhang_tv, "field 'kpCompKaiHuHangTv'", TextView.class);
        target.kpCompAccountTv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuaccount_tv, "field 'kpCompAccountTv'", TextView.class);
        target.kpaddLayout = finder.findRequiredViewAsType(source, R.id.kpaddLayout, "field 'kpaddLayout'", LinearLayout.class);
        target.kptypeRadioGroup = finder.findRequiredViewAsType(source, R.id.kpTypeRadioGroup, "field 'kptypeRadioGroup'", RadioGroup.class);
        target.kpAddBtn = finder.findRequiredViewAsType(source, R.id.kpAddBtn, "field 'kpAddBtn'", TextView.class);
        target.addGoodsLayout = finder.findRequiredViewAsType(source, R.id.add_goods_layout, "field 'addGoodsLayout'", RelativeLayout.class);
        target.goodslListView = finder.findRequiredViewAsType(source, R.id.lListView, "field 'goodslListView'", LListView.class);
        target.kpAddRemarkEdit = finder.findRequiredViewAsType(source, R.id.kpAddRemarkEdit, "field 'kpAddRemarkEdit'", EditText.class);
        target.jshjTv = finder.findRequiredViewAsType(source, R.id.jshjTv, "field 'jshjTv'", TextView.class);
        target.jehjTv = finder.findRequiredViewAsType(source, R.id.jehjTv, "field 'jehjTv'", TextView.class);
        target.sehjTv = finder.findRequiredViewAsType(source, R.id.sehjTv, "field 'sehjTv'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, because target is set to null at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same fields the constructor assigned, so the activity no longer refers to
        // these views after unbinding.
        target.titleTextView = null;
        target.KpCompanyNameTv = null;
        target.companyInfoPanel = null;
        target.kpCompShuihaoTv = null;
        target.kpCompAddressTv = null;
        target.kpCompMobileTv = null;
        target.kpCompKaiHuHangTv = null;
        target.kpCompAccountTv = null;
        target.kpaddLayout = null;
        target.kptypeRadioGroup = null;
        target.kpAddBtn = null;
        target.addGoodsLayout = null;
        target.goodslListView = null;
        target.kpAddRemarkEdit = null;
        target.jshjTv = null;
        target.jehjTv = null;
        target.sehjTv = null;

        this.target = null;
    }
}
