/*
 * Connects a ChargetWalletActivity to its layout. The amount EditText and the payment method
 * RecyclerView go into the activity's fields. Clicks on the pay button reach pay() through a
 * debouncing listener. unbind() nulls both fields, removes the listener, and throws
 * IllegalStateException if called twice.
 */
package com.garvavia.nagezdriver.features.wallet.charge;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the amount field, the payment method list and the pay button.
 */
public class ChargetWalletActivity_ViewBinding implements Unbinder {
  private ChargetWalletActivity target;

  private View viewPay;

  @UiThread
  public ChargetWalletActivity_ViewBinding(ChargetWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargetWalletActivity_ViewBinding(final ChargetWalletActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted description, when the id is missing or the view has
    // another type, so a layout mismatch fails while the activity is being bound.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.rvPaymentType = Utils.findRequiredViewAsType(source, R.id.rvPaymentType, "field 'rvPaymentType'", RecyclerView.class);
    viewPay = Utils.findRequiredView(source, R.id.btnPay, "method 'pay'");
    viewPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargetWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.rvPaymentType = null;

    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
