/*
 * Binds a title, a video view, a timer text, a seek bar and three clickable views into the
 * playback activity. Clicks on the record-again text, the start image and the update text all go
 * to onViewClicked(View), which has to tell them apart by the view it gets. Those three views are
 * also kept in this binding so unbind can remove their listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class VideoVerifyPlayingBinding<T extends VideoVerifyPlayingActivity> implements Unbinder {
    protected T target;
    /**
     * Held apart from the target's fields because unbind clears those first and still needs these
     * views to detach listeners.
     */
    private View recordAgainView;
    private View imageStartView;
    private View tvUpdateView;

    public VideoVerifyPlayingBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.video = finder.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
        target.recordTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
        // The raw View is kept for the listener, and castView throws, naming the field, if the
        // view is not a TextView.
        View view = finder.findRequiredView(source, R.id.record_again, "field 'recordAgain' and method 'onViewClicked'");
        target.recordAgain = finder.castView(view, R.id.record_again, "field 'recordAgain'", TextView.class);
        recordAgainView = view;
        // DebouncingOnClickListener swallows further clicks until a reset posted to the main
        // thread runs, so a fast double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.image_start, "field 'imageStart' and method 'onViewClicked'");
        target.imageStart = finder.castView(view1, R.id.image_start, "field 'imageStart'", ImageView.class);
        imageStartView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A third click source goes to the same handler, so onViewClicked must handle three
        // distinct ids from this layout.
        View view2 = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = finder.castView(view2, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        tvUpdateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seek bar is bound without a listener here; any change handling for it is the
        // activity's job.
        target.seekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.video = null;
        target.recordTime = null;
        target.recordAgain = null;
        target.imageStart = null;
        target.tvUpdate = null;
        target.seekbar = null;

        // Removing each listener drops that view's hold on the activity through the captured
        // target.
        recordAgainView.setOnClickListener(null);
        recordAgainView = null;
        imageStartView.setOnClickListener(null);
        imageStartView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;

        this.target = null;
    }
}
