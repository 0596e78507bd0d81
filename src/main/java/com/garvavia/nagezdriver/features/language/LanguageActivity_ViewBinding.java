/*
 * Attaches click listeners to the Arabic and English buttons; they call arabic() and english() on
 * a LanguageActivity. No view is stored into the activity. unbind() removes both listeners and may
 * run only once.
 */
package com.garvavia.nagezdriver.features.language;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

/**
 * Binds the two language buttons to arabic() and english().
 */
public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View viewArabic;

  private View viewEnglish;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    // findRequiredView throws, with the quoted description in its message, when the layout lacks
    // the id, so a missing button fails at bind time rather than on click.
    viewArabic = Utils.findRequiredView(source, R.id.btnArabic, "method 'arabic'");
    viewArabic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arabic();
      }
    });
    viewEnglish = Utils.findRequiredView(source, R.id.btnEnglish, "method 'english'");
    viewEnglish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the target reference marks the binding as live here, since no activity fields were set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewArabic.setOnClickListener(null);
    viewArabic = null;
    viewEnglish.setOnClickListener(null);
    viewEnglish = null;
  }
}
