/*
 * Wires ChatTermsActivity to its layout. The constructor finds the terms RecyclerView and the
 * go-to-chat button by id, stores the list in the activity and routes button clicks to goToChat.
 * unbind removes the list reference and the click listener, and it throws if called a second time.
 */
package com.garvavia.nagezdriver.featuresV2.chatTerms;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ChatTermsActivity_ViewBinding implements Unbinder {
  private ChatTermsActivity target;

  private View btnGoToChat;

  @UiThread
  public ChatTermsActivity_ViewBinding(ChatTermsActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatTermsActivity_ViewBinding(final ChatTermsActivity target, View source) {
    this.target = target;

    target.rvTerms = Utils.findRequiredViewAsType(source, R.id.rvTerms, "field 'rvTerms'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGoToChat, "method 'goToChat'");
    btnGoToChat = view;
    // A debouncing listener ignores a quick repeat tap, so a double tap does not call goToChat
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTerms = null;

    // The listener is removed as well as the reference, so the button no longer calls back into
    // the activity after unbind.
    btnGoToChat.setOnClickListener(null);
    btnGoToChat = null;
  }
}
