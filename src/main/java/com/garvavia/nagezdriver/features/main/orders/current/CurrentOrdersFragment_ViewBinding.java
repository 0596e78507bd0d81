/*
 * Looks up the orders list, the empty-text view and the swipe-refresh layout by id in the given
 * root view and stores them in the fragment's fields. unbind sets all three fields back to null,
 * which the null checks in the fragment's success callback rely on.
 */
package com.garvavia.nagezdriver.features.main.orders.current;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class CurrentOrdersFragment_ViewBinding implements Unbinder {
  private CurrentOrdersFragment target;

  public CurrentOrdersFragment_ViewBinding(CurrentOrdersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so after the
    // constructor all three fields are non-null.
    target.rvOrdersStatus = Utils.findRequiredViewAsType(source, R.id.rvOrdersStatus, "field 'rvOrdersStatus'", RecyclerView.class);
    target.tvEmptyValue = Utils.findRequiredViewAsType(source, R.id.tvEmptyValue, "field 'tvEmptyValue'", TextView.class);
    target.viewSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.viewSwipeRefresh, "field 'viewSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CurrentOrdersFragment target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrdersStatus = null;
    target.tvEmptyValue = null;
    target.viewSwipeRefresh = null;
  }
}
