/*
 * Binds a ReportProblemActivity to its layout. It finds the required RecyclerView and report
 * EditText and stores them in the activity's fields, then attaches a debounced listener on
 * btnReport that calls report(). unbind reverses this once, nulling both fields and removing the
 * listener.
 */
package com.garvavia.nagezdriver.features.reportProblem;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ReportProblemActivity_ViewBinding implements Unbinder {
  private ReportProblemActivity target;

  /**
   * Holds the report button only so unbind can detach its listener; the button has no activity
   * field.
   */
  private View btnReportView;

  public ReportProblemActivity_ViewBinding(ReportProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportProblemActivity_ViewBinding(final ReportProblemActivity target, View source) {
    this.target = target;

    View view;
    target.rvProblems = Utils.findRequiredViewAsType(source, R.id.rvProblems, "field 'rvProblems'", RecyclerView.class);
    target.etReport = Utils.findRequiredViewAsType(source, R.id.etReport, "field 'etReport'", EditText.class);
    // The debouncing listener drops a repeat tap that arrives in quick succession, so a quick
    // double tap does not call report twice.
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'report'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override
  public void unbind() {
    ReportProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProblems = null;
    target.etReport = null;

    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
