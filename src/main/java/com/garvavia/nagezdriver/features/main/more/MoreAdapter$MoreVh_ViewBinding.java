/*
 * Finds the menu row's icon and title in its layout and assigns them to the holder. unbind nulls
 * both and releases the holder, throwing if the holder is already released.
 */
package com.garvavia.nagezdriver.features.main.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class MoreAdapter$MoreVh_ViewBinding implements Unbinder {
  private MoreAdapter.MoreVh target;

  public MoreAdapter$MoreVh_ViewBinding(MoreAdapter.MoreVh target, View source) {
    this.target = target;

    // Both lookups are typed, so a view of another class under either id fails here.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreAdapter.MoreVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
