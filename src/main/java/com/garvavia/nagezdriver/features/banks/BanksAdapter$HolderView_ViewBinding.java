/*
 * Looks up the three text views of one bank row inside the row view and assigns them to a
 * BanksAdapter.HolderView. There is only the two-argument constructor, because a holder has no
 * window and the caller must supply the row view. unbind clears the fields and the target
 * reference, and calling it again throws IllegalStateException.
 */
package com.garvavia.nagezdriver.features.banks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class BanksAdapter$HolderView_ViewBinding implements Unbinder {
  private BanksAdapter.HolderView target;

  @UiThread
  public BanksAdapter$HolderView_ViewBinding(BanksAdapter.HolderView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvIpan = Utils.findRequiredViewAsType(source, R.id.tvIpan, "field 'tvIpan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanksAdapter.HolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any repeated unbind reaches the exception
    // above.
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvIpan = null;
  }
}
