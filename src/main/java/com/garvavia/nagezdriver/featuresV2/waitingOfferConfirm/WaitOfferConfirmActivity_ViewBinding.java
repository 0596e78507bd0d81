/*
 * Connects WaitOfferConfirmActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks each id up under a root view and fails if a required view is
 * missing or has the wrong type. It keeps the three buttons and gives each a debouncing click
 * listener. unbind reverses this by nulling the activity's view fields and detaching the
 * listeners, and it can run only once.
 */
package com.garvavia.nagezdriver.featuresV2.waitingOfferConfirm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class WaitOfferConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private WaitOfferConfirmActivity target;

  /**
   * The button views are kept separately so unbind can detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View btnRemoveOfferView;

  private View btnAnotherOfferView;

  private View btnStartChatView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * lookups fail.
   */
  public WaitOfferConfirmActivity_ViewBinding(WaitOfferConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitOfferConfirmActivity_ViewBinding(final WaitOfferConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tvBuyer, "field 'tvBuyer'", TextView.class);
    target.tvCurrentOffer = Utils.findRequiredViewAsType(source, R.id.tvCurrentOffer, "field 'tvCurrentOffer'", TextView.class);
    target.viewAlert = Utils.findRequiredView(source, R.id.viewAlert, "field 'viewAlert'");
    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.ivAlert, "field 'ivAlert'", ImageView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tvAlert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRemoveOffer, "field 'btnRemoveOffer' and method 'whenRemoveOfferClicked'");
    target.btnRemoveOffer = Utils.castView(view, R.id.btnRemoveOffer, "field 'btnRemoveOffer'", Button.class);
    btnRemoveOfferView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenRemoveOfferClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAnotherOffer, "field 'btnAnotherOffer', method 'whenCreateAnotherOfferClicked', and method 'sendAnotherOffer'");
    target.btnAnotherOffer = Utils.castView(view, R.id.btnAnotherOffer, "field 'btnAnotherOffer'", Button.class);
    btnAnotherOfferView = view;
    // One listener serves both annotated methods, calling whenCreateAnotherOfferClicked and then
    // sendAnotherOffer on every click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenCreateAnotherOfferClicked();
        target.sendAnotherOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartChat, "field 'btnStartChat' and method 'goToTermsFirstBeforeChat'");
    target.btnStartChat = Utils.castView(view, R.id.btnStartChat, "field 'btnStartChat'", Button.class);
    btnStartChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTermsFirstBeforeChat();
      }
    });
  }

  @Override
  public void unbind() {
    WaitOfferConfirmActivity target = this.target;
    // A second call throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyer = null;
    target.tvCurrentOffer = null;
    target.viewAlert = null;
    target.ivAlert = null;
    target.tvAlert = null;
    target.btnRemoveOffer = null;
    target.btnAnotherOffer = null;
    target.btnStartChat = null;

    // Detaching each listener releases that view's reference to the activity held through the
    // listener.
    btnRemoveOfferView.setOnClickListener(null);
    btnRemoveOfferView = null;
    btnAnotherOfferView.setOnClickListener(null);
    btnAnotherOfferView = null;
    btnStartChatView.setOnClickListener(null);
    btnStartChatView = null;
  }
}
