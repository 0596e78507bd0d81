package com.garvavia.nagezdriver.features.main.account;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the views and click handlers declared in AccountFragment to the inflated layout and
 * releases them on unbind.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() throws.
   */
  private AccountFragment target;

  /**
   * Each button is kept so that its listener can be removed in unbind().
   */
  private View view2131296389;

  private View view2131296400;

  private View view2131296381;

  private View view2131296411;

  private View view2131296399;

  private View view2131296413;

  private View view2131296387;

  private View view2131296388;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail at bind time when an id is missing from the layout; the text
    // is the member name used in that error.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.swNotifications = Utils.findRequiredViewAsType(source, R.id.swNotifications, "field 'swNotifications'", Switch.class);
    // The string names the target method and is used only in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "method 'editProfile'");
    view2131296389 = view;
    // The debouncing listener drops extra clicks that arrive right after one is handled, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRates, "method 'goToRates'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRates();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'changePassword'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWallet, "method 'wallet'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProblems, "method 'btnProblems'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProblems();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWithDraw, "method 'btnWithDraw'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWithDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDueLog, "method 'btnDueLog'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDueLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEId, "method 'btnEId'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEId();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared first; because of this, a repeated
    // call reaches the exception.
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops them from keeping the old view tree alive after the
    // view is destroyed.
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.swNotifications = null;

    // Removing the listeners drops their references to target.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
