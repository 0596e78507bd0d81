/*
 * Fills a WalletAdapter.WalletVh's price, title and date TextViews from the row's root view,
 * throwing if any id is missing or is not a TextView, and clears them again in unbind. Unlike the
 * activity bindings it has no listeners and no decor-view constructor, so the caller must supply
 * the row view.
 */
package com.garvavia.nagezdriver.features.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class WalletAdapter$WalletVh_ViewBinding implements Unbinder {
  private WalletAdapter.WalletVh target;

  @UiThread
  public WalletAdapter$WalletVh_ViewBinding(WalletAdapter.WalletVh target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.WalletVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
