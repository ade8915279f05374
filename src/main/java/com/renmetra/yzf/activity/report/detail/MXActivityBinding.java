/*
 * Binds three views of an MXActivity. The constructor looks up each id in the given source through
 * the Finder and stores the view in the activity's field; unbind later sets those fields to null.
 * A view that is missing or of the wrong type fails its lookup, and the error names the quoted
 * field.
 */
package com.renmetra.yzf.activity.report.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renmetra.yzf.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MXActivityBinding<T extends MXActivity> implements Unbinder {
    protected T target;

    /**
     * The three lookups run in order, so the first one that fails throws before the later fields
     * are set.
     */
    public MXActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewpager = null;
        target.tabLayout = null;
        target.titleTextView = null;

        this.target = null;
    }
}
