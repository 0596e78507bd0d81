/*
 * Connects RegisterStepCarActivity's annotated fields and click handlers to the views in its
 * layout, and reverses that in unbind. The constructor looks up each required id under the source
 * view, casts it to the field's type and stores it on the target. Views that carry a click handler
 * are also kept here, so unbind can remove their listeners. Each click passes through a
 * DebouncingOnClickListener before calling the matching activity method. unbind can run only once:
 * it clears target first, so a second call throws.
 */
package com.garvavia.nagezdriver.features.register.stepCarInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class RegisterStepCarActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    private RegisterStepCarActivity target;

    /**
     * Views kept only so unbind can detach their click listeners. tvPlace is both a bound field
     * and a click target.
     */
    private View btnNextView;
    private View tvPlaceView;
    private View viewDrivingLicView;
    private View viewCarBackView;
    private View viewCarFormView;
    private View viewCarFrontView;
    private View viewNationalIdView;

    public RegisterStepCarActivity_ViewBinding(RegisterStepCarActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterStepCarActivity_ViewBinding(final RegisterStepCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ivCarFront = Utils.findRequiredViewAsType(source, R.id.ivCarFront, "field 'ivCarFront'", ImageView.class);
        target.ivCarBack = Utils.findRequiredViewAsType(source, R.id.ivCarBack, "field 'ivCarBack'", ImageView.class);
        target.ivDrivingLic = Utils.findRequiredViewAsType(source, R.id.ivDrivingLic, "field 'ivDrivingLic'", ImageView.class);
        target.ivNationalId = Utils.findRequiredViewAsType(source, R.id.ivNationalId, "field 'ivNationalId'", ImageView.class);
        target.ivCarForm = Utils.findRequiredViewAsType(source, R.id.ivCarForm, "field 'ivCarForm'", ImageView.class);
        // tvPlace is looked up once and used twice: it is cast into the field and given the
        // getPlace listener.
        view = Utils.findRequiredView(source, R.id.tvPlace, "field 'tvPlace' and method 'getPlace'");
        target.tvPlace = Utils.castView(view, R.id.tvPlace, "field 'tvPlace'", TextView.class);
        tvPlaceView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
        // map pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPlace();
            }
        });
        target.etPlatInfo = Utils.findRequiredViewAsType(source, R.id.etPlatInfo, "field 'etPlatInfo'", EditText.class);
        // The photo tiles have no field binding; each is looked up only to attach the click that
        // opens its picker.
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
        // The next button starts validation and the upload; debouncing here keeps a quick double
        // tap from sending two requests.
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
        RegisterStepCarActivity target = this.target;
        // Guards against a second unbind after the target reference has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the activity holds no references to views after unbinding.
        target.ivCarFront = null;
        target.ivCarBack = null;
        target.ivDrivingLic = null;
        target.ivNationalId = null;
        target.ivCarForm = null;
        target.tvPlace = null;
        target.etPlatInfo = null;

        // Each listener is removed before its reference is dropped, because the view would
        // otherwise keep a handler that calls back into the target.
        tvPlaceView.setOnClickListener(null);
        tvPlaceView = null;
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
