/*
 * Fills RegisterStepBankActivity's five EditText fields from the source view and routes debounced
 * clicks on btnGoBank to checkData. Only the button's view is kept here, for unbind. unbind nulls
 * the activity fields and the listener, and throws if called twice.
 */
package com.garvavia.nagezdriver.features.register.stepBank;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class RegisterStepBankActivity_ViewBinding implements Unbinder {
  private RegisterStepBankActivity target;

  private View btnGoBankView;

  public RegisterStepBankActivity_ViewBinding(RegisterStepBankActivity target) {
    // The source is the decor view of the activity's window, so every required id must be present
    // in the laid-out content or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepBankActivity_ViewBinding(final RegisterStepBankActivity target, View source) {
    this.target = target;

    View view;
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.etOwnerName, "field 'etOwnerName'", EditText.class);
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.etAccountNumber, "field 'etAccountNumber'", EditText.class);
    target.etIPan = Utils.findRequiredViewAsType(source, R.id.etIPan, "field 'etIPan'", EditText.class);
    target.etStc = Utils.findRequiredViewAsType(source, R.id.etStc, "field 'etStc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGoBank, "method 'checkData'");
    btnGoBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkData();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before this.target is cleared; clearing it makes a second unbind
    // throw, and the local copy still lets the field resets below reach the activity.
    RegisterStepBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBankName = null;
    target.etOwnerName = null;
    target.etAccountNumber = null;
    target.etIPan = null;
    target.etStc = null;

    btnGoBankView.setOnClickListener(null);
    btnGoBankView = null;
  }
}
