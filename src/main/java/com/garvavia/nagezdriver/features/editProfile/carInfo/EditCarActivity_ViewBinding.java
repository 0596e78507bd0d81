/*
 * Connects EditCarActivity's five image views and plate field to its fields, and wires six
 * clickable views to its picker and next methods. The constructor finds each required view under a
 * root, assigns the typed fields, and attaches debounced listeners. The clickable views are kept
 * only so unbind can detach their listeners. Unbind clears everything and refuses to run twice.
 */
package com.garvavia.nagezdriver.features.editProfile.carInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class EditCarActivity_ViewBinding implements Unbinder {
  private EditCarActivity target;

  /**
   * Held only so unbind can remove the listener. The activity itself never receives these views.
   */
  private View viewCarFrontView;

  private View viewCarBackView;

  private View viewDrivingLicView;

  private View viewNationalIdView;

  private View viewCarFormView;

  private View btnNextView;

  /**
   * Starts the search at the window's decor view, so the activity's layout must already be set.
   */
  public EditCarActivity_ViewBinding(EditCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCarActivity_ViewBinding(final EditCarActivity target, View source) {
    this.target = target;

    View view;
    // The image views are display-only fields. Taps are handled by the separate
    // viewCarFront…viewCarForm views bound further down.
    target.ivCarFront = Utils.findRequiredViewAsType(source, R.id.ivCarFront, "field 'ivCarFront'", ImageView.class);
    target.ivCarBack = Utils.findRequiredViewAsType(source, R.id.ivCarBack, "field 'ivCarBack'", ImageView.class);
    target.ivDrivingLic = Utils.findRequiredViewAsType(source, R.id.ivDrivingLic, "field 'ivDrivingLic'", ImageView.class);
    target.ivNationalId = Utils.findRequiredViewAsType(source, R.id.ivNationalId, "field 'ivNationalId'", ImageView.class);
    target.ivCarForm = Utils.findRequiredViewAsType(source, R.id.ivCarForm, "field 'ivCarForm'", ImageView.class);
    target.etPlatInfo = Utils.findRequiredViewAsType(source, R.id.etPlatInfo, "field 'etPlatInfo'", EditText.class);
    // findRequiredView throws, naming the method in its message, if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.viewCarFront, "method 'viewCarFront'");
    viewCarFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCarFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCarBack, "method 'viewCarBack'");
    viewCarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewDrivingLic, "method 'viewDrivingLic'");
    viewDrivingLicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDrivingLic();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewNationalId, "method 'viewNationalId'");
    viewNationalIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewNationalId();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCarForm, "method 'viewCarForm'");
    viewCarFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCarForm();
      }
    });
    // The next button is click-only. It triggers validation and the upload in the activity.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a repeated unbind throws instead of nulling
    // the fields again.
    EditCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarFront = null;
    target.ivCarBack = null;
    target.ivDrivingLic = null;
    target.ivNationalId = null;
    target.ivCarForm = null;
    target.etPlatInfo = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listeners.
    viewCarFrontView.setOnClickListener(null);
    viewCarFrontView = null;
    viewCarBackView.setOnClickListener(null);
    viewCarBackView = null;
    viewDrivingLicView.setOnClickListener(null);
    viewDrivingLicView = null;
    viewNationalIdView.setOnClickListener(null);
    viewNationalIdView = null;
    viewCarFormView.setOnClickListener(null);
    viewCarFormView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
