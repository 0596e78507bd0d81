/*
 * Finds the header row's name TextView in the given row view and assigns it to HeaderVh. unbind
 * sets that field and the target to null, and throws if it is called a second time.
 */
package com.garvavia.nagezdriver.features.selectCategories;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class SelectSectionAdapter$HeaderVh_ViewBinding implements Unbinder {
  private SelectSectionAdapter.HeaderVh target;

  public SelectSectionAdapter$HeaderVh_ViewBinding(SelectSectionAdapter.HeaderVh target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSectionAdapter.HeaderVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
