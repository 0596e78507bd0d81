/*
 * Fills the radio button, name TextView and image fields of one payment method row holder from
 * that row's view, and unbind() clears them. There is no click wiring. Unlike the activity
 * bindings, the only constructor takes the row view explicitly, since a holder has no window to
 * search.
 */
package com.garvavia.nagezdriver.features.wallet.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the radio button, name and image of one payment method row.
 */
public class PaymentMethodsAdapter$PaymentMethodVh_ViewBinding implements Unbinder {
  private PaymentMethodsAdapter.PaymentMethodVh target;

  @UiThread
  public PaymentMethodsAdapter$PaymentMethodVh_ViewBinding(PaymentMethodsAdapter.PaymentMethodVh target,
      View source) {
    this.target = target;

    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
    target.tvMethodName = Utils.findRequiredViewAsType(source, R.id.tvMethodName, "field 'tvMethodName'", TextView.class);
    target.ivMethod = Utils.findRequiredViewAsType(source, R.id.ivMethod, "field 'ivMethod'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodsAdapter.PaymentMethodVh target = this.target;
    // A second unbind() on the same binding throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCheck = null;
    target.tvMethodName = null;
    target.ivMethod = null;
  }
}
