/*
 * Connects PayingBillActivity to its layout. It fills the three EditText fields and the ivCarBack
 * preview, and routes clicks on viewCarBack and btnSend to the activity's viewCarBack and send
 * methods. The two clickable views are kept here so that unbind can remove their listeners. unbind
 * clears all of it once and throws if called again.
 */
package com.garvavia.nagezdriver.features.payBill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class PayingBillActivity_ViewBinding implements Unbinder {
  private PayingBillActivity target;

  private View viewCarBackView;

  private View btnSendView;

  public PayingBillActivity_ViewBinding(PayingBillActivity target) {
    // Looks up views through the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayingBillActivity_ViewBinding(final PayingBillActivity target, View source) {
    this.target = target;

    View view;
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.ivCarBack = Utils.findRequiredViewAsType(source, R.id.ivCarBack, "field 'ivCarBack'", ImageView.class);
    // A missing viewCarBack id throws here, naming the viewCarBack method that needed it.
    view = Utils.findRequiredView(source, R.id.viewCarBack, "method 'viewCarBack'");
    viewCarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    btnSendView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, which
    // keeps a quick double tap from calling send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    PayingBillActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.etBankName = null;
    target.etUserName = null;
    target.ivCarBack = null;

    // Removing the listeners drops the views' references to the activity that each listener holds.
    viewCarBackView.setOnClickListener(null);
    viewCarBackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
