/*
 * Fills a ProblemsAdapter row holder's tvTitle and rbCheck from the row view, failing fast if
 * either id is missing or has the wrong type; unbind nulls both and throws if repeated. There are
 * no click listeners here because row taps are set in bind.
 */
package com.garvavia.nagezdriver.features.reportProblem;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ProblemsAdapter$ProblemsVh_ViewBinding implements Unbinder {
  private ProblemsAdapter.ProblemsVh target;

  public ProblemsAdapter$ProblemsVh_ViewBinding(ProblemsAdapter.ProblemsVh target, View source) {
    this.target = target;

    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemsAdapter.ProblemsVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCheck = null;
    target.tvTitle = null;
  }
}
