/*
 * Connects BanksActivity's rvBanks field to the view with that id and clears it again later. The
 * one-argument constructor searches the activity's whole window decor view. unbind nulls the
 * field, and a second call throws IllegalStateException.
 */
package com.garvavia.nagezdriver.features.banks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class BanksActivity_ViewBinding implements Unbinder {
  private BanksActivity target;

  @UiThread
  public BanksActivity_ViewBinding(BanksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanksActivity_ViewBinding(BanksActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists under source or if the view is
    // not a RecyclerView.
    target.rvBanks = Utils.findRequiredViewAsType(source, R.id.rvBanks, "field 'rvBanks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanks = null;
  }
}
