/*
 * Binds FaqAnswerActivity's two text views from the view tree to its fields and clears them again
 * on unbind. It holds the activity in target until unbind, so each binding instance can be unbound
 * only once.
 */
package com.garvavia.nagezdriver.features.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class FaqAnswerActivity_ViewBinding implements Unbinder {
  private FaqAnswerActivity target;

  public FaqAnswerActivity_ViewBinding(FaqAnswerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FaqAnswerActivity_ViewBinding(FaqAnswerActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a TextView, so a layout change fails
    // at bind time instead of later.
    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tvQ, "field 'tvQ'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tvA, "field 'tvA'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqAnswerActivity target = this.target;
    // A second unbind reaches this check because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQ = null;
    target.tvA = null;
  }
}
