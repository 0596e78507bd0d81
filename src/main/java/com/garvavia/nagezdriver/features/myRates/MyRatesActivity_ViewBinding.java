/*
 * Binds MyRatesActivity's RecyclerView from the view tree to its field and clears it on unbind.
 * The stored target allows exactly one unbind.
 */
package com.garvavia.nagezdriver.features.myRates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class MyRatesActivity_ViewBinding implements Unbinder {
  private MyRatesActivity target;

  public MyRatesActivity_ViewBinding(MyRatesActivity target) {
    // Starts the lookup at the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyRatesActivity_ViewBinding(MyRatesActivity target, View source) {
    this.target = target;

    // Throws if rvMyRates is missing or is not a RecyclerView.
    target.rvMyRates = Utils.findRequiredViewAsType(source, R.id.rvMyRates, "field 'rvMyRates'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRatesActivity target = this.target;
    // Fails on a repeated unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyRates = null;
  }
}
