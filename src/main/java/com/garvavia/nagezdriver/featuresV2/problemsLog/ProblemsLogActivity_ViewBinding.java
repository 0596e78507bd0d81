/*
 * Connects ProblemsLogActivity's annotated view fields and click handlers to its layout, and
 * undoes that on unbind. The constructor finds each required view by id and assigns it to the
 * target's field. For the two tab views it also installs debounced listeners that call
 * onInReviewClicked and onFinishedClicked. Those two views are kept so unbind can remove their
 * listeners before clearing the target and every field; unbind may run only once.
 */
package com.garvavia.nagezdriver.featuresV2.problemsLog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ProblemsLogActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ProblemsLogActivity target;

    private View viewInReview;
    private View viewFinished;

    @UiThread
    public ProblemsLogActivity_ViewBinding(ProblemsLogActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemsLogActivity_ViewBinding(final ProblemsLogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, quoting the given description, when the id is missing or
        // the view has another type.
        target.tvNoProblems = Utils.findRequiredViewAsType(source, R.id.tvNoProblems, "field 'tvNoProblems'", TextView.class);
        
        // The view is found once and serves both the field and the click listener, which is why
        // the description names both uses.
        View tvInReview = Utils.findRequiredView(source, R.id.tvInReview, "field 'tvInReview' and method 'onInReviewClicked'");
        target.tvInReview = Utils.castView(tvInReview, R.id.tvInReview, "field 'tvInReview'", TextView.class);
        viewInReview = tvInReview;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run the handler twice.
        tvInReview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInReviewClicked();
            }
        });
        
        View tvFinished = Utils.findRequiredView(source, R.id.tvFinished, "field 'tvFinished' and method 'onFinishedClicked'");
        target.tvFinished = Utils.castView(tvFinished, R.id.tvFinished, "field 'tvFinished'", TextView.class);
        viewFinished = tvFinished;
        tvFinished.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFinishedClicked();
            }
        });
        
        target.rvProblemList = Utils.findRequiredViewAsType(source, R.id.rvProblemList, "field 'rvProblemList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemsLogActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNoProblems = null;
        target.tvInReview = null;
        target.tvFinished = null;
        target.rvProblemList = null;

        // Removing the listeners stops the views from reaching the activity through them after
        // unbind.
        viewInReview.setOnClickListener(null);
        viewInReview = null;
        viewFinished.setOnClickListener(null);
        viewFinished = null;
    }
}
