/*
 * Finds the More tab's menu list and version label in the fragment's layout and stores them in its
 * fields. unbind nulls both and releases the fragment, throwing if called again.
 */
package com.garvavia.nagezdriver.features.main.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rvMore, "field 'rvMore'", RecyclerView.class);
    // tvVersion must be a TextView, since init sets its text directly.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMore = null;
    target.tvVersion = null;
  }
}
