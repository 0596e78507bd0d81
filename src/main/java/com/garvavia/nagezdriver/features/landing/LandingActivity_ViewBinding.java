/*
 * Connects a LandingActivity to its layout. The intro TextView and the next Button go into the
 * activity's fields. Clicks on the next button go to next(), and clicks on the skip view go to
 * skip(). Both pass through ButterKnife's debouncing listener, which drops rapid repeats. unbind()
 * nulls the fields and listeners, and throws if called a second time.
 */
package com.garvavia.nagezdriver.features.landing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the intro text and the next button, and the next and skip clicks.
 */
public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  private View viewNext;

  private View viewSkip;

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    // btnNext is both a field and a click target, so it is looked up once as a plain View for the
    // listener and then cast to Button for the field.
    viewNext = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(viewNext, R.id.btnNext, "field 'btnNext'", Button.class);
    viewNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    viewSkip = Utils.findRequiredView(source, R.id.tvSkip, "method 'skip'");
    viewSkip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
    target.btnNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
