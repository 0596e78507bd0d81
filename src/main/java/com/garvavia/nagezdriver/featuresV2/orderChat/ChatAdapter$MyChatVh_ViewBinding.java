/*
 * Connects a MyChatVh holder's fields to the views of its inflated row by looking each one up by
 * id, and disconnects them again on unbind.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class ChatAdapter$MyChatVh_ViewBinding implements Unbinder {
  private ChatAdapter.MyChatVh target;

  /**
   * Each lookup throws when the row has no view with that id or the view is not of the requested
   * class, and the quoted field description goes into the error message. The container is taken as
   * a plain View, so any view type fits there.
   */
  public ChatAdapter$MyChatVh_ViewBinding(ChatAdapter.MyChatVh target, View source) {
    this.target = target;

    target.ivMyImageProfile = Utils.findRequiredViewAsType(source, R.id.ivMyImageProfile, "field 'ivMyImageProfile'", ImageView.class);
    target.ivMeImage = Utils.findRequiredViewAsType(source, R.id.ivMeImage, "field 'ivMeImage'", ImageView.class);
    target.ivMeMap = Utils.findRequiredViewAsType(source, R.id.ivMeMap, "field 'ivMeMap'", ImageView.class);
    target.tvMeMessage = Utils.findRequiredViewAsType(source, R.id.tvMeMessage, "field 'tvMeMessage'", TextView.class);
    target.tvMeDate = Utils.findRequiredViewAsType(source, R.id.tvMeDate, "field 'tvMeDate'", TextView.class);
    target.viewMeChatContainer = Utils.findRequiredView(source, R.id.viewMeChatContainer, "field 'viewMeChatContainer'");
  }

  @Override
  public void unbind() {
    ChatAdapter.MyChatVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyImageProfile = null;
    target.ivMeImage = null;
    target.ivMeMap = null;
    target.tvMeMessage = null;
    target.tvMeDate = null;
    target.viewMeChatContainer = null;
  }
}
