/*
 * Binds VerifyResetPasswordActivity's send button: the constructor finds it under the given root
 * view, throwing if it is absent, and sets a debouncing listener that calls send. unbind clears
 * the listener and both references.
 */
package com.garvavia.nagezdriver.features.verifyReset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class VerifyResetPasswordActivity_ViewBinding implements Unbinder {
  private VerifyResetPasswordActivity target;

  private View btnSendView;

  @UiThread
  public VerifyResetPasswordActivity_ViewBinding(VerifyResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyResetPasswordActivity_ViewBinding(final VerifyResetPasswordActivity target,
      View source) {
    this.target = target;

    btnSendView = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws IllegalStateException instead of clearing
    // again.
    VerifyResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
