/*
 * Looks up the home screen's order list, pull-to-refresh container, empty-state text and
 * open-orders switch in the inflated layout and stores them in the fragment's fields. unbind later
 * nulls those fields and drops the fragment, and a second unbind throws because the target is
 * already gone.
 */
package com.garvavia.nagezdriver.features.main.home;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name appears in the error raised when the id
    // is absent from source.
    target.rvHomeOrders = Utils.findRequiredViewAsType(source, R.id.rvHomeOrders, "field 'rvHomeOrders'", RecyclerView.class);
    target.viewSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.viewSwipeRefresh, "field 'viewSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmptyValue = Utils.findRequiredViewAsType(source, R.id.tvEmptyValue, "field 'tvEmptyValue'", TextView.class);
    target.swOpenOrders = Utils.findRequiredViewAsType(source, R.id.swOpenOrders, "field 'swOpenOrders'", Switch.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeOrders = null;
    target.viewSwipeRefresh = null;
    target.tvEmptyValue = null;
    target.swOpenOrders = null;
  }
}
