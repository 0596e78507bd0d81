/*
 * Connects MainActivity to its layout. It finds the navigation bar and badge view in the given
 * root, failing when either is missing, and makes the notification view call noti through a
 * debounced listener. The one-argument form uses the window's decor view. unbind clears both
 * activity fields and the listener, and it throws if called a second time.
 */
package com.garvavia.nagezdriver.features.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewNotificationView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.top_navigation_constraint, "field 'navigation'", BubbleNavigationLinearView.class);
    target.viewBudget = Utils.findRequiredView(source, R.id.viewBudget, "field 'viewBudget'");
    view = Utils.findRequiredView(source, R.id.viewNotification, "method 'noti'");
    viewNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noti();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.viewBudget = null;

    viewNotificationView.setOnClickListener(null);
    viewNotificationView = null;
  }
}
