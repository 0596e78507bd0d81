/*
 * Wires OrderHomeDetailsActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields, then attaches click listeners to three buttons that call the
 * activity's showDetails, createoffer and showPlacesAndOffer methods. The three button views are
 * also kept here so that unbind can detach their listeners later. unbind reverses all of this
 * exactly once, nulling the activity's fields and the listeners, and a second call throws. The
 * lookups need the activity's content view to be in place before construction.
 */
package com.garvavia.nagezdriver.features.orderHomeDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class OrderHomeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderHomeDetailsActivity target;

  /**
   * These click-target views are held only so that unbind can remove their listeners.
   * btnOfferPrice and btnShowPlacesAndOffer have no activity field, so these are the only
   * references kept to them.
   */
  private View btnShowDetailsView;

  private View btnOfferPriceView;

  private View btnShowPlacesAndOfferView;

  /**
   * Searches the whole window through its decor view, so the layout must already be set on the
   * activity.
   */
  public OrderHomeDetailsActivity_ViewBinding(OrderHomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHomeDetailsActivity_ViewBinding(final OrderHomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from source.
    // The typed form also throws if the view is not of the given class, so every id here must
    // exist in the layout with a matching type.
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tvClientName, "field 'tvClientName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
    target.tvToPlace = Utils.findRequiredViewAsType(source, R.id.tvToPlace, "field 'tvToPlace'", TextView.class);
    // ivFromPlace and ivToPlace are looked up as Button from imageView7 and imageView7a, so those
    // ids must be Buttons in the layout.
    target.ivFromPlace = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'ivFromPlace'", Button.class);
    target.ivToPlace = Utils.findRequiredViewAsType(source, R.id.imageView7a, "field 'ivToPlace'", Button.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.viewImage1 = Utils.findRequiredView(source, R.id.viewImage1, "field 'viewImage1'");
    target.viewImage2 = Utils.findRequiredView(source, R.id.viewImage2, "field 'viewImage2'");
    target.viewImage3 = Utils.findRequiredView(source, R.id.viewImage3, "field 'viewImage3'");
    target.viewAttach = Utils.findRequiredView(source, R.id.viewAttach, "field 'viewAttach'");
    target.viewFromPlace = Utils.findRequiredView(source, R.id.viewFromPlace, "field 'viewFromPlace'");
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.ivImage3, "field 'ivImage3'", ImageView.class);
    target.viewMakersFrom = Utils.findRequiredView(source, R.id.viewMakersFrom, "field 'viewMakersFrom'");
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
    // One lookup serves both the btnShowDetails field and its click handler, and the description
    // names both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btnShowDetails, "field 'btnShowDetails' and method 'showDetails'");
    target.btnShowDetails = Utils.castView(view, R.id.btnShowDetails, "field 'btnShowDetails'", Button.class);
    btnShowDetailsView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls showDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetails();
      }
    });
    // No field is bound for this button; only its click is routed to createoffer.
    view = Utils.findRequiredView(source, R.id.btnOfferPrice, "method 'createoffer'");
    btnOfferPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createoffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowPlacesAndOffer, "method 'showPlacesAndOffer'");
    btnShowPlacesAndOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlacesAndOffer();
      }
    });
  }

  @Override
  public void unbind() {
    OrderHomeDetailsActivity target = this.target;
    // Guards against a double unbind. target is cleared before any field, so a second call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTitle = null;
    target.tvClientName = null;
    target.tvContent = null;
    target.tvFromPlace = null;
    target.tvToPlace = null;
    target.ivFromPlace = null;
    target.ivToPlace = null;
    target.tvNotes = null;
    target.viewImage1 = null;
    target.viewImage2 = null;
    target.viewImage3 = null;
    target.viewAttach = null;
    target.viewFromPlace = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.viewMakersFrom = null;
    target.ivDriverImage = null;
    target.btnShowDetails = null;

    // Listeners are removed as well as fields, because each listener holds the activity and would
    // keep it reachable from the views.
    btnShowDetailsView.setOnClickListener(null);
    btnShowDetailsView = null;
    btnOfferPriceView.setOnClickListener(null);
    btnOfferPriceView = null;
    btnShowPlacesAndOfferView.setOnClickListener(null);
    btnShowPlacesAndOfferView = null;
  }
}
