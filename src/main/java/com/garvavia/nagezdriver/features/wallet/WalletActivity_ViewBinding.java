/*
 * Connects WalletActivity's fields and click handlers to the views under a root view. The four
 * display views are cast into fields. The charge and due buttons are stored in fields and wired to
 * chargetWallet and withDrawDue, while the pay button only gets a listener that calls goToBanks.
 * Each lookup throws if the id is missing or the view has another type. unbind clears target
 * first, so a second call throws; it then clears every field and removes all three listeners.
 */
package com.garvavia.nagezdriver.features.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View btnChargeWalletView;

  private View btnDueView;

  private View btnPayView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tvApp, "field 'tvApp'", TextView.class);
    target.tvNoWallet = Utils.findRequiredViewAsType(source, R.id.tvNoWallet, "field 'tvNoWallet'", TextView.class);
    target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rvWallet, "field 'rvWallet'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a failed lookup reports each of them.
    btnChargeWalletView = Utils.findRequiredView(source, R.id.btnChargeWallet, "field 'btnChargeWallet' and method 'chargetWallet'");
    target.btnChargeWallet = Utils.castView(btnChargeWalletView, R.id.btnChargeWallet, "field 'btnChargeWallet'", Button.class);
    btnChargeWalletView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargetWallet();
      }
    });
    btnDueView = Utils.findRequiredView(source, R.id.btnDue, "field 'btnDue' and method 'withDrawDue'");
    target.btnDue = Utils.castView(btnDueView, R.id.btnDue, "field 'btnDue'", Button.class);
    btnDueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawDue();
      }
    });
    // No activity field holds this button, so only this binding keeps a reference to it until
    // unbind.
    btnPayView = Utils.findRequiredView(source, R.id.btnPay, "method 'goToBanks'");
    btnPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBanks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWallet = null;
    target.tvApp = null;
    target.tvNoWallet = null;
    target.rvWallet = null;
    target.btnChargeWallet = null;
    target.btnDue = null;

    // Each listener refers to target, so removing it stops clicks from reaching the activity after
    // unbind.
    btnChargeWalletView.setOnClickListener(null);
    btnChargeWalletView = null;
    btnDueView.setOnClickListener(null);
    btnDueView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
