/*
 * Connects a ForgetPasswordActivity to its layout. The constructor looks up the phone EditText and
 * stores it in the activity's etPhone field. It also wires the send button so that a click calls
 * the activity's send(). unbind() undoes both, and may run only once per binding.
 */
package com.garvavia.nagezdriver.features.forgetPassword;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the phone field and the send button.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null afterwards means the binding is released.
   */
  private ForgetPasswordActivity target;

  private View viewSend;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The activity's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    viewSend = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    viewSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
