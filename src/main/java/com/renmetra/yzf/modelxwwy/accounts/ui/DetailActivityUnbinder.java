/*
 * Connects a DetailActivity to its title text and right button. The constructor assigns both
 * fields by id, failing if either view is missing, and routes clicks on the right button to
 * onRightButton through a debouncing listener. unbind clears the fields and that listener and may
 * run only once.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui;

import com.renmetra.yzf.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class DetailActivityUnbinder<T extends DetailActivity>
        implements Unbinder {

    protected T target;
    private View rootView;

    public DetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.titleTv = finder.findRequiredViewAsType(source, R.id.common_title_tv, "field 'titleTv'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.common_right_tv, "field 'rightBtn' and method 'onRightButton'");
        target.rightBtn = finder.castView(view, R.id.common_right_tv, "field 'rightBtn'", TextView.class);
        // The right button is kept so unbind can remove the listener set on it.
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButton(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, since the first one already cleared target and rootView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTv = null;
        target.rightBtn = null;
        rootView.setOnClickListener(null);
        rootView = null;
        this.target = null;
    }

}
