/*
 * Assigns ProblemDetailsActivity's five bound view fields from its layout and clears them again on
 * unbind. Every lookup is required, so a missing id or a wrong view type fails as soon as the
 * binding is built. This screen has no click bindings, so unbind only nulls the target and the
 * fields.
 */
package com.garvavia.nagezdriver.featuresV2.problemsLog.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ProblemDetailsActivity_ViewBinding implements Unbinder {
    private ProblemDetailsActivity target;

    @UiThread
    public ProblemDetailsActivity_ViewBinding(ProblemDetailsActivity target) {
        // Binds against the window's decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemDetailsActivity_ViewBinding(ProblemDetailsActivity target, View source) {
        this.target = target;

        target.tvProblemDetails = Utils.findRequiredViewAsType(source, R.id.tvProblemDetails, "field 'tvProblemDetails'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvAdminReplay = Utils.findRequiredViewAsType(source, R.id.tvAdminReplay, "field 'tvAdminReplay'", TextView.class);
        // viewReplay is kept as a plain View because only its visibility is changed.
        target.viewReplay = Utils.findRequiredView(source, R.id.viewReplay, "field 'viewReplay'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvProblemDetails = null;
        target.tvOrderName = null;
        target.tvOrderNumber = null;
        target.tvAdminReplay = null;
        target.viewReplay = null;
    }
}
