/*
 * Fills a notification row holder's tvTitle and tvTime fields from its item view and clears them
 * on unbind.
 */
package com.garvavia.nagezdriver.features.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class NotificationAdapter$NotificationVh_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationVh target;

  public NotificationAdapter$NotificationVh_ViewBinding(NotificationAdapter.NotificationVh target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that type to be present in the row layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationVh target = this.target;
    // Unbinding twice throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
