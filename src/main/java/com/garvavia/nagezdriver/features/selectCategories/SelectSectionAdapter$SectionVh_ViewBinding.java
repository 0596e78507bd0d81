/*
 * Finds a subsection row's check image and name text in the given row view and assigns them to
 * SectionVh. unbind sets both fields and the target to null. Because the target is cleared first,
 * a second unbind throws.
 */
package com.garvavia.nagezdriver.features.selectCategories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class SelectSectionAdapter$SectionVh_ViewBinding implements Unbinder {
  private SelectSectionAdapter.SectionVh target;

  public SelectSectionAdapter$SectionVh_ViewBinding(SelectSectionAdapter.SectionVh target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSectionAdapter.SectionVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvName = null;
  }
}
