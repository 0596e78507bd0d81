/*
 * Connects an OtherChatVh holder's six view fields to the views of its inflated row by id, and
 * releases them on unbind.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ChatAdapter$OtherChatVh_ViewBinding implements Unbinder {
  private ChatAdapter.OtherChatVh target;

  /**
   * Lookups throw, naming the quoted field, when the source view has no child with that id or the
   * child is not an ImageView or TextView where one is required. The container is taken as a plain
   * View.
   */
  public ChatAdapter$OtherChatVh_ViewBinding(ChatAdapter.OtherChatVh target, View source) {
    this.target = target;

    target.ivOtherProfileImage = Utils.findRequiredViewAsType(source, R.id.ivOtherProfileImage, "field 'ivOtherProfileImage'", ImageView.class);
    target.ivOtherImage = Utils.findRequiredViewAsType(source, R.id.ivOtherImage, "field 'ivOtherImage'", ImageView.class);
    target.ivOtherMap = Utils.findRequiredViewAsType(source, R.id.ivOtherMap, "field 'ivOtherMap'", ImageView.class);
    target.tvOtherMessage = Utils.findRequiredViewAsType(source, R.id.tvOtherMessage, "field 'tvOtherMessage'", TextView.class);
    target.tvOtherDate = Utils.findRequiredViewAsType(source, R.id.tvOtherDate, "field 'tvOtherDate'", TextView.class);
    target.viewOtherChatContainer = Utils.findRequiredView(source, R.id.viewOtherChatContainer, "field 'viewOtherChatContainer'");
  }

  @Override
  public void unbind() {
    // After the first call target is null, so any later call throws IllegalStateException rather
    // than clearing the holder a second time.
    ChatAdapter.OtherChatVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOtherProfileImage = null;
    target.ivOtherImage = null;
    target.ivOtherMap = null;
    target.tvOtherMessage = null;
    target.tvOtherDate = null;
    target.viewOtherChatContainer = null;
  }
}
