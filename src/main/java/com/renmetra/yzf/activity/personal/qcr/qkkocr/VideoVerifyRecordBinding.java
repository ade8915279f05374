/*
 * Binds a title, a right-side image, a surface view, a start image and a timer text into the
 * recording activity. Clicks on the right image and the start image both go to
 * onViewClicked(View). The activity has to tell them apart by the view it gets. The two clickable
 * views are also kept here so unbind can detach their listeners after it nulls the activity's
 * fields, and a second unbind throws.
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

public class VideoVerifyRecordBinding<T extends VideoVerifyRecordActivity> implements Unbinder {
    protected T target;
    /**
     * Mirrors of the clickable target fields, held so listeners can still be removed once unbind
     * has nulled those fields.
     */
    private View rightImgView;
    private View imageStartView;

    public VideoVerifyRecordBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        // The required lookup throws, quoting this description, if the layout has no view with
        // this id.
        View view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
        rightImgView = view;
        // The debouncing listener ignores clicks until a reset posted to the main thread runs, so
        // a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The surface view gets no listener here; the activity must set up any surface handling
        // itself.
        target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        View view1 = finder.findRequiredView(source, R.id.image_start, "field 'imageStart' and method 'onViewClicked'");
        target.imageStart = finder.castView(view1, R.id.image_start, "field 'imageStart'", ImageView.class);
        imageStartView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recordTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.rightImg = null;
        target.mSurfaceView = null;
        target.imageStart = null;
        target.recordTime = null;

        // Detaching both listeners releases the handlers' captured reference to the activity.
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        imageStartView.setOnClickListener(null);
        imageStartView = null;

        // Clearing target last makes any later unbind fail at the null check.
        this.target = null;
    }
}
