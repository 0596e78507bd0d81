/*
 * Binds and releases the three views of PendingOrdersFragment. The constructor looks each one up
 * by id in the given root view and stores it in the fragment's field, failing if a view is missing
 * or has the wrong type. unbind sets the fields back to null.
 */
package com.garvavia.nagezdriver.features.main.orders.pending;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class PendingOrdersFragment_ViewBinding implements Unbinder {
  private PendingOrdersFragment target;

  @UiThread
  public PendingOrdersFragment_ViewBinding(PendingOrdersFragment target, View source) {
    this.target = target;

    target.rvOrdersStatus = Utils.findRequiredViewAsType(source, R.id.rvOrdersStatus, "field 'rvOrdersStatus'", RecyclerView.class);
    target.tvEmptyValue = Utils.findRequiredViewAsType(source, R.id.tvEmptyValue, "field 'tvEmptyValue'", TextView.class);
    target.viewSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.viewSwipeRefresh, "field 'viewSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrdersFragment target = this.target;
    // unbind may run only once. A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrdersStatus = null;
    target.tvEmptyValue = null;
    target.viewSwipeRefresh = null;
  }
}
