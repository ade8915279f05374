/*
 * Binds a title, two image views, two frame layouts and a text view into the activity. Clicks on
 * both frames and on the text view all go to the same onViewClicked(View), so that handler must
 * tell them apart by the view it gets. The three clickable views are also held in this binding, so
 * unbind can still detach their listeners after it nulls the activity's fields. Binding happens
 * once in the constructor, and a second unbind throws.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class IdCardUpdataBinding<T extends IdCardUpdataActivity> implements Unbinder {
    protected T target;
    /**
     * These mirror the clickable target fields and exist only so unbind can clear listeners after
     * those fields are set to null.
     */
    private View frontFrameView;
    private View frontBackView;
    private View tvUpdataView;

    public IdCardUpdataBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.imageFront = finder.findRequiredViewAsType(source, R.id.image_front, "field 'imageFront'", ImageView.class);
        View view = finder.findRequiredView(source, R.id.front_frame, "field 'frontFrame' and method 'onViewClicked'");
        // The raw View was kept for the listener, and this cast throws, naming the field, if the
        // id refers to something other than a FrameLayout.
        target.frontFrame = finder.castView(view, R.id.front_frame, "field 'frontFrame'", FrameLayout.class);
        frontFrameView = view;
        // DebouncingOnClickListener ignores further clicks until it posts a reset to the main
        // thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageBack = finder.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        View view1 = finder.findRequiredView(source, R.id.front_back, "field 'frontBack' and method 'onViewClicked'");
        target.frontBack = finder.castView(view1, R.id.front_back, "field 'frontBack'", FrameLayout.class);
        frontBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A third click source feeds the same handler, so onViewClicked sees three possible views
        // from this screen.
        View view2 = finder.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata' and method 'onViewClicked'");
        target.tvUpdata = finder.castView(view2, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
        tvUpdataView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails on a repeated unbind, since target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.imageFront = null;
        target.frontFrame = null;
        target.imageBack = null;
        target.frontBack = null;
        target.tvUpdata = null;

        // Each stored view is detached and then released, so no view still points back at the
        // activity after unbind.
        frontFrameView.setOnClickListener(null);
        frontFrameView = null;
        frontBackView.setOnClickListener(null);
        frontBackView = null;
        tvUpdataView.setOnClickListener(null);
        tvUpdataView = null;

        this.target = null;
    }
}
