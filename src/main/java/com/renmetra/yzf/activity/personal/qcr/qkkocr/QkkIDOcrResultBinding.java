/*
 * Fills eight fields of the result activity from the source: five text views for name, id number,
 * nation, time and title, two image views and an ok text view. No click listeners are attached, so
 * the binding keeps no view references of its own. unbind therefore only nulls these fields and
 * then target.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class QkkIDOcrResultBinding<T extends QkkIDOcrResultActivity> implements Unbinder {
    protected T target;

    /**
     * target is not final here because no anonymous listener captures it.
     */
    public QkkIDOcrResultBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws with the quoted description if the id is missing or holds a view of
        // the wrong type.
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.tvResultName = finder.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
        target.tvResultIdnum = finder.findRequiredViewAsType(source, R.id.tv_result_idnum, "field 'tvResultIdnum'", TextView.class);
        target.tvResultNation = finder.findRequiredViewAsType(source, R.id.tv_result_nation, "field 'tvResultNation'", TextView.class);
        target.tvResultTime = finder.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
        target.imageResultFace = finder.findRequiredViewAsType(source, R.id.image_result_face, "field 'imageResultFace'", ImageView.class);
        target.imageResultBack = finder.findRequiredViewAsType(source, R.id.image_result_back, "field 'imageResultBack'", ImageView.class);
        // tvResultOk is bound only as a field; any click behaviour for it has to be set up by the
        // activity.
        target.tvResultOk = finder.findRequiredViewAsType(source, R.id.tv_result_ok, "field 'tvResultOk'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.tvResultName = null;
        target.tvResultIdnum = null;
        target.tvResultNation = null;
        target.tvResultTime = null;
        target.imageResultFace = null;
        target.imageResultBack = null;
        target.tvResultOk = null;

        this.target = null;
    }
}
