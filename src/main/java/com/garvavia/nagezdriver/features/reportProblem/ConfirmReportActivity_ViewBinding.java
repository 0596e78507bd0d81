/*
 * Attaches a debounced click listener to the required btnHome view of a ConfirmReportActivity that
 * calls goHome(), and removes it again in unbind.
 */
package com.garvavia.nagezdriver.features.reportProblem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ConfirmReportActivity_ViewBinding implements Unbinder {
  private ConfirmReportActivity target;

  /**
   * The only stored view; the activity has no bound fields, so unbind only clears this listener.
   */
  private View btnHomeView;

  public ConfirmReportActivity_ViewBinding(ConfirmReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmReportActivity_ViewBinding(final ConfirmReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'goHome'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmReportActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}
