/*
 * Connects CustomerServiceActivity to its layout. It finds the title and message fields and the
 * two buttons by id, and sets the buttons' click listeners to call send and goToWhatsApp. It keeps
 * the button views so that unbind can remove those listeners. A missing view or a wrong type makes
 * the lookup fail during construction.
 */
package com.garvavia.nagezdriver.features.more;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View viewSend;

  private View viewWhatsApp;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // With no root given, the window's decor view is searched, so ids anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    viewSend = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another in quick
    // succession, so a fast double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWhatsApp, "method 'goToWhatsApp'");
    viewWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToWhatsApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etMessage = null;

    // The listeners are removed so that the button views stop pointing at the activity through
    // these click handlers.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewWhatsApp.setOnClickListener(null);
    viewWhatsApp = null;
  }
}
