/*
 * Connects WithdrawDueActivity to its layout: the price text and the two RecyclerViews are found
 * by id and stored in the activity's fields, and clicks on btnConfirm are routed to confirmDue.
 * unbind reverses this, clearing the fields and the click listener, and can run only once.
 */
package com.garvavia.nagezdriver.featuresV2.withdrawDue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class WithdrawDueActivity_ViewBinding implements Unbinder {
  private WithdrawDueActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnConfirmView;

  @UiThread
  public WithdrawDueActivity_ViewBinding(WithdrawDueActivity target) {
    // The one-argument form searches from the window's decor view, which covers the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDueActivity_ViewBinding(final WithdrawDueActivity target, View source) {
    this.target = target;

    target.tvDuePrice = Utils.findRequiredViewAsType(source, R.id.tvDuePrice, "field 'tvDuePrice'", TextView.class);
    target.rvWithdrawDue = Utils.findRequiredViewAsType(source, R.id.rvWithdrawDue, "field 'rvWithdrawDue'", RecyclerView.class);
    target.rvWithdrawNotes = Utils.findRequiredViewAsType(source, R.id.rvWithdrawNotes, "field 'rvWithdrawNotes'", RecyclerView.class);
    View view;
    // If btnConfirm is missing, the quoted text names the confirmDue method in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirmDue'");
    btnConfirmView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, which limits opening the confirmation dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmDue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuePrice = null;
    target.rvWithdrawDue = null;
    target.rvWithdrawNotes = null;

    // The listener is removed so the button no longer holds a reference to the activity after
    // unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
