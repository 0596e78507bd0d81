/*
 * Wires CreateOfferActivity's annotated view fields and its send button. The constructor looks up
 * each id in the given source view, which is the window's decor view for the one-argument form,
 * and assigns fifteen fields. It also attaches a DebouncingOnClickListener to btnSend that calls
 * sendOffer. unbind clears the target, every field and that listener, and a second call throws
 * IllegalStateException.
 */
package com.garvavia.nagezdriver.features.createOffer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class CreateOfferActivity_ViewBinding implements Unbinder {
  private CreateOfferActivity target;

  /**
   * The button is not a field of the activity. This reference is kept only so that unbind can
   * detach its listener.
   */
  private View btnSendView;

  @UiThread
  public CreateOfferActivity_ViewBinding(CreateOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOfferActivity_ViewBinding(final CreateOfferActivity target, View source) {
    this.target = target;

    View view;
    target.tvAppRatio = Utils.findRequiredViewAsType(source, R.id.tvAppRatio, "field 'tvAppRatio'", TextView.class);
    target.tvTaxRatio = Utils.findRequiredViewAsType(source, R.id.tvTaxRatio, "field 'tvTaxRatio'", TextView.class);
    target.tvAppMoney = Utils.findRequiredViewAsType(source, R.id.tvAppMoney, "field 'tvAppMoney'", TextView.class);
    target.tvFinalMoney = Utils.findRequiredViewAsType(source, R.id.tvFinalMoney, "field 'tvFinalMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.tvPerfectPrice = Utils.findRequiredViewAsType(source, R.id.tvPerfectPrice, "field 'tvPerfectPrice'", TextView.class);
    // findRequiredView is used here without a type because viewPerfectPrice is declared as a plain
    // View.
    target.viewPerfectPrice = Utils.findRequiredView(source, R.id.viewPerfectPrice, "field 'viewPerfectPrice'");
    target.tvPriceBase = Utils.findRequiredViewAsType(source, R.id.tvPriceBase, "field 'tvPriceBase'", TextView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tvPriceOne, "field 'tvPriceOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tvPriceTwo, "field 'tvPriceTwo'", TextView.class);
    target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tvPriceThree, "field 'tvPriceThree'", TextView.class);
    // The description names the bound method, so a missing btnSend is reported as belonging to
    // sendOffer.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'sendOffer'");
    btnSendView = view;
    // ButterKnife's DebouncingOnClickListener debounces repeated taps before calling doClick,
    // which limits duplicate sendOffer calls from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOffer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that a repeated unbind reaches the exception above.
    this.target = null;

    target.tvAppRatio = null;
    target.tvTaxRatio = null;
    target.tvAppMoney = null;
    target.tvFinalMoney = null;
    target.tvTotalMoney = null;
    target.tvDistance = null;
    target.etPrice = null;
    target.etTime = null;
    target.etNotes = null;
    target.tvPerfectPrice = null;
    target.viewPerfectPrice = null;
    target.tvPriceBase = null;
    target.tvPriceOne = null;
    target.tvPriceTwo = null;
    target.tvPriceThree = null;

    // The listener is removed before the reference is dropped, so the button no longer calls
    // sendOffer.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
