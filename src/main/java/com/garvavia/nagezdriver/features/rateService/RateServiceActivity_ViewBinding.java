/*
 * Connects RateServiceActivity to its view tree. The constructor finds tvReportProblem under the
 * source view and routes its debounced clicks to reportProblem, and unbind detaches that listener
 * and drops both references. The one-argument constructor searches the activity window's decor
 * view, so the layout must already be set.
 */
package com.garvavia.nagezdriver.features.rateService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class RateServiceActivity_ViewBinding implements Unbinder {
  private RateServiceActivity target;

  private View tvReportProblemView;

  public RateServiceActivity_ViewBinding(RateServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateServiceActivity_ViewBinding(final RateServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvReportProblem, "method 'reportProblem'");
    tvReportProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportProblem();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of touching the view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvReportProblemView.setOnClickListener(null);
    tvReportProblemView = null;
  }
}
