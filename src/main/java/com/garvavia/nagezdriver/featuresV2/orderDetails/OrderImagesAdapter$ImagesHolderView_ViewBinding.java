/*
 * Assigns ImagesHolderView's ivOrderImage and tvDate from views found under the row's root view,
 * and clears both fields again on unbind. Each lookup is a required-view lookup, so a missing id
 * or a view of the wrong type fails at construction.
 */
package com.garvavia.nagezdriver.featuresV2.orderDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class OrderImagesAdapter$ImagesHolderView_ViewBinding implements Unbinder {
  private OrderImagesAdapter.ImagesHolderView target;

  @UiThread
  public OrderImagesAdapter$ImagesHolderView_ViewBinding(OrderImagesAdapter.ImagesHolderView target,
      View source) {
    this.target = target;

    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.ivOrderImage, "field 'ivOrderImage'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderImagesAdapter.ImagesHolderView target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderImage = null;
    target.tvDate = null;
  }
}
