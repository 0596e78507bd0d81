/*
 * Fills the order row holder's eight view fields from its row layout, and unbind clears them again
 * and releases the holder. Calling unbind twice throws, since the first call sets target to null
 * before clearing.
 */
package com.garvavia.nagezdriver.features.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class OrdersAdapter$OrderVh_ViewBinding implements Unbinder {
  private OrdersAdapter.OrderVh target;

  public OrdersAdapter$OrderVh_ViewBinding(OrdersAdapter.OrderVh target, View source) {
    this.target = target;

    // Lookups search the row's own view, so each holder binds to the views of the row it was built
    // with.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvSections = Utils.findRequiredViewAsType(source, R.id.tvSections, "field 'tvSections'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // viewOrderStatus is kept as a plain View, so no type cast is checked, unlike the text and
    // image fields.
    target.viewOrderStatus = Utils.findRequiredView(source, R.id.viewOrderStatus, "field 'viewOrderStatus'");
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrdersAdapter.OrderVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvPersonName = null;
    target.tvSections = null;
    target.tvStatus = null;
    target.viewOrderStatus = null;
    target.ivCall = null;
  }
}
