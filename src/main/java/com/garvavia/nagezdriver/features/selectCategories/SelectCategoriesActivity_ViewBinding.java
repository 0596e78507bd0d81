/*
 * Connects SelectCategoriesActivity's section list and its submit button to the layout found under
 * source, which is the window's decor view by default. Clicks go through a debouncing listener to
 * submit(). unbind clears both references and the listener, and a second call throws.
 */
package com.garvavia.nagezdriver.features.selectCategories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class SelectCategoriesActivity_ViewBinding implements Unbinder {
  private SelectCategoriesActivity target;

  private View btnSubmit;

  public SelectCategoriesActivity_ViewBinding(SelectCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCategoriesActivity_ViewBinding(final SelectCategoriesActivity target, View source) {
    this.target = target;

    View view;
    target.tvSections = Utils.findRequiredViewAsType(source, R.id.tvSections, "field 'tvSections'", RecyclerView.class);
    // The view with id button3 is the one wired to submit(); it is kept in btnSubmit only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button3, "method 'submit'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCategoriesActivity target = this.target;
    // Target is cleared first, so repeating unbind throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSections = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
