/*
 * Binds a title view, a read-count view and a start-record text view into the activity. Clicks on
 * the start-record view are sent to the activity's onViewClicked, which takes no argument. unbind
 * nulls the three fields, detaches that one listener and must not be called twice.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class QkkFaceVerifyMainBinding<T extends QkkFaceVerifyMainActivity> implements Unbinder {
    protected T target;
    private View tvStartRecordView;

    public QkkFaceVerifyMainBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.tvReadNum = finder.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
        // The lookup throws if the id is absent, quoting this description, so a layout without the
        // start view fails here.
        View view = finder.findRequiredView(source, R.id.tv_start_record, "field 'tvStartRecord' and method 'onViewClicked'");
        target.tvStartRecord = finder.castView(view, R.id.tv_start_record, "field 'tvStartRecord'", TextView.class);
        tvStartRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because the handler takes no parameter; only
                // this one view ever reaches it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.tvReadNum = null;
        target.tvStartRecord = null;

        // Detaching here releases the handler's captured reference to the activity.
        tvStartRecordView.setOnClickListener(null);
        tvStartRecordView = null;

        this.target = null;
    }
}
