/*
 * Looks up the title, surface, start image, timer and read-count views from the given source and
 * stores them in the activity's fields. It also routes clicks on the start image to the activity's
 * onViewClicked. The constructor binds everything once, and unbind clears it all; unbind may run
 * only once.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FaceVerifyRecordBinding<T extends FaceVerifyRecordActivity> implements Unbinder {
    protected T target;
    /**
     * Kept here as well as in target.imageStart because unbind nulls the activity's fields first
     * and still needs this view to detach its listener.
     */
    private View imageStartView;

    public FaceVerifyRecordBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        // A required lookup throws if the id is not found, quoting this description in the
        // message, so a layout missing the view fails at bind time.
        View view = finder.findRequiredView(source, R.id.image_start, "field 'imageStart' and method 'onViewClicked'");
        target.imageStart = finder.castView(view, R.id.image_start, "field 'imageStart'", ImageView.class);
        imageStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recordTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
        target.tvReadNum = finder.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of touching
        // views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.mSurfaceView = null;
        target.imageStart = null;
        target.recordTime = null;
        target.tvReadNum = null;

        // Removing the listener drops the view's hold on the activity, which the click handler
        // captured through the final target.
        imageStartView.setOnClickListener(null);
        imageStartView = null;

        this.target = null;
    }
}
