/*
 * Looks up the RecyclerView for OffersPriceActivity, stores it in the activity's field, and clears
 * that field again on unbind.
 */
package com.garvavia.nagezdriver.features.offersPrice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class OffersPriceActivity_ViewBinding implements Unbinder {
  private OffersPriceActivity target;

  public OffersPriceActivity_ViewBinding(OffersPriceActivity target) {
    // With no root given, the search runs over the window's decor view, and a missing view makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public OffersPriceActivity_ViewBinding(OffersPriceActivity target, View source) {
    this.target = target;

    target.rvOffersPrice = Utils.findRequiredViewAsType(source, R.id.rvOffersPrice, "field 'rvOffersPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OffersPriceActivity target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOffersPrice = null;
  }
}
