/*
 * Connects a NagezChatVh holder's seven view fields, including the ivNagezDefault image, to the
 * views of its inflated row by id, and releases them on unbind.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ChatAdapter$NagezChatVh_ViewBinding implements Unbinder {
  private ChatAdapter.NagezChatVh target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the quoted field
   * description in the message. A row layout that lacks any of these seven views therefore cannot
   * be bound. The container field accepts any View subclass.
   */
  public ChatAdapter$NagezChatVh_ViewBinding(ChatAdapter.NagezChatVh target, View source) {
    this.target = target;

    target.ivOtherProfileImageZ = Utils.findRequiredViewAsType(source, R.id.ivOtherProfileImageZ, "field 'ivOtherProfileImageZ'", ImageView.class);
    target.ivOtherImageZ = Utils.findRequiredViewAsType(source, R.id.ivOtherImageZ, "field 'ivOtherImageZ'", ImageView.class);
    target.ivOtherMapZ = Utils.findRequiredViewAsType(source, R.id.ivOtherMapZ, "field 'ivOtherMapZ'", ImageView.class);
    target.ivNagezDefault = Utils.findRequiredViewAsType(source, R.id.ivNagezDefault, "field 'ivNagezDefault'", ImageView.class);
    target.tvOtherMessageZ = Utils.findRequiredViewAsType(source, R.id.tvOtherMessageZ, "field 'tvOtherMessageZ'", TextView.class);
    target.tvOtherDateZ = Utils.findRequiredViewAsType(source, R.id.tvOtherDateZ, "field 'tvOtherDateZ'", TextView.class);
    target.viewOtherChatContainerZ = Utils.findRequiredView(source, R.id.viewOtherChatContainerZ, "field 'viewOtherChatContainerZ'");
  }

  @Override
  public void unbind() {
    ChatAdapter.NagezChatVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOtherProfileImageZ = null;
    target.ivOtherImageZ = null;
    target.ivOtherMapZ = null;
    target.ivNagezDefault = null;
    target.tvOtherMessageZ = null;
    target.tvOtherDateZ = null;
    target.viewOtherChatContainerZ = null;
  }
}
