/*
 * Assigns V2OrderDetailsActivity's annotated view fields from views found under a source view, and
 * sends btnAccept clicks to showPlacesAndOffer. The one-argument constructor uses the window's
 * decor view as the source, so it must run after the activity's layout is set. Every lookup is
 * required, so a missing id or a view of the wrong type fails at construction. unbind undoes both
 * steps: it nulls every field and removes the click listener.
 */
package com.garvavia.nagezdriver.featuresV2.orderDetails;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.garvavia.nagezdriver.R;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;

public class V2OrderDetailsActivity_ViewBinding implements Unbinder {
  private V2OrderDetailsActivity target;

  /**
   * The button view is kept separately so unbind can still detach its listener after
   * target.btnAccept has been set to null.
   */
  private View btnAcceptView;

  @UiThread
  public V2OrderDetailsActivity_ViewBinding(V2OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2OrderDetailsActivity_ViewBinding(final V2OrderDetailsActivity target, View source) {
    this.target = target;

    target.tvOrderDetailsHeader = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailsHeader, "field 'tvOrderDetailsHeader'", TextView.class);
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tvBuyer, "field 'tvBuyer'", TextView.class);
    target.tvDateInHeader = Utils.findRequiredViewAsType(source, R.id.tvDateInHeader, "field 'tvDateInHeader'", TextView.class);
    target.rvOrderDetails = Utils.findRequiredViewAsType(source, R.id.rvOrderDetails, "field 'rvOrderDetails'", RecyclerView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    View view;
    // btnAccept is looked up once and serves both as the Button field and as the view that
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'showPlacesAndOffer'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // it calls showPlacesAndOffer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPlacesAndOffer();
      }
    });
    target.viewWaiting = Utils.findRequiredView(source, R.id.viewWaiting, "field 'viewWaiting'");
    target.voicePlayerView = Utils.findRequiredViewAsType(source, R.id.voicePlayerView, "field 'voicePlayerView'", VoicePlayerView.class);
    target.tvDateInVoice = Utils.findRequiredViewAsType(source, R.id.tvDateInVoice, "field 'tvDateInVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2OrderDetailsActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDetailsHeader = null;
    target.tvBuyer = null;
    target.tvDateInHeader = null;
    target.rvOrderDetails = null;
    target.countdownView = null;
    target.btnAccept = null;
    target.viewWaiting = null;
    target.voicePlayerView = null;
    target.tvDateInVoice = null;

    // The listener is removed through the saved view, because the target's field has already been
    // cleared.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
