/*
 * Binds the views of DataReverseMainActivity and later releases them. The constructor looks up
 * each of seven ids in source through the Finder, casts the view to the field's type and assigns
 * it to the activity's field. unbind sets those fields and the stored target back to null. Each
 * lookup is required, so the layout must contain every id.
 */
package com.renmetra.yzf.activity.index.reverse_data;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ActivityUnbinder<T extends DataReverseMainActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    protected T target;

    public ActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.rightImageBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightImageBtn'", ImageView.class);
        target.centerImageBtn = finder.findRequiredViewAsType(source, R.id.centerImageBtn, "field 'centerImageBtn'", ImageView.class);
        target.dataReverseListView = finder.findRequiredViewAsType(source, R.id.dataReverseListView, "field 'dataReverseListView'", ListView.class);
        target.offlineReverseBtn = finder.findRequiredViewAsType(source, R.id.offlineReverseBtn, "field 'offlineReverseBtn'", TextView.class);
        target.faceReverseBtn = finder.findRequiredViewAsType(source, R.id.faceReverseBtn, "field 'faceReverseBtn'", TextView.class);
        target.linState = finder.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.rightImageBtn = null;
        target.centerImageBtn = null;
        target.dataReverseListView = null;
        target.offlineReverseBtn = null;
        target.faceReverseBtn = null;
        target.linState = null;

        // Cleared after the fields, so any later unbind call throws instead of running twice.
        this.target = null;
    }
}
