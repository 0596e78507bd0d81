/*
 * Connects an OrderDetailsActivity to its layout. The constructor looks up each required view
 * under a root view, casts it and stores it in the activity's fields. It also attaches debounced
 * click listeners that forward to the activity's startmove, done, cancenOffer, showDetails,
 * goToChat and showPlacesAndOffer methods. The six clicked views are kept in this object's own
 * fields so that unbind can later detach their listeners. unbind may run only once after
 * construction; it clears every field it set on the activity and drops its reference to the
 * activity.
 */
package com.garvavia.nagezdriver.features.orderDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;
import com.willy.ratingbar.ScaleRatingBar;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second unbind call uses
   * that null to detect it has already run.
   */
  private OrderDetailsActivity target;

  /**
   * The view wired to startmove, kept only so that unbind can remove its listener; the five fields
   * below do the same for done, cancenOffer, showDetails, goToChat and showPlacesAndOffer, in that
   * order.
   */
  private View btnStartMoveView;

  private View btnDoneDeliverView;

  private View btnCancelOfferView;

  private View btnShowDetailsView;

  private View tvShowChatView;

  private View btnShowPlacesAndOfferView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws if the id is absent under source.
   * findRequiredViewAsType also throws if the view is not of the given class, and the quoted field
   * text appears in the error message.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // A reused scratch variable: each clicked view is found once as a plain View, then cast for
    // the field and stored for listener removal.
    View view;
    target.ivCallClient = Utils.findRequiredViewAsType(source, R.id.ivCallClient, "field 'ivCallClient'", ImageView.class);
    target.tvBuyingPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyingPrice, "field 'tvBuyingPrice'", TextView.class);
    target.ivWhatsApp = Utils.findRequiredViewAsType(source, R.id.ivWhatsApp, "field 'ivWhatsApp'", ImageView.class);
    // Bound as Button, so the views with these ids must be buttons or the cast throws.
    target.ivFromPlace = Utils.findRequiredViewAsType(source, R.id.ivFromPlace, "field 'ivFromPlace'", Button.class);
    target.ivToPlace = Utils.findRequiredViewAsType(source, R.id.ivToPlace, "field 'ivToPlace'", Button.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.tvDriverNotes = Utils.findRequiredViewAsType(source, R.id.tvDriverNotes, "field 'tvDriverNotes'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tvClientName, "field 'tvClientName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.tvAddedTax = Utils.findRequiredViewAsType(source, R.id.tvAddedTax, "field 'tvAddedTax'", TextView.class);
    target.tvAppMoney = Utils.findRequiredViewAsType(source, R.id.tvAppMoney, "field 'tvAppMoney'", TextView.class);
    target.tvFinalMoney = Utils.findRequiredViewAsType(source, R.id.tvFinalMoney, "field 'tvFinalMoney'", TextView.class);
    target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tvToAddress, "field 'tvToAddress'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.viewDeal = Utils.findRequiredView(source, R.id.viewDeal, "field 'viewDeal'");
    target.viewImage1 = Utils.findRequiredView(source, R.id.viewImage1, "field 'viewImage1'");
    target.viewImage2 = Utils.findRequiredView(source, R.id.viewImage2, "field 'viewImage2'");
    target.viewImage3 = Utils.findRequiredView(source, R.id.viewImage3, "field 'viewImage3'");
    target.viewAttach = Utils.findRequiredView(source, R.id.viewAttach, "field 'viewAttach'");
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.ivImage3, "field 'ivImage3'", ImageView.class);
    // The field viewRate is bound to the id viewRates; renaming either side must keep this
    // pairing.
    target.viewRate = Utils.findRequiredView(source, R.id.viewRates, "field 'viewRate'");
    target.srbRates = Utils.findRequiredViewAsType(source, R.id.srbRates, "field 'srbRates'", ScaleRatingBar.class);
    target.tvRateComment = Utils.findRequiredViewAsType(source, R.id.tvRateComment, "field 'tvRateComment'", TextView.class);
    // The message names both the field and the method, so a missing id reports both uses at once.
    view = Utils.findRequiredView(source, R.id.btnStartMove, "field 'btnStartMove' and method 'startmove'");
    target.btnStartMove = Utils.castView(view, R.id.btnStartMove, "field 'btnStartMove'", Button.class);
    btnStartMoveView = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a fast
    // double tap calls startmove once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startmove();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDoneDeliver, "field 'btnDoneDeliver' and method 'done'");
    target.btnDoneDeliver = Utils.castView(view, R.id.btnDoneDeliver, "field 'btnDoneDeliver'", Button.class);
    btnDoneDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    // The method name cancenOffer must match the activity's method exactly, since the listener
    // calls it directly.
    view = Utils.findRequiredView(source, R.id.btnCancelOffer, "field 'btnCancelOffer' and method 'cancenOffer'");
    target.btnCancelOffer = Utils.castView(view, R.id.btnCancelOffer, "field 'btnCancelOffer'", Button.class);
    btnCancelOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancenOffer();
      }
    });
    target.viewFromPlace = Utils.findRequiredView(source, R.id.viewFromPlace, "field 'viewFromPlace'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.viewMakersFrom = Utils.findRequiredView(source, R.id.viewMakersFrom, "field 'viewMakersFrom'");
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnShowDetails, "field 'btnShowDetails' and method 'showDetails'");
    target.btnShowDetails = Utils.castView(view, R.id.btnShowDetails, "field 'btnShowDetails'", Button.class);
    btnShowDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetails();
      }
    });
    // A TextView, not a button, is made clickable here and forwards to goToChat.
    view = Utils.findRequiredView(source, R.id.tvShowChat, "field 'tvShowChat' and method 'goToChat'");
    target.tvShowChat = Utils.castView(view, R.id.tvShowChat, "field 'tvShowChat'", TextView.class);
    tvShowChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChat();
      }
    });
    target.voicePlayerView = Utils.findRequiredViewAsType(source, R.id.voicePlayerView, "field 'voicePlayerView'", VoicePlayerView.class);
    target.viewVoice = Utils.findRequiredView(source, R.id.viewVoice, "field 'viewVoice'");
    // btnShowPlacesAndOffer has no field on the activity. The view is held only in btnShowPlacesAndOfferView so
    // its listener can be detached.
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
    // A local copy is taken before the null check, so a second call throws IllegalStateException
    // instead of clearing fields again.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    // After this, any use of these activity fields throws NullPointerException, so the activity
    // must not touch its views once unbound.
    target.ivCallClient = null;
    target.tvBuyingPrice = null;
    target.ivWhatsApp = null;
    target.ivFromPlace = null;
    target.ivToPlace = null;
    target.tvOrderTitle = null;
    target.tvDriverNotes = null;
    target.tvOrderStatus = null;
    target.tvClientName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvPayment = null;
    target.tvAddedTax = null;
    target.tvAppMoney = null;
    target.tvFinalMoney = null;
    target.tvFromPlace = null;
    target.tvToAddress = null;
    target.tvNotes = null;
    target.viewDeal = null;
    target.viewImage1 = null;
    target.viewImage2 = null;
    target.viewImage3 = null;
    target.viewAttach = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.viewRate = null;
    target.srbRates = null;
    target.tvRateComment = null;
    target.btnStartMove = null;
    target.btnDoneDeliver = null;
    target.btnCancelOffer = null;
    target.viewFromPlace = null;
    target.tvDistance = null;
    target.viewMakersFrom = null;
    target.ivDriverImage = null;
    target.btnShowDetails = null;
    target.tvShowChat = null;
    target.voicePlayerView = null;
    target.viewVoice = null;

    // Each anonymous listener captures target. Removing them stops the views from keeping the
    // activity reachable, and nulling the fields drops this object's own references.
    btnStartMoveView.setOnClickListener(null);
    btnStartMoveView = null;
    btnDoneDeliverView.setOnClickListener(null);
    btnDoneDeliverView = null;
    btnCancelOfferView.setOnClickListener(null);
    btnCancelOfferView = null;
    btnShowDetailsView.setOnClickListener(null);
    btnShowDetailsView = null;
    tvShowChatView.setOnClickListener(null);
    tvShowChatView = null;
    btnShowPlacesAndOfferView.setOnClickListener(null);
    btnShowPlacesAndOfferView = null;
  }
}
