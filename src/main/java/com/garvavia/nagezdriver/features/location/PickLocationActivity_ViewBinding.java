/*
 * Wires the confirm button of a PickLocationActivity so that a click calls confirm(). No view is
 * stored into the activity. unbind() removes the listener, and throws if the binding was already
 * released.
 */
package com.garvavia.nagezdriver.features.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the confirm button to confirm().
 */
public class PickLocationActivity_ViewBinding implements Unbinder {
  private PickLocationActivity target;

  private View viewConfirm;

  @UiThread
  public PickLocationActivity_ViewBinding(PickLocationActivity target) {
    // Searching from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickLocationActivity_ViewBinding(final PickLocationActivity target, View source) {
    this.target = target;

    viewConfirm = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirm'");
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
