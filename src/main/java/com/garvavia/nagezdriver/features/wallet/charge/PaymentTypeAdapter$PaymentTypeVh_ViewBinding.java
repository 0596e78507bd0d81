/*
 * Connects a PaymentTypeVh to its row views. The constructor finds the radio button, name text and
 * image by id inside the row and stores them in the holder's fields. unbind sets those fields back
 * to null, and it can run only once: a second call finds target already null and throws.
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

public class PaymentTypeAdapter$PaymentTypeVh_ViewBinding implements Unbinder {
  private PaymentTypeAdapter.PaymentTypeVh target;

  @UiThread
  public PaymentTypeAdapter$PaymentTypeVh_ViewBinding(PaymentTypeAdapter.PaymentTypeVh target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row has no view with this id or the view is
    // of a different type.
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
    target.tvMethodName = Utils.findRequiredViewAsType(source, R.id.tvMethodName, "field 'tvMethodName'", TextView.class);
    target.ivMethod = Utils.findRequiredViewAsType(source, R.id.ivMethod, "field 'ivMethod'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTypeAdapter.PaymentTypeVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call hit the check above.
    this.target = null;

    target.rbCheck = null;
    target.tvMethodName = null;
    target.ivMethod = null;
  }
}
