/*
 * Connects DriverPlacesActivity's bound fields and its createOffer click handler to the views in
 * the inflated layout, and undoes that on unbind. The constructor looks up each id under the
 * source view, which defaults to the window's decor view. unbind nulls every field and detaches
 * the click listener.
 */
package com.garvavia.nagezdriver.features;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class DriverPlacesActivity_ViewBinding implements Unbinder {
  private DriverPlacesActivity target;

  private View btnOfferPriceView;

  @UiThread
  public DriverPlacesActivity_ViewBinding(DriverPlacesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverPlacesActivity_ViewBinding(final DriverPlacesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is
    // missing, so every id here must exist in both layouts returned by layoutResource.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
    target.tvMyAddress = Utils.findRequiredViewAsType(source, R.id.tvMyAddress, "field 'tvMyAddress'", TextView.class);
    target.viewMakersFrom = Utils.findRequiredView(source, R.id.viewMakersFrom, "field 'viewMakersFrom'");
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tvFromAddress, "field 'tvFromAddress'", TextView.class);
    target.tvDistanceOne = Utils.findRequiredViewAsType(source, R.id.tvDistanceOne, "field 'tvDistanceOne'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tvToAddress, "field 'tvToAddress'", TextView.class);
    target.tvDistanceTwo = Utils.findRequiredViewAsType(source, R.id.tvDistanceTwo, "field 'tvDistanceTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOfferPrice, "field 'btnOfferPrice' and method 'createOffer'");
    target.btnOfferPrice = Utils.castView(view, R.id.btnOfferPrice, "field 'btnOfferPrice'", Button.class);
    // The button view is kept here so unbind can still detach its listener after target's field
    // has been nulled.
    btnOfferPriceView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls createOffer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOffer();
      }
    });
    target.viewGoogleMapContainer = Utils.findRequiredView(source, R.id.viewGoogleMapContainer, "field 'viewGoogleMapContainer'");
    target.viewHuaweiMapContainer = Utils.findRequiredView(source, R.id.viewHuaweiMapContainer, "field 'viewHuaweiMapContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverPlacesActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriverImage = null;
    target.tvMyAddress = null;
    target.viewMakersFrom = null;
    target.tvFromAddress = null;
    target.tvDistanceOne = null;
    target.tvToAddress = null;
    target.tvDistanceTwo = null;
    target.btnOfferPrice = null;
    target.viewGoogleMapContainer = null;
    target.viewHuaweiMapContainer = null;

    btnOfferPriceView.setOnClickListener(null);
    btnOfferPriceView = null;
  }
}
