/*
 * Connects the views of an OrgEvaluateNewActivity to its fields and later clears them, following
 * the Butter Knife Unbinder contract. The constructor looks up eleven views in source through the
 * Finder and stores each in a field of target, and unbind sets those same fields and the held
 * target to null. Binding has to happen after the layout holding these ids exists, and unbind can
 * run only once per instance.
 */
package com.renmetra.yzf.activity.index.org;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.LGridView;

public class OrgEvaluateNewViewUnbinder<T extends OrgEvaluateNewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value is what marks the bindings as
     * cleared.
     */
    protected T target;

    public OrgEvaluateNewViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name only labels that error. This one and the next use
        // literal ids rather than R.id constants, so they must equal the ids of the views in the
        // inflated layout.
        target.titletv = finder.findRequiredViewAsType(source, 2131297968, "field \'titletv\'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, 2131297742, "field \'rightBtn\'", TextView.class);
        target.selectDateBtn = finder.findRequiredViewAsType(source, R.id.selectDateTv, "field \'selectDateBtn\'", TextView.class);
        target.dzjgFuwuLogoIv = finder.findRequiredViewAsType(source, R.id.dzjg_logo_Iv, "field \'dzjgFuwuLogoIv\'", CircleImageView.class);
        target.dzjgNameTv = finder.findRequiredViewAsType(source, R.id.dzjgNameTv, "field \'dzjgNameTv\'", TextView.class);
        target.evaluateGridview = finder.findRequiredViewAsType(source, R.id.evaluateGridview, "field \'evaluateGridview\'", LGridView.class);
        target.orgRatingBar1 = finder.findRequiredViewAsType(source, R.id.orgRatingBar1, "field \'orgRatingBar1\'", RatingBar.class);
        target.orgRatingBar2 = finder.findRequiredViewAsType(source, R.id.orgRatingBar2, "field \'orgRatingBar2\'", RatingBar.class);
        target.orgRatingBar3 = finder.findRequiredViewAsType(source, R.id.orgRatingBar3, "field \'orgRatingBar3\'", RatingBar.class);
        target.orgRatingBar4 = finder.findRequiredViewAsType(source, R.id.orgRatingBar4, "field \'orgRatingBar4\'", RatingBar.class);
        target.evaluateEdit = finder.findRequiredViewAsType(source, R.id.evaluateEdit, "field \'evaluateEdit\'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds null here and throws instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titletv = null;
            target.rightBtn = null;
            target.selectDateBtn = null;
            target.dzjgFuwuLogoIv = null;
            target.dzjgNameTv = null;
            target.evaluateGridview = null;
            target.orgRatingBar1 = null;
            target.orgRatingBar2 = null;
            target.orgRatingBar3 = null;
            target.orgRatingBar4 = null;
            target.evaluateEdit = null;
            // Cleared last, after every view field, so a repeated unbind hits the check above.
            this.target = null;
        }
    }
}
