/*
 * Binds three views from the layout onto fields of a ChooseAddressActivity and clears them again.
 * The constructor does every lookup at once, and unbind can run only once.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ChooseAddressActivityUnbinder<T extends ChooseAddressActivity> implements Unbinder {
    protected T target;

    public ChooseAddressActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.commitBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'commitBtn'", TextView.class);
        target.cityArealistView = finder.findRequiredViewAsType(source, R.id.cityareaListView, "field 'cityArealistView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here because the first one nulled target, so clearing happens
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTv = null;
        target.commitBtn = null;
        target.cityArealistView = null;

        this.target = null;
    }
}
