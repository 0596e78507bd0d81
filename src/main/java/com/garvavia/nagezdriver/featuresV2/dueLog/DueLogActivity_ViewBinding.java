/*
 * Wires DueLogActivity's four view fields and its two tab click handlers. tvInReview and
 * tvFinished are each found once, cast into their fields and kept here with a debouncing listener
 * that calls the matching handler. tvNoProblems and rvDuesList are only looked up and cast. unbind
 * nulls the activity's fields, detaches both listeners, and throws if called a second time.
 */
package com.garvavia.nagezdriver.featuresV2.dueLog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class DueLogActivity_ViewBinding implements Unbinder {
    private DueLogActivity target;

    private View tvInReviewView;

    private View tvFinishedView;

    public DueLogActivity_ViewBinding(DueLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DueLogActivity_ViewBinding(final DueLogActivity target, View source) {
        this.target = target;

        View view;
        target.tvNoProblems = Utils.findRequiredViewAsType(source, R.id.tvNoProblems, "field 'tvNoProblems'", TextView.class);
        // One lookup serves both the field and the handler, so the message names both, and a
        // missing id fails before either is set.
        view = Utils.findRequiredView(source, R.id.tvInReview, "field 'tvInReview' and method 'onInReviewClicked'");
        target.tvInReview = Utils.castView(view, R.id.tvInReview, "field 'tvInReview'", TextView.class);
        tvInReviewView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap does not run the tab handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInReviewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinished, "field 'tvFinished' and method 'onFinishedClicked'");
        target.tvFinished = Utils.castView(view, R.id.tvFinished, "field 'tvFinished'", TextView.class);
        tvFinishedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishedClicked();
            }
        });
        target.rvDuesList = Utils.findRequiredViewAsType(source, R.id.rvDuesList, "field 'rvDuesList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DueLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoProblems = null;
        target.tvInReview = null;
        target.tvFinished = null;
        target.rvDuesList = null;

        // The listeners are detached through the references kept here, since the activity's fields
        // were already nulled above.
        tvInReviewView.setOnClickListener(null);
        tvInReviewView = null;
        tvFinishedView.setOnClickListener(null);
        tvFinishedView = null;
    }
}
