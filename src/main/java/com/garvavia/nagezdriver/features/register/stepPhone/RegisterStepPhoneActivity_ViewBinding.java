package com.garvavia.nagezdriver.features.register.stepPhone;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class RegisterStepPhoneActivity_ViewBinding implements Unbinder {
  private RegisterStepPhoneActivity target;

  private View btnNextView;

  public RegisterStepPhoneActivity_ViewBinding(RegisterStepPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepPhoneActivity_ViewBinding(final RegisterStepPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStepPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
