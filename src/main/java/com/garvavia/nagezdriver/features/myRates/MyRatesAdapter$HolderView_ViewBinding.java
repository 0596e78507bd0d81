/*
 * Binds MyRatesAdapter.HolderView's name, order number, comment and rating-bar fields from a row
 * view, and clears them on unbind. There is only a constructor that takes a source view, because a
 * holder has no window. Its source is the row view passed to ButterKnife.bind in the holder's
 * constructor.
 */
package com.garvavia.nagezdriver.features.myRates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;
import com.willy.ratingbar.ScaleRatingBar;

public class MyRatesAdapter$HolderView_ViewBinding implements Unbinder {
  private MyRatesAdapter.HolderView target;

  public MyRatesAdapter$HolderView_ViewBinding(MyRatesAdapter.HolderView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from row_my_rates or has a different view type, so a
    // layout mismatch fails when the holder is created.
    target.tvProvierName = Utils.findRequiredViewAsType(source, R.id.tvProvierName, "field 'tvProvierName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // The cast target is ScaleRatingBar, so the layout's srbRates view must be that class or a
    // subclass.
    target.srbRates = Utils.findRequiredViewAsType(source, R.id.srbRates, "field 'srbRates'", ScaleRatingBar.class);
  }

  @Override
  public void unbind() {
    MyRatesAdapter.HolderView target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvierName = null;
    target.tvOrderNumber = null;
    target.tvComment = null;
    target.srbRates = null;
  }
}
