/*
 * Fills and clears the three view fields of a PaymentDueAdapter.PaymentTypeVh holder.
 * ButterKnife.bind(this, itemView) in the holder's constructor leads here, and each field is found
 * by id in the row view.
 */
package com.garvavia.nagezdriver.featuresV2.withdrawDue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class PaymentDueAdapter$PaymentTypeVh_ViewBinding implements Unbinder {
  private PaymentDueAdapter.PaymentTypeVh target;

  @UiThread
  public PaymentDueAdapter$PaymentTypeVh_ViewBinding(PaymentDueAdapter.PaymentTypeVh target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row layout, and the quoted text names
    // the field in that message.
    target.viewSelect = Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.tvMethodName = Utils.findRequiredViewAsType(source, R.id.tvMethodName, "field 'tvMethodName'", TextView.class);
    target.ivMethod = Utils.findRequiredViewAsType(source, R.id.ivMethod, "field 'ivMethod'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDueAdapter.PaymentTypeVh target = this.target;
    // Bindings can be cleared once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSelect = null;
    target.tvMethodName = null;
    target.ivMethod = null;
  }
}
