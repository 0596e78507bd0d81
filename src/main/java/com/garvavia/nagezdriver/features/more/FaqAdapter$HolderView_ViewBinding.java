/*
 * Binds the title text view of a FAQ row holder by id, failing at construction if it is missing.
 * unbind clears it and may run only once.
 */
package com.garvavia.nagezdriver.features.more;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class FaqAdapter$HolderView_ViewBinding implements Unbinder {
  private FaqAdapter.HolderView target;

  @UiThread
  public FaqAdapter$HolderView_ViewBinding(FaqAdapter.HolderView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqAdapter.HolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
