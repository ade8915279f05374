/*
 * Assigns BillReverseListActivity's four view fields and routes clicks on the year row to
 * selectYear, then undoes both in unbind. The year row is kept in its own field only so unbind can
 * remove that listener, which would otherwise keep referring to target after the fields are
 * cleared.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class ListActivityUnbinder<T extends BillReverseListActivity> implements Unbinder {

    protected T target;

    private View yearRow;

    public ListActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.timeTv = finder.findRequiredViewAsType(source, R.id.time_selectBtn, "field 'timeTv'", TextView.class);
        target.billReverseLayout = finder.findRequiredViewAsType(source, R.id.billReverseLayout, "field 'billReverseLayout'", LinearLayout.class);
        target.pullRefreshListView = finder.findRequiredViewAsType(source, R.id.pullRefreshListView, "field 'pullRefreshListView'", PullRefreshListView.class);

        View view;
        view = finder.findRequiredView(source, R.id.rl_report_time, "method 'selectYear'");
        yearRow = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap calls selectYear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectYear();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.timeTv = null;
        target.billReverseLayout = null;
        target.pullRefreshListView = null;

        yearRow.setOnClickListener(null);
        yearRow = null;

        this.target = null;

    }
}
