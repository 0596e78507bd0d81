/*
 * Connects the profile edit screen's views to fields and click handlers on an EditProfileActivity.
 * The constructor looks up each required view under a root view, stores typed views in the
 * activity's fields, and attaches a debounced click listener that calls the matching activity
 * method. The clickable views are also kept here, so unbind can later clear the activity's fields,
 * detach every listener and drop its own references. Each instance binds one activity, and unbind
 * may be called only once per instance.
 */
package com.garvavia.nagezdriver.features.editProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind call is
   * detected.
   */
  private EditProfileActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener. The activity has no field
   * for it.
   */
  private View tvPlaceView;

  private View ivProfileImageView;

  private View etProvinceView;

  private View etCityView;

  private View btnSendView;

  private View tvBackAccountView;

  private View tvCarInfoView;

  private View tvCategoryView;

  /**
   * With no root given, the search starts at the window's decor view, so the activity's content
   * view must already be set when this runs.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under the root, and the description
    // string names the field and method in that error. castView then fails if the view is not a
    // TextView. This one view is both stored and made clickable.
    view = Utils.findRequiredView(source, R.id.tvPlace, "field 'tvPlace' and method 'getPlace'");
    target.tvPlace = Utils.castView(view, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    tvPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPlace();
      }
    });
    // These two inputs are only stored in fields and get no listener.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage' and method 'selectImageProgfile'");
    target.ivProfileImage = Utils.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'", ImageView.class);
    ivProfileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImageProgfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.etProvince, "field 'etProvince' and method 'selectProvince'");
    target.etProvince = Utils.castView(view, R.id.etProvince, "field 'etProvince'", TextView.class);
    etProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.etCity, "field 'etCity' and method 'selectCity'");
    target.etCity = Utils.castView(view, R.id.etCity, "field 'etCity'", TextView.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    // The send button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    // tvBackAccount, tvCarInfo and tvCategory are also click-only views; each opens its own edit
    // action on the activity.
    view = Utils.findRequiredView(source, R.id.tvBackAccount, "method 'editBankAccount'");
    tvBackAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBankAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarInfo, "method 'editCarInfo'");
    tvCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCarInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCategory, "method 'editCategory'");
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCategory();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before any field is reset, so a second call
    // fails fast instead of writing nulls into an activity that is already unbound.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
    target.etName = null;
    target.etEmail = null;
    target.ivProfileImage = null;
    target.etProvince = null;
    target.etCity = null;

    // Detaching each listener stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    tvPlaceView.setOnClickListener(null);
    tvPlaceView = null;
    ivProfileImageView.setOnClickListener(null);
    ivProfileImageView = null;
    etProvinceView.setOnClickListener(null);
    etProvinceView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvBackAccountView.setOnClickListener(null);
    tvBackAccountView = null;
    tvCarInfoView.setOnClickListener(null);
    tvCarInfoView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
  }
}
