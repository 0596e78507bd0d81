/*
 * Connects a RegisterStepDataActivity to its layout. The constructor looks up each required view
 * and stores it in the activity's fields. It also attaches debounced click listeners that forward
 * taps on the profile image, province, city, gender, nationality, the two ID dates and the send
 * button to matching activity methods. Clickable views are also kept in this object's own fields
 * so unbind can later detach their listeners. unbind may run only once, and afterwards every bound
 * activity field is null.
 */
package com.garvavia.nagezdriver.features.register.stepData;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class RegisterStepDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private RegisterStepDataActivity target;

  /**
   * Kept only so unbind can clear the click listener on the profile image view; the other View
   * fields below do the same for their own clickable views.
   */
  private View ivProfileImageView;

  private View etProvinceView;

  private View etCityView;

  private View etGenderView;

  private View etNationalView;

  private View etCreateIdDateView;

  private View etEndIdDateView;

  private View btnSendView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set when this runs.
   */
  public RegisterStepDataActivity_ViewBinding(RegisterStepDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepDataActivity_ViewBinding(final RegisterStepDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // is not an EditText, so a layout change shows up here at bind time instead of as a later
    // null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'etRePassword'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance goes into the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage' and method 'selectImageProgfile'");
    target.ivProfileImage = Utils.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'", ImageView.class);
    ivProfileImageView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives in quick succession, so a double
    // tap calls selectImageProgfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImageProgfile();
      }
    });
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.etNationalId, "field 'etNationalId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etProvince, "field 'etProvince' and method 'selectProvince'");
    // Province, city, gender, nationality and the two dates are bound as TextView rather than
    // EditText, and each forwards taps to an activity method.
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
    view = Utils.findRequiredView(source, R.id.etGender, "field 'etGender' and method 'etGender'");
    target.etGender = Utils.castView(view, R.id.etGender, "field 'etGender'", TextView.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.etNational, "field 'etNational' and method 'etNational'");
    target.etNational = Utils.castView(view, R.id.etNational, "field 'etNational'", TextView.class);
    etNationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etNational();
      }
    });
    view = Utils.findRequiredView(source, R.id.etCreateIdDate, "field 'etCreateIdDate' and method 'etCreateIdDate'");
    target.etCreateIdDate = Utils.castView(view, R.id.etCreateIdDate, "field 'etCreateIdDate'", TextView.class);
    etCreateIdDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etCreateIdDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndIdDate, "field 'etEndIdDate' and method 'etEndIdDate'");
    target.etEndIdDate = Utils.castView(view, R.id.etEndIdDate, "field 'etEndIdDate'", TextView.class);
    etEndIdDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etEndIdDate();
      }
    });
    // The send button has no activity field; it is kept only in btnSendView so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes a second unbind fail fast with IllegalStateException
    // instead of touching already-cleared views.
    RegisterStepDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.ivProfileImage = null;
    target.etNationalId = null;
    target.etProvince = null;
    target.etCity = null;
    target.etGender = null;
    target.etNational = null;
    target.etCreateIdDate = null;
    target.etEndIdDate = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so these
    // views no longer keep it reachable after unbind.
    ivProfileImageView.setOnClickListener(null);
    ivProfileImageView = null;
    etProvinceView.setOnClickListener(null);
    etProvinceView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
    etNationalView.setOnClickListener(null);
    etNationalView = null;
    etCreateIdDateView.setOnClickListener(null);
    etCreateIdDateView = null;
    etEndIdDateView.setOnClickListener(null);
    etEndIdDateView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
