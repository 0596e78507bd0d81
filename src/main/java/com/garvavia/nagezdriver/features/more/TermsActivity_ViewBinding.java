/*
 * Binds TermsActivity's content text and control container, and wires the agree and decline
 * buttons to its agree and DisAgree methods. The button views are kept so unbind can detach their
 * listeners as well as clear the activity's fields.
 */
package com.garvavia.nagezdriver.features.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached to this button.
   */
  private View viewAgree;

  private View viewDisAgree;

  public TermsActivity_ViewBinding(TermsActivity target) {
    // Searches from the window decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.viewControl = Utils.findRequiredView(source, R.id.viewControl, "field 'viewControl'");
    view = Utils.findRequiredView(source, R.id.btnAgree, "method 'agree'");
    viewAgree = view;
    // The debouncing listener ignores a second click that arrives before its re-enable post has
    // run, so a fast double tap calls agree only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDisAgree, "method 'DisAgree'");
    viewDisAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DisAgree();
      }
    });
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvContent = null;
    target.viewControl = null;

    // Detaching the listeners drops their captured reference to the activity, so the buttons no
    // longer hold it.
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewDisAgree.setOnClickListener(null);
    viewDisAgree = null;
  }
}
