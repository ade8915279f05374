/*
 * Looks up every view field of FpcyDetailActivity in the source and casts each one to its type;
 * construction fails if any view is missing. It also wires the help icon to the activity's onClick
 * through a debouncing listener. Unbind nulls all the fields, then detaches that listener, then
 * clears target, so a second unbind throws IllegalStateException. The ids bound here follow the
 * activity's @BindView fields one for one; a view field left out here would stay null when this
 * binder is the one used.
 */
package com.renmetra.yzf.activity.index.fpcy.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FpcyDetailActivityBinder<T extends FpcyDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivShowHelp because unbind nulls that field before it clears this
     * view's click listener.
     */
    private View helpView;

    public FpcyDetailActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Each description string names the field. Finder puts it into the exception it throws
        // when a view is missing or has the wrong type.
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.tvFplx = finder.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
        target.tvFpdm = finder.findRequiredViewAsType(source, R.id.tv_fpdm, "field 'tvFpdm'", TextView.class);
        target.tvFphm = finder.findRequiredViewAsType(source, R.id.tv_fphm, "field 'tvFphm'", TextView.class);
        target.tvFpdate = finder.findRequiredViewAsType(source, R.id.tv_fpdate, "field 'tvFpdate'", TextView.class);
        target.tvJym = finder.findRequiredViewAsType(source, R.id.tv_jym, "field 'tvJym'", TextView.class);
        target.tvJe = finder.findRequiredViewAsType(source, R.id.tv_je, "field 'tvJe'", TextView.class);
        target.tvSe = finder.findRequiredViewAsType(source, R.id.tv_se, "field 'tvSe'", TextView.class);
        target.tvJshj = finder.findRequiredViewAsType(source, R.id.tv_jshj, "field 'tvJshj'", TextView.class);
        target.tvBuyName = finder.findRequiredViewAsType(source, R.id.tv_buy_name, "field 'tvBuyName'", TextView.class);
        target.tvBuyNsrsbh = finder.findRequiredViewAsType(source, R.id.tv_buy_nsrsbh, "field 'tvBuyNsrsbh'", TextView.class);
        target.tvSalesName = finder.findRequiredViewAsType(source, R.id.tv_sales_name, "field 'tvSalesName'", TextView.class);
        target.tvSalesNsrsbh = finder.findRequiredViewAsType(source, R.id.tv_sales_nsrsbh, "field 'tvSalesNsrsbh'", TextView.class);
        target.tvFpcyTips = finder.findRequiredViewAsType(source, R.id.tv_fpcy_tips, "field 'tvFpcyTips'", TextView.class);
        View view;
        // Found as a plain View first, so one reference serves the cast field, the listener and
        // helpView. Its description names the onClick method as well, because this view also
        // carries the click binding.
        view = finder.findRequiredView(source, R.id.iv_show_help, "field 'ivShowHelp' and method 'onClick'");
        target.ivShowHelp = finder.castView(view, R.id.iv_show_help, "field 'ivShowHelp'", ImageView.class);
        helpView = view;
        // The listener captures target, so the help icon holds the activity until unbind clears
        // the listener. Debouncing drops a click that follows another at once, so quick taps open
        // one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.slContainerDetailAll = finder.findRequiredViewAsType(source, R.id.sl_container_detail_all, "field 'slContainerDetailAll'", ScrollView.class);
        target.itemAcountStates = finder.findRequiredViewAsType(source, R.id.item_acount_states, "field 'itemAcountStates'", TextView.class);
        target.frameStateBg = finder.findRequiredViewAsType(source, R.id.frame_state_bg, "field 'frameStateBg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTextView = null;
        target.rightBtn = null;
        target.tvFplx = null;
        target.tvFpdm = null;
        target.tvFphm = null;
        target.tvFpdate = null;
        target.tvJym = null;
        target.tvJe = null;
        target.tvSe = null;
        target.tvJshj = null;
        target.tvBuyName = null;
        target.tvBuyNsrsbh = null;
        target.tvSalesName = null;
        target.tvSalesNsrsbh = null;
        target.tvFpcyTips = null;
        target.ivShowHelp = null;
        target.slContainerDetailAll = null;
        target.itemAcountStates = null;
        target.frameStateBg = null;

        // Detaching the listener releases the reference the anonymous listener holds to the
        // activity, which nulling the fields alone would leave in place.
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
