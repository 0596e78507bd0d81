/*
 * Wires RegisterStepVerifyActivity to its layout: the constructor fills etCode, countdownView and
 * tvResendCode from the source view and attaches debounced listeners that call resendCode and
 * send. unbind clears the three fields and both listeners, and a second call throws.
 */
package com.garvavia.nagezdriver.features.register.setpVerify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.garvavia.nagezdriver.R;

public class RegisterStepVerifyActivity_ViewBinding implements Unbinder {
  private RegisterStepVerifyActivity target;

  private View tvResendCodeView;

  private View btnSendView;

  public RegisterStepVerifyActivity_ViewBinding(RegisterStepVerifyActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepVerifyActivity_ViewBinding(final RegisterStepVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    // Found as a plain View and cast separately because the same view is also the click target,
    // and its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'resendCode'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    tvResendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field resets below still reach the
    // activity.
    RegisterStepVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.countdownView = null;
    target.tvResendCode = null;

    tvResendCodeView.setOnClickListener(null);
    tvResendCodeView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
