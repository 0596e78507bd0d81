/*
 * Binds CreateOrderActivity's views by id through ButterKnife's Utils, which throws when a
 * required view is missing, and routes clicks on the go button to confirm through a debouncing
 * listener. The one-argument constructor binds against the activity window's decor view. unbind
 * can run once: it clears the target, the three image fields and the click listener, and a second
 * call throws IllegalStateException.
 */
package com.garvavia.nagezdriver.features.createOrder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * The button is kept so unbind can remove the listener attached in the constructor.
   */
  private View btnGo;

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.ivImage3, "field 'ivImage3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnGo, "method 'confirm'");
    btnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;

    btnGo.setOnClickListener(null);
    btnGo = null;
  }
}
