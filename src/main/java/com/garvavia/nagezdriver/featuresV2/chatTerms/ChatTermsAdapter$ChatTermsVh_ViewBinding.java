/*
 * Connects a ChatTermsVh to its row by finding the check icon and the text view by id and storing
 * them in the holder's fields. unbind sets those fields back to null and rejects a second call
 * with an IllegalStateException.
 */
package com.garvavia.nagezdriver.featuresV2.chatTerms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ChatTermsAdapter$ChatTermsVh_ViewBinding implements Unbinder {
  private ChatTermsAdapter.ChatTermsVh target;

  @UiThread
  public ChatTermsAdapter$ChatTermsVh_ViewBinding(ChatTermsAdapter.ChatTermsVh target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTermsAdapter.ChatTermsVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a later unbind call reaches the check above and throws.
    this.target = null;

    target.ivCheck = null;
    target.tvText = null;
  }
}
