/*
 * Assigns BillReverseDetailActivity's eight annotated view fields from views found in source, and
 * clears them again. The constructor does every lookup at once, so a missing view or a view of
 * another type fails the binding before the activity touches the fields. unbind nulls each field
 * and then drops target, and that null target is what makes a second unbind throw.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LListView;

public class DetailActivityUnbinder<T extends BillReverseDetailActivity> implements Unbinder{
    /**
     * Non-null from construction until the first unbind.
     */
    protected T target;

    public DetailActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The quoted description names the field in the error raised when the id is absent or the
        // view has a different type.
        target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.billRevDetailLayout = finder.findRequiredViewAsType(source, R.id.billRevDetailLayout, "field 'billRevDetailLayout'", LinearLayout.class);
        target.detailLayout = finder.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        target.billRevScrollView = finder.findRequiredViewAsType(source, R.id.billRevScrollView, "field 'billRevScrollView'", ScrollView.class);
        target.billInfoQjTv = finder.findRequiredViewAsType(source, R.id.billInfoQjTv, "field 'billInfoQjTv'", TextView.class);
        target.billInfoCountsTv = finder.findRequiredViewAsType(source, R.id.billInfoCountsTv, "field 'billInfoCountsTv'", TextView.class);
        target.billInfoTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.billInfoTotalMoneyTv, "field 'billInfoTotalMoneyTv'", TextView.class);
        target.mListView = finder.findRequiredViewAsType(source, R.id.lListView, "field 'mListView'", LListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleTv = null;
            target.billRevDetailLayout = null;
            target.detailLayout = null;
            target.billRevScrollView = null;
            target.billInfoQjTv = null;
            target.billInfoCountsTv = null;
            target.billInfoTotalMoneyTv = null;
            target.mListView = null;
            this.target = null;
        }
    }
}
