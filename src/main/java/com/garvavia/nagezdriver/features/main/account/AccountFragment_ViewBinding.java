/*
 * Connects AccountFragment's annotated fields and click methods to the views of its inflated
 * layout, and undoes the connection on unbind. The constructor looks up each required view by id
 * and assigns the five text views and the switch to the fragment. It then attaches a debounced
 * click listener to each of the eight buttons, which calls the matching fragment method. The
 * button views are held only so unbind can detach their listeners. After unbind the binding holds
 * no references, and a second unbind throws.
 */
package com.garvavia.nagezdriver.features.main.account;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private AccountFragment target;

  private View btnEditProfileView;

  private View btnRatesView;

  private View btnChangePasswordView;

  private View btnWalletView;

  private View btnProblemsView;

  private View btnWithDrawView;

  private View btnDueLogView;

  private View btnEIdView;

  /**
   * Each lookup throws an exception naming the field or method if the id is absent from source, so
   * a layout missing any of these views cannot be bound partly.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // Reused for each button in turn; every button is also saved to its own field before its
    // listener is set.
    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.swNotifications = Utils.findRequiredViewAsType(source, R.id.swNotifications, "field 'swNotifications'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "method 'editProfile'");
    btnEditProfileView = view;
    // The debounced listener ignores a second click that comes before the first is handled, so a
    // quick double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRates, "method 'goToRates'");
    btnRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRates();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'changePassword'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWallet, "method 'wallet'");
    btnWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProblems, "method 'btnProblems'");
    btnProblemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProblems();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWithDraw, "method 'btnWithDraw'");
    btnWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWithDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDueLog, "method 'btnDueLog'");
    btnDueLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDueLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEId, "method 'btnEId'");
    btnEIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEId();
      }
    });
  }

  /**
   * Clears the fragment's view fields and each button's listener, so neither side keeps references
   * to the old view tree once unbound.
   */
  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second call to unbind reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.swNotifications = null;

    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    btnRatesView.setOnClickListener(null);
    btnRatesView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnWalletView.setOnClickListener(null);
    btnWalletView = null;
    btnProblemsView.setOnClickListener(null);
    btnProblemsView = null;
    btnWithDrawView.setOnClickListener(null);
    btnWithDrawView = null;
    btnDueLogView.setOnClickListener(null);
    btnDueLogView = null;
    btnEIdView.setOnClickListener(null);
    btnEIdView = null;
  }
}
