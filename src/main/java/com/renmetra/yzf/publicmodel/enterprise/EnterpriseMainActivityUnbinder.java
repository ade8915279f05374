/*
 * Wires an EnterpriseMainActivity to its layout by filling twenty-two view fields from resource
 * ids. Three views, the two LinearLayout tabs and the picture link, get debounced click listeners
 * that all forward to the single onViewClicked method with the clicked view. The clickable views
 * are also kept in this binder's own fields so unbind can detach their listeners. Once unbind has
 * run, calling it again throws.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class EnterpriseMainActivityUnbinder<T extends EnterpriseMainActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the three views that received click listeners and exist so unbind can remove
     * those listeners. lookPictureView has no matching activity field.
     */
    private View jbBtnView;
    private View kpBtnView;
    private View lookPictureView;

    public EnterpriseMainActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
        target.tvJbTab = finder.findRequiredViewAsType(source, R.id.tv_jb_tab, "field 'tvJbTab'", TextView.class);
        target.tvJbLine = finder.findRequiredViewAsType(source, R.id.tv_jb_line, "field 'tvJbLine'", TextView.class);

        // The untyped view is fetched first so that one object can be cast into the LinearLayout
        // field and also carry the listener. The description names both uses for the error if the
        // id is missing.
        view = finder.findRequiredView(source, R.id.lin_jiben_btn, "field 'linJibenBtn' and method 'onViewClicked'");
        target.linJibenBtn = finder.castView(view, R.id.lin_jiben_btn, "field 'linJibenBtn'", LinearLayout.class);
        jbBtnView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is
        // released, so a fast double tap reaches onViewClicked once. The anonymous class captures
        // the constructor's target parameter rather than this.target, so it keeps a reference to
        // the activity until the listener is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvKpTab = finder.findRequiredViewAsType(source, R.id.tv_kp_tab, "field 'tvKpTab'", TextView.class);
        target.tvKpLine = finder.findRequiredViewAsType(source, R.id.tv_kp_line, "field 'tvKpLine'", TextView.class);


        // This follows the same pattern as the first tab: the view is cast into linKpBtn, kept raw
        // for unbind, and its clicks are forwarded to onViewClicked.
        view = finder.findRequiredView(source, R.id.lin_kp_btn, "field 'linKpBtn' and method 'onViewClicked'");
        target.linKpBtn = finder.castView(view, R.id.lin_kp_btn, "field 'linKpBtn'", LinearLayout.class);
        kpBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        target.tvJcName = finder.findRequiredViewAsType(source, R.id.tv_jc_name, "field 'tvJcName'", TextView.class);
        target.tvJcEmile = finder.findRequiredViewAsType(source, R.id.tv_jc_emile, "field 'tvJcEmile'", TextView.class);
        target.tvJcPhone = finder.findRequiredViewAsType(source, R.id.tv_jc_phone, "field 'tvJcPhone'", TextView.class);
        target.tvJcCode = finder.findRequiredViewAsType(source, R.id.tv_jc_code, "field 'tvJcCode'", TextView.class);
        target.linJc = finder.findRequiredViewAsType(source, R.id.lin_jc, "field 'linJc'", LinearLayout.class);
        target.tvKpCompanyname = finder.findRequiredViewAsType(source, R.id.tv_kp_companyname, "field 'tvKpCompanyname'", TextView.class);
        target.tvKpOnlyCode = finder.findRequiredViewAsType(source, R.id.tv_kp_only_code, "field 'tvKpOnlyCode'", TextView.class);
        target.tvKpFrName = finder.findRequiredViewAsType(source, R.id.tv_kp_fr_name, "field 'tvKpFrName'", TextView.class);
        target.tvKpChannel = finder.findRequiredViewAsType(source, R.id.tv_kp_channel, "field 'tvKpChannel'", TextView.class);
        target.tvKpGsxz = finder.findRequiredViewAsType(source, R.id.tv_kp_gsxz, "field 'tvKpGsxz'", TextView.class);
        target.tvKpQuyu = finder.findRequiredViewAsType(source, R.id.tv_kp_quyu, "field 'tvKpQuyu'", TextView.class);
        target.tvKpAddress = finder.findRequiredViewAsType(source, R.id.tv_kp_address, "field 'tvKpAddress'", TextView.class);
        target.tvKpKankname = finder.findRequiredViewAsType(source, R.id.tv_kp_kankname, "field 'tvKpKankname'", TextView.class);
        target.tvKpBankid = finder.findRequiredViewAsType(source, R.id.tv_kp_bankid, "field 'tvKpBankid'", TextView.class);
        target.linKp = finder.findRequiredViewAsType(source, R.id.lin_kp, "field 'linKp'", LinearLayout.class);

        // This view gets only a listener and no activity field, so findRequiredView is enough and
        // no cast is needed.
        lookPictureView = finder.findRequiredView(source, R.id.tv_look_picture, "method 'onViewClicked'");
        lookPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a repeat call throws here instead of reaching the
        // listener views, whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTextView = null;
        target.tvJbTab = null;
        target.tvJbLine = null;
        target.linJibenBtn = null;
        target.tvKpTab = null;
        target.tvKpLine = null;
        target.linKpBtn = null;
        target.tvJcName = null;
        target.tvJcEmile = null;
        target.tvJcPhone = null;
        target.tvJcCode = null;
        target.linJc = null;
        target.tvKpCompanyname = null;
        target.tvKpOnlyCode = null;
        target.tvKpFrName = null;
        target.tvKpChannel = null;
        target.tvKpGsxz = null;
        target.tvKpQuyu = null;
        target.tvKpAddress = null;
        target.tvKpKankname = null;
        target.tvKpBankid = null;
        target.linKp = null;

        // The listeners are removed because each one holds the activity through its captured
        // target. The view references are then dropped so the binder holds nothing after unbind.
        jbBtnView.setOnClickListener(null);
        jbBtnView = null;
        kpBtnView.setOnClickListener(null);
        kpBtnView = null;
        lookPictureView.setOnClickListener(null);
        lookPictureView = null;

        this.target = null;
    }
}
