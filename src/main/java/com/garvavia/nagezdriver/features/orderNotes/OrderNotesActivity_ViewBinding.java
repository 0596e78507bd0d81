/*
 * Binds the single tvNotes field of OrderNotesActivity from its window and clears it again on
 * unbind. unbind may run only once and throws on a second call.
 */
package com.garvavia.nagezdriver.features.orderNotes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class OrderNotesActivity_ViewBinding implements Unbinder {
  private OrderNotesActivity target;

  public OrderNotesActivity_ViewBinding(OrderNotesActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNotesActivity_ViewBinding(OrderNotesActivity target, View source) {
    this.target = target;

    // Throws if tvNotes is missing from the layout or is not a TextView.
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotes = null;
  }
}
