/*
 * Looks up the tab layout and view pager by id in the given root view and stores them in the
 * fragment's fields. unbind sets both fields back to null and drops its reference to the fragment.
 */
package com.garvavia.nagezdriver.features.main.orders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;
import com.google.android.material.tabs.TabLayout;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not the expected type, so the
    // fragment never receives a null or miscast view here.
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tlType, "field 'tlType'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlType = null;
    target.vpContent = null;
  }
}
