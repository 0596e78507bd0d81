/*
 * Binds ElectronicIdActivity's nine view fields to views looked up by id and later releases them.
 * The constructor fills every field at once. unbind nulls them all so the activity stops
 * referencing its views, and it may run only once per binding.
 */
package com.garvavia.nagezdriver.featuresV2.electronicId;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ElectronicIdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second call can be
   * detected.
   */
  private ElectronicIdActivity target;

  public ElectronicIdActivity_ViewBinding(ElectronicIdActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicIdActivity_ViewBinding(ElectronicIdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error message.
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImage'", ImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvNationalId = Utils.findRequiredViewAsType(source, R.id.tvNationalId, "field 'tvNationalId'", TextView.class);
    target.tvIndeId = Utils.findRequiredViewAsType(source, R.id.tvIndeId, "field 'tvIndeId'", TextView.class);
    target.tvJoinDate = Utils.findRequiredViewAsType(source, R.id.tvJoinDate, "field 'tvJoinDate'", TextView.class);
    target.tvCreateIdDate = Utils.findRequiredViewAsType(source, R.id.tvCreateIdDate, "field 'tvCreateIdDate'", TextView.class);
    target.tvEndIdDate = Utils.findRequiredViewAsType(source, R.id.tvEndIdDate, "field 'tvEndIdDate'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicIdActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileImage = null;
    target.tvFullName = null;
    target.tvNationalId = null;
    target.tvIndeId = null;
    target.tvJoinDate = null;
    target.tvCreateIdDate = null;
    target.tvEndIdDate = null;
    target.tvGender = null;
    target.tvNationality = null;
  }
}
