/*
 * Connects OrderChatActivity to its chat screen layout. The constructor assigns the activity's
 * view fields by id and wires nine click handlers that forward to activity methods such as
 * calling, sendTextMessage and sendVoice. Clickable views are kept in private fields because
 * unbind must later detach their listeners; three recording controls get only a handler and no
 * activity field. unbind nulls the activity's fields, removes every listener and rejects any later
 * call.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class OrderChatActivity_ViewBinding implements Unbinder {
  private OrderChatActivity target;

  /**
   * Untyped references to every view that received a click listener, kept only so unbind can clear
   * those listeners; the activity fields alone would not do, since some handlers have no field.
   */
  private View ivCallView;
  private View ivMapView;
  private View tvMakeInvoiceView;
  private View ivOptionsView;
  private View ivSendView;
  private View ivUploadImageView;
  private View ivStartRecordView;
  private View ivRemoveRecorderView;
  private View ivSendVoiceView;

  /**
   * Convenience form that uses the window's decor view as the search root, so the content view
   * must be set before it runs.
   */
  public OrderChatActivity_ViewBinding(OrderChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call back into the
   * activity.
   */
  public OrderChatActivity_ViewBinding(final OrderChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tvBuyerName, "field 'tvBuyerName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.viewInvoice = Utils.findRequiredView(source, R.id.viewInvoice, "field 'viewInvoice'");
    // For views with both a field and a handler, the view is fetched untyped first and then cast
    // for the field, so the same object serves the field, the saved reference and the listener;
    // the description names both, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'calling'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    // The debouncing listener ignores clicks that arrive before a reset it posts to the main
    // thread has run, and this state is shared across all such listeners, so a quick double tap
    // triggers calling only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calling();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'showPlacesAndOffer'");
    target.ivMap = Utils.castView(view, R.id.ivMap, "field 'ivMap'", ImageView.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlacesAndOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMakeInvoice, "field 'tvMakeInvoice' and method 'showCreateInvoiceDialog'");
    target.tvMakeInvoice = Utils.castView(view, R.id.tvMakeInvoice, "field 'tvMakeInvoice'", TextView.class);
    tvMakeInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCreateInvoiceDialog();
      }
    });
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivOptions, "field 'ivOptions' and method 'openOptions'");
    target.ivOptions = Utils.castView(view, R.id.ivOptions, "field 'ivOptions'", ImageView.class);
    ivOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOptions();
      }
    });
    target.etChatText = Utils.findRequiredViewAsType(source, R.id.etChatText, "field 'etChatText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'sendTextMessage'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTextMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUploadImage, "field 'ivUploadImage' and method 'onSendImageClicked'");
    target.ivUploadImage = Utils.castView(view, R.id.ivUploadImage, "field 'ivUploadImage'", ImageView.class);
    ivUploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendImageClicked();
      }
    });
    target.viewActions = Utils.findRequiredView(source, R.id.viewActions, "field 'viewActions'");
    target.viewTyping = Utils.findRequiredView(source, R.id.viewTyping, "field 'viewTyping'");
    target.viewVoicing = Utils.findRequiredView(source, R.id.viewVoicing, "field 'viewVoicing'");
    // The layout id starts with a capital letter while the field does not; the lookup follows the
    // id, and the field name appears only in the error text.
    target.chRecorderTimer = Utils.findRequiredViewAsType(source, R.id.ChRecorderTimer, "field 'chRecorderTimer'", Chronometer.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // ivStartRecord, ivRemoveRecorder and ivSendVoice have no activity field; the saved view is
    // their only reference, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.ivStartRecord, "method 'startRecord'");
    ivStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoveRecorder, "method 'deleteRecord'");
    ivRemoveRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSendVoice, "method 'sendVoice'");
    ivSendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVoice();
      }
    });
  }

  @Override
  public void unbind() {
    OrderChatActivity target = this.target;
    // A second unbind throws here before anything is touched, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyerName = null;
    target.tvPrice = null;
    target.tvOrderStatus = null;
    target.viewInvoice = null;
    target.ivCall = null;
    target.ivMap = null;
    target.tvMakeInvoice = null;
    target.rvChat = null;
    target.ivOptions = null;
    target.etChatText = null;
    target.ivSend = null;
    target.ivUploadImage = null;
    target.viewActions = null;
    target.viewTyping = null;
    target.viewVoicing = null;
    target.chRecorderTimer = null;
    target.ivBack = null;
    target.tvOrderName = null;
    target.tvOrderNumber = null;
    target.tvTime = null;

    // Listeners are removed because each one captured the activity; if a view outlived the
    // binding, a click would otherwise still call into it.
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    tvMakeInvoiceView.setOnClickListener(null);
    tvMakeInvoiceView = null;
    ivOptionsView.setOnClickListener(null);
    ivOptionsView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivUploadImageView.setOnClickListener(null);
    ivUploadImageView = null;
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;
    ivRemoveRecorderView.setOnClickListener(null);
    ivRemoveRecorderView = null;
    ivSendVoiceView.setOnClickListener(null);
    ivSendVoiceView = null;
  }
}
