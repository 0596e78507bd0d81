/*
 * Shows the chat between a driver and the buyer of one order and lets the driver send text,
 * images, invoices and voice notes. onStart registers for event-bus pop-ups and calls initIt.
 * initIt fetches the order, then the chat, and only then connects the socket, starts location
 * tracking and builds the message list. onStop and onDestroy leave the chat room. Voice notes go
 * through startRecord and then sendVoice or deleteRecord, which share the recorder and path
 * fields. Every upload first posts the file over HTTP and then sends the returned file reference
 * as a socket message.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Events.EventPopUp;
import com.garvavia.nagezdriver.core.Paths;
import com.garvavia.nagezdriver.core.TimeTable;
import com.garvavia.nagezdriver.core.actionBottom.ActionBottomDialogFragment;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.AppDialogs;
import com.garvavia.nagezdriver.core.fcm.DriverService;
import com.garvavia.nagezdriver.core.layers.ChatSocket;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.IntentsForActions;
import com.garvavia.nagezdriver.core.layers.MyPermission;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.ChatDetailsModel;
import com.garvavia.nagezdriver.core.models.ChatInfoModel;
import com.garvavia.nagezdriver.core.models.ChatMessageModel;
import com.garvavia.nagezdriver.core.models.ChatUserModel;
import com.garvavia.nagezdriver.core.models.ImageModel;
import com.garvavia.nagezdriver.core.models.OrderDetailsModel;
import com.garvavia.nagezdriver.core.models.UploadFileSocketModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.DriverPlacesActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.reportProblem.ReportProblemActivity;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Implements ChatAdapter.OnMessageClicked so that taps on rows of the message list are routed to
 * onMessageClicked below.
 */
public class OrderChatActivity extends BaseActivity implements ChatAdapter.OnMessageClicked {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.ivOptions)
    ImageView ivOptions;
    @BindView(R.id.tvBuyerName)
    TextView tvBuyerName;
    @BindView(R.id.tvOrderName)
    TextView tvOrderName;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.etChatText)
    EditText etChatText;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.ivUploadImage)
    ImageView ivUploadImage;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvMakeInvoice)
    TextView tvMakeInvoice;
    @BindView(R.id.viewTyping)
    View viewTyping;
    @BindView(R.id.viewVoicing)
    View viewVoicing;
    @BindView(R.id.viewInvoice)
    View viewInvoice;
    @BindView(R.id.viewActions)
    View viewActions;
    @BindView(R.id.ChRecorderTimer)
    Chronometer chRecorderTimer;

    /**
     * The order loaded by getOrderDetails. It stays null until the first successful fetch and is
     * read by the header, call, map and typing-indicator code, which all run only after that
     * fetch.
     */
    private OrderDetailsModel orderModel;
    /**
     * Folder under the public pictures directory where camera photos are written after
     * compression, set once in onCreate.
     */
    private String myNewPathForCompress;

    /**
     * Taken from the "orderId" intent extra, or -1 when the extra is absent. It keys every server
     * call, the dialog-seen preference and the tracked trip.
     */
    private int orderId;
    /**
     * Replaced in onCreate by the user id stored in preferences. It is the sender id for every
     * socket message and is also passed to the adapter.
     */
    private int myUserId = 99;

    /**
     * From the "shouldBackToHome" extra. When true, back opens MainActivity in a fresh task
     * instead of returning to the previous screen.
     */
    private boolean shouldBackToHome;

    ChatAdapter chatAdapter;

    /**
     * The chat loaded by getChatDetails. All socket sends and leave calls read its chat id, so
     * they assume the chat has loaded.
     */
    private ChatDetailsModel chatDetailsModel;
    /**
     * Created anew in initIt on every onStart. Each upload or order action shows it, and each of
     * that request's callbacks dismisses it.
     */
    KProgressHUD kProgressHUD;

    /**
     * deleteRecord cancels and clears this timer whenever it is set.
     */
    private Timer recordedTimer;
    /**
     * Both fields keep the current listener so that openSocket and changeUiForChat can remove the
     * old one before adding a new one. Those methods run again after every onStart, so without
     * this the listeners would pile up.
     */
    private TextWatcher typingWatcher;
    private View.OnLayoutChangeListener scrollOnResize;


    /**
     * Returns true only when both storage-write and audio-record are granted. startRecord needs
     * both because it writes the 3GP file to external storage.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(),
                RECORD_AUDIO);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Asks for both permissions in one request under RequestPermissionCode. The tap that
        // triggers this request starts no recording.
        ActivityCompat.requestPermissions(OrderChatActivity.this, new
                String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    MediaRecorder mediaRecorder;
    MediaPlayer mediaPlayer;
    Random random;
    /**
     * Request code passed with the two-permission request in requestPermission.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Start time in whole seconds since the epoch, set when recording starts. sendVoice subtracts
     * it from the stop time to get the duration in recordingTime.
     */
    long time = 0;
    long recordingTime = 0;
    /**
     * Path of the recording in progress, or null when none is in progress. startRecord sets it;
     * deleteRecord and sendVoice clear it.
     */
    String AudioSavePathInDevice = null;
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";

    /**
     * Builds a new recorder on every call, because a released MediaRecorder cannot be reused. The
     * calls follow MediaRecorder's required order: source, then output format, then encoder, then
     * output file. AMR narrowband in a 3GP container matches the audio/3gpp type used on upload.
     */
    public void mediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    @OnClick(R.id.ivStartRecord)
    void startRecord() {
        if (checkPermission()) {
            // The file name is the current millisecond time followed by a fixed suffix, so a
            // recording started at 12345 ms is saved as 12345AudioRecording.3gp at the storage
            // root.
            AudioSavePathInDevice = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                    System.currentTimeMillis() + "AudioRecording.3gp";
            mediaRecorderReady();
            try {
                // The voicing panel is shown before prepare and start. If either of them throws,
                // the recording is deleted, which releases the recorder and hides the panel again.
                viewTyping.setVisibility(View.GONE);
                viewVoicing.setVisibility(View.VISIBLE);
                mediaRecorder.prepare();
                mediaRecorder.start();
                // Stored in whole seconds for the duration sent with the voice message. The
                // chronometer is based on elapsedRealtime, so its display starts at 00:00.
                time = System.currentTimeMillis() / 1000;
                chRecorderTimer.setBase(SystemClock.elapsedRealtime());
                chRecorderTimer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                deleteRecord();
            } catch (IOException e) {
                e.printStackTrace();
                deleteRecord();
            }
        } else {
            // Without both permissions nothing is recorded; this tap only asks for them.
            requestPermission();
        }
    }

    @OnClick(R.id.ivRemoveRecorder)
    void deleteRecord() {
        // Deleting releases the recorder, forgets the path and resets the UI. The file is left on
        // disk.
        mediaRecorder.release();
        AudioSavePathInDevice = null;
        // Resets the visible timer text so the next recording starts from a blank display.
        chRecorderTimer.setText("00:00");

        // cancel stops any further runs and purge removes cancelled tasks from the queue. Setting
        // the field to null makes a second delete skip this block.
        if (recordedTimer != null) {
            recordedTimer.cancel();
            recordedTimer.purge();
            recordedTimer = null;
        }

        viewTyping.setVisibility(View.VISIBLE);
        viewVoicing.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivSendVoice)
    void sendVoice() {
        // stop() throws a RuntimeException when no audio was recorded, for example when send is
        // tapped right after start. Nothing is sent then, and the recording is deleted. The send
        // button is only reachable while the voicing view is shown.
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            deleteRecord();
            return;
        }
        // After a successful stop the recorder is released; mediaRecorderReady will build a fresh
        // one for the next recording.
        mediaRecorder.release();
        chRecorderTimer.stop();
        chRecorderTimer.setBase(SystemClock.elapsedRealtime());
        // The duration is the difference of the two truncated second readings. A start at 500 s
        // and a stop at 507 s gives 7. A start at 500.9 s and a stop at 501.1 s gives 1, because
        // each reading is truncated first.
        recordingTime = System.currentTimeMillis() / 1000 - time;
        viewTyping.setVisibility(View.VISIBLE);
        viewVoicing.setVisibility(View.GONE);

        // The path and duration are passed as parameters before the fields are cleared below, so
        // clearing them cannot affect the upload already under way.
        uploadVoiceToServer(AudioSavePathInDevice, recordingTime);

        AudioSavePathInDevice = null;
        recordingTime = 0;
    }

    //upload audio to server
    private RequestBody requestBodyForAudio(String pActualPath) {
        // Wraps the file on disk as an audio/3gpp request body; the file is read when the request
        // is sent.
        File file = new File(pActualPath);
        return RequestBody.create(MediaType.parse("audio/3gpp"), file);
    }

    /**
     * Uploads a recorded voice file and, once the server returns its stored file reference, sends
     * that reference with the duration as a voice message on the chat socket. Every outcome
     * dismisses the progress HUD. A failure shows a toast (offline for network errors, error
     * otherwise) and sends nothing on the socket.
     */
    private void uploadVoiceToServer(String path, long audioTime) {

        kProgressHUD.show();
        LinkedHashMap<String, RequestBody> map;
        map = new LinkedHashMap<>();
        // The map key carries the multipart filename inside the part name. The part is therefore
        // sent under the field name file with the filename voice_2.3gp, whatever the local file is
        // called.
        map.put("file\"; filename=\"voice_2.3gp\" ", requestBodyForAudio(path));

        Repository.uploadImageToSocket(map)
                .enqueue(new ServerHandler.MyCallback<UploadFileSocketModel>() {
                    @Override
                    public void success(Response<UploadFileSocketModel> response) {
                        // Each callback body runs through runOnUiThread so that the HUD, toast and
                        // socket send happen on the UI thread, whatever thread the callback
                        // arrives on.
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                            // Sends the server's file reference, not the local path, to the chat
                            // identified by the loaded chat model.
                            ChatSocket.getInstance().sendVoiceMessage(chatDetailsModel.getChat().getId()
                                    , myUserId, response.body().getFile(), audioTime);

                        });

                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });

    }

    @Override
    protected int layoutResource() {
        // Layout for this screen; the @BindView fields above refer to views inside it.
        return R.layout.activity_order_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read here once. Loading itself waits until onStart, so these values are
        // in place before any request uses them.
        orderId = getIntent().getIntExtra("orderId", -1);
        shouldBackToHome = getIntent().getBooleanExtra("shouldBackToHome", false);

        // Camera photos are compressed into this folder before upload.
        myNewPathForCompress = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/nagez/images";


        // Replaces the initial value of the field before any socket call or adapter uses it, since
        // the adapter and socket are only set up after loading starts in onStart.
        myUserId = getPrefManger().getUserId();

        // The back arrow goes through onBackPressed, so the shouldBackToHome rule applies to it as
        // well.
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void initIt() {
        kProgressHUD = Common.getDialog(OrderChatActivity.this);
        // Starts in the loading state. The callbacks switch to view for content, offline or the
        // error state, as used throughout this class.
        Common.controlViews(this, Status.Views.loading);
        getOrderDetails();

    }

    private void getOrderDetails() {

        // Requests the order first; the chat is requested only from this call's success path.
        // Unauthenticated responses go to Common.unAuthorize. Network failures switch to the
        // offline view, and every other failure switches to the error view, so the chat request
        // never starts after a failed order fetch.
        Repository.getOrderDetails(orderId).enqueue(new ServerHandler.MyCallback<ServerResponse<OrderDetailsModel>>() {
            @Override
            public void success(Response<ServerResponse<OrderDetailsModel>> response) {
                OrderChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A successful response is expected to have a body; only its data may be
                        // null.
                        orderModel = response.body().getData();
                        // changeUiInformation closes the screen if the server returned no order
                        // data; the chat is then not loaded.
                        changeUiInformation();
                        if (orderModel != null)
                            getChatDetails();
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                OrderChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Common.unAuthorize(OrderChatActivity.this);
                    }
                });
            }

            @Override
            public void clientError(Response<?> response) {
                OrderChatActivity.this.runOnUiThread(() -> {
                    Common.controlViews(OrderChatActivity.this, Status.Views.error);
                });
            }

            @Override
            public void serverError(Response<?> response) {
                OrderChatActivity.this.runOnUiThread(() -> {
                    Common.controlViews(OrderChatActivity.this, Status.Views.error);
                });
            }

            @Override
            public void networkError(IOException e) {
                OrderChatActivity.this.runOnUiThread(() -> {
                    Common.controlViews(OrderChatActivity.this, Status.Views.offline);
                });
            }

            @Override
            public void unexpectedError(Throwable e) {
                OrderChatActivity.this.runOnUiThread(() -> {
                    Common.controlViews(OrderChatActivity.this, Status.Views.error);
                });
            }
        });
    }

    /**
     * Fills the header from the loaded order. Status codes 1 to 6 each map to their own string, so
     * status 3 shows delivery_in_process. Any other code leaves the status view visible with
     * whatever text it had. A null order ends the screen through onBackPressed instead.
     */
    private void changeUiInformation() {
        if (orderModel != null) {
            tvOrderName.setText(orderModel.getTitle());
            tvOrderName.setVisibility(View.VISIBLE);
            // Shows the order id with a hash prefix, so order 42 appears as #42.
            tvOrderNumber.setText("#" + orderId);
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvTime.setText(new TimeTable(this).timeTableIdToString(orderModel.getOfferTime()));
            tvTime.setVisibility(View.VISIBLE);
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvBuyerName.setText(orderModel.getUserName() + "");
            // Shows the offer price, a space and the currency string, so a price of 25 appears as
            // 25 followed by that string.
            tvPrice.setText(orderModel.getOfferPrice() + " " +
                    getString(R.string.sar));
            switch (orderModel.getStatus()) {
                case 1:
                    tvOrderStatus.setText(R.string.order_status_1);
                    break;
                case 2:
                    tvOrderStatus.setText(R.string.order_status_2);
                    break;
                case 3:
                    tvOrderStatus.setText(R.string.delivery_in_process);
                    break;
                case 4:
                    tvOrderStatus.setText(R.string.order_status_4);
                    break;
                case 5:
                    tvOrderStatus.setText(R.string.order_status_5);
                    break;
                case 6:
                    tvOrderStatus.setText(R.string.order_status_6);
                    break;
            }
        } else {
            onBackPressed();
        }
    }

    private void getChatDetails() {
        // Fetches the chat for the same order id. The error handling matches getOrderDetails, so
        // the screen ends in the view, offline or error state.
        Repository.getChatDetails(orderId)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<ChatDetailsModel>>() {
                    @Override
                    public void success(Response<ServerResponse<ChatDetailsModel>> response) {
                        OrderChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatDetailsModel = response.body().getData();

                                // This is already running on the UI thread, and runOnUiThread then
                                // runs the action at once. The content view therefore becomes
                                // visible before the list is built below.
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    Common.controlViews(OrderChatActivity.this, Status.Views.view);
                                });
                                changeUiForChat();
                                // Runs only after the chat model is stored, because the start
                                // dialog checks whether the chat is closed.
                                showStartAlertDialog();
                            }
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() ->
                                Common.unAuthorize(OrderChatActivity.this));
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            Common.controlViews(OrderChatActivity.this, Status.Views.error);
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            Common.controlViews(OrderChatActivity.this, Status.Views.error);
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            Common.controlViews(OrderChatActivity.this, Status.Views.offline);
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            Common.controlViews(OrderChatActivity.this, Status.Views.error);
                        });
                    }
                });
    }

    /**
     * Adapts the screen to the chat's state and builds the message list. With a bill count of 1
     * the invoice panel shows; at 2 or more it is hidden. A closed chat (closed equal to 1) hides
     * the actions, invoice, call and map controls whatever the bill count. It also skips tracking
     * and the socket, so its history is shown without live updates or sending.
     */
    private void changeUiForChat() {
        if (chatDetailsModel != null) {
            ChatInfoModel chatInfoModel = chatDetailsModel.getChat();

            if (chatInfoModel.getBillsCount() >= 2) {
                viewInvoice.setVisibility(View.GONE);
            } else {
                viewInvoice.setVisibility(View.VISIBLE);
            }

            if (chatInfoModel.getClosed() == 1) {
                viewActions.setVisibility(View.GONE);
                viewInvoice.setVisibility(View.GONE);
                ivCall.setVisibility(View.INVISIBLE);
                ivMap.setVisibility(View.INVISIBLE);
            } else {
                startTrackingUser();
                openSocket();
            }

            // With reverse layout and stack-from-end, adapter position 0 sits at the bottom of the
            // screen. That is why every scroll in this class targets position 0.
            LinearLayoutManager linearLayoutManager
                    = new LinearLayoutManager(this);
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setReverseLayout(true);

            rvChat.removeOnLayoutChangeListener(scrollOnResize);
            // Fires when the list's bottom edge moves up, for example from 1800 to 1100 when the
            // keyboard opens. After 100 ms it smooth-scrolls to position 0 so the bottom message
            // stays visible above the keyboard.
            rvChat.addOnLayoutChangeListener(scrollOnResize = (v, left, top, right, bottom,
                                              oldLeft, oldTop, oldRight, oldBottom) -> {
                if (bottom < oldBottom) {
                    rvChat.postDelayed(() -> rvChat.smoothScrollToPosition(0), 100);
                }
            });

            rvChat.setLayoutManager(linearLayoutManager);
            // The adapter gets the loaded messages, the current user id and this activity as its
            // click listener.
            chatAdapter = new ChatAdapter(chatDetailsModel.getMessages(), myUserId, this);
            rvChat.setAdapter(chatAdapter);
            rvChat.scrollToPosition(0);
        }
    }

    private void openSocket() {
        // Connects with the stored authorization value and joins the room for this user and chat.
        // onStop and onDestroy later leave that room.
        ChatSocket.getInstance().connectWithServer(getPrefManger().getAuthorization());

        ChatSocket.getInstance().subscribeToRoom(myUserId
                , chatDetailsModel.getChat().getId());

        ChatSocket.getInstance().listenToErrors((msg, code) ->
                Log.e("SOCKET_ISUUSE", "==> msg " + msg + "code " + code));

        // Incoming messages are added only once the adapter exists. They are appended on the UI
        // thread, and the list scrolls to position 0 so the new message is visible.
        ChatSocket.getInstance().listenToNewMessages(chatMessageModel -> {
            if (chatAdapter != null) {
                runOnUiThread(() -> {
                    chatAdapter.addMoreJustOneInList(chatMessageModel);
                    rvChat.scrollToPosition(0);
                });
            }
        });


        // While the other side is typing, the buyer name is replaced by the typing text in green.
        // When typing stops, the order's buyer name comes back in black.
        ChatSocket.getInstance().listenToIsTyping(isTyping -> runOnUiThread(() -> {
            if (isTyping) {
                tvBuyerName.setText(R.string.typing_now);
                tvBuyerName.setTextColor(ContextCompat.getColor(this, R.color.green));
            } else {
                tvBuyerName.setText(orderModel.getUserName() + "");
                tvBuyerName.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
        }));

        // Every keystroke emits the current text to the socket as the typing signal.
        etChatText.removeTextChangedListener(typingWatcher);
        etChatText.addTextChangedListener(typingWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sends the whole current text, not a flag. Clearing the field after a send fires
                // this with an empty string.
                ChatSocket.getInstance().emitIsTyping(chatDetailsModel.getChat().getId(),
                        charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Shows the chat alert dialog at most once per order, using a preference keyed by the order
     * id. Closed or missing chats are skipped. The order is marked as seen only after the withdraw
     * time arrives, so a failed request leaves the dialog to be tried again on the next load. The
     * empty failure callbacks simply show nothing.
     */
    private void showStartAlertDialog() {
        if (getPrefManger().isDialogShownBefore(orderId)) {
            return;
        }

        if (chatDetailsModel == null ||
                chatDetailsModel.getChat().getClosed() == 1) {
            return;
        }

        Repository.getWithdrawTime()
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Integer>>() {
                    @Override
                    public void success(Response<ServerResponse<Integer>> response) {
                        ServerResponse<Integer> serverResponse = response.body();
                        runOnUiThread(() -> {
                            if (serverResponse != null) {
                                getPrefManger().makeDialogSeen(orderId);
                                // The withdraw time returned by the server is passed straight to
                                // the dialog.
                                AppDialogs.chatAlertDialog(OrderChatActivity.this,
                                        serverResponse.getData(), null);
                            }
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {

                    }

                    @Override
                    public void clientError(Response<?> response) {

                    }

                    @Override
                    public void serverError(Response<?> response) {

                    }

                    @Override
                    public void networkError(IOException e) {

                    }

                    @Override
                    public void unexpectedError(Throwable e) {

                    }
                });
    }

    /**
     * Sends the field's text over the socket and clears the field. Only an empty string is
     * ignored, so text of spaces alone is still sent.
     */
    @OnClick(R.id.ivSend)
    void sendTextMessage() {
        String msg = etChatText.getText().toString();
        if (!msg.isEmpty()) {
            ChatSocket.getInstance().sendTextMessage(chatDetailsModel.getChat().getId()
                    , myUserId, msg);
            etChatText.setText("");
        }
    }

    @OnClick(R.id.ivUploadImage)
    void onSendImageClicked() {
        // Camera photos are compressed into the pictures folder first. Gallery picks are copied to
        // a local path through Paths.copyFileToPath. Both are uploaded as image messages (kind 1,
        // cost 0). Any exception during preparation is logged and shown as an error toast, and
        // nothing is uploaded.
        PickImageDialog.build(new PickSetup()).setOnPickResult(r -> {

            try {
                if (r.getPickType() == EPickType.CAMERA) {
                    uploadImageToServer(SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress)), 1, 0);
                } else {
                    String path = Paths.copyFileToPath(this, r.getUri());
                    uploadImageToServer(path, 1, 0);
                }

            } catch (Exception e) {
                Log.e("ACA", "-->" + e.getMessage());
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }).show(this);

    }

    @OnClick(R.id.ivCall)
    void calling() {
        // Dials the buyer's phone from the loaded order.
        IntentsForActions.callNumber(this, orderModel.getUserPhone());
    }


    @OnClick(R.id.ivMap)
    void showPlacesAndOffer() {
        // Continues only when MyPermission.requestPermission returns -1; for any other result
        // nothing is opened.
        if (MyPermission.requestPermission(this, MyPermission.LOCATION) == -1) {
            Intent i = new Intent(this, DriverPlacesActivity.class);
            // Start coordinates are added only when fromLat is non-empty. The destination
            // coordinates are always parsed, and Double.parseDouble throws for null or non-numeric
            // text, so the destination must be present.
            if (orderModel.getFromLat() != null &&
                    !orderModel.getFromLat().isEmpty()) {
                i.putExtra("fromLat", Double.parseDouble(orderModel.getFromLat()));
                i.putExtra("fromLng", Double.parseDouble(orderModel.getFromLng()));
            }
            i.putExtra("toLat", Double.parseDouble(orderModel.getToLat()));
            i.putExtra("toLng", Double.parseDouble(orderModel.getToLng()));
            i.putExtra("id", orderId);
            i.putExtra("sectionType", orderModel.getSectionType());
            i.putExtra("isFirstTime", false);

            // The current position is passed through as the order model holds it, without parsing.
            i.putExtra("currentLat", orderModel.getCurrentLat());
            i.putExtra("currentLng", orderModel.getCurrentLng());

            startActivity(i);
        }
    }

    @OnClick(R.id.tvMakeInvoice)
    void showCreateInvoiceDialog() {
        // The invoice dialog returns a cost and an image path. A cost of exactly 0 is rejected
        // with a warning toast. Any other cost uploads the image as kind 2, which becomes a bill
        // message carrying that cost.
        AppDialogs.createInvoiceDialog(this, new AppDialogs.whenInvoiceCreated() {

            @Override
            public void onOk(float invoiceCost, String imagePath) {
                Log.e("UEL", "==>" + imagePath);
                Log.e("UEL", "==>" + invoiceCost);
                if (invoiceCost == 0) {
                    Toasty.warning(OrderChatActivity.this,
                            "القيمة غير صحيحة",
                            Toast.LENGTH_SHORT,
                            true).show();
                    return;
                }
                uploadImageToServer(imagePath, 2
                        , invoiceCost);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Shows the HUD at once and starts the upload 2000 ms later, through a Handler on the calling
     * thread's looper. Kind 1 sends the returned file as an image message. Any other kind sends it
     * as a bill message with invoiceCost. Failures dismiss the HUD, show a toast and send nothing.
     */
    private void uploadImageToServer(String selectedImage, int isImage, float invoiceCost) {
        kProgressHUD.show();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {

                LinkedHashMap<String, RequestBody> map;
                map = new LinkedHashMap<>();
                // The part name fixes the filename to photo_2.jpg for photos and invoices alike,
                // whatever the source file.
                map.put("file\"; filename=\"photo_2.jpg\" ", requestBodyForFile(selectedImage));

                Repository.uploadImageToSocket(map)
                        .enqueue(new ServerHandler.MyCallback<UploadFileSocketModel>() {
                            @Override
                            public void success(Response<UploadFileSocketModel> response) {
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    kProgressHUD.dismiss();
                                    Toast.makeText(OrderChatActivity.this,
                                            R.string.success, Toast.LENGTH_SHORT).show();

                                    if (isImage == 1) {
                                        ChatSocket.getInstance()
                                                .sendImageMessage(chatDetailsModel.getChat().getId()
                                                        , myUserId, response.body().getFile());
                                    } else {
                                        ChatSocket.getInstance()
                                                .sendBillMessage(chatDetailsModel.getChat().getId()
                                                        , myUserId, response.body().getFile(), invoiceCost);
                                    }
                                });
                            }

                            @Override
                            public void unauthenticated(Response<?> response) {
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    kProgressHUD.dismiss();
                                    Toast.makeText(OrderChatActivity.this,
                                            R.string.error, Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void clientError(Response<?> response) {
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    kProgressHUD.dismiss();
                                    Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void serverError(Response<?> response) {
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    kProgressHUD.dismiss();
                                    Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void networkError(IOException e) {
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    kProgressHUD.dismiss();
                                    Toast.makeText(OrderChatActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void unexpectedError(Throwable e) {
                                OrderChatActivity.this.runOnUiThread(() -> {
                                    kProgressHUD.dismiss();
                                    Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
            }
        }, 2000);


    }

    private RequestBody requestBodyForFile(String pActualPath) {
        // Wraps the file on disk as an image/jpeg request body.
        File file = new File(pActualPath);
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    @Override
    public void onMessageClicked(ChatMessageModel chatMessageModel) {
        switch (chatMessageModel.getType()) {
            case "text":
                break;
            case "text_image":
            case "image":
                openThisImage(chatMessageModel.getImage());
                break;
            case "text_location":
                IntentsForActions.openMap(this,
                        chatMessageModel.getLocation().getLatitude(),
                        chatMessageModel.getLocation().getLongitude());
                break;
        }
    }


    /**
     * Opens a full-screen viewer over a one-item list, starting at that item. Picasso loads the
     * image into the viewer.
     */
    private void openThisImage(String image) {
        List<ImageModel> list = new ArrayList<>();
        list.add(new ImageModel(image));

        new StfalconImageViewer.Builder<>(this, list, (imageView, imageModel) -> {
            PicassoClass.setImage(imageModel.getImage(), imageView);
        }).withStartPosition(0)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Leaves the chat room. Any exception is swallowed, including the one thrown when the chat
        // never loaded and chatDetailsModel is still null.
        try {
            ChatSocket.getInstance()
                    .leave(chatDetailsModel.getChat().getId(), myUserId);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * The listener's option index is the position in this list, so 0 is withdraw, 1 is confirm
     * delivery and 2 is complain. Reordering the adds requires changing the switch to match.
     */
    @OnClick(R.id.ivOptions)
    void openOptions() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.menu_withdraw_request));
        list.add(getString(R.string.menu_done_deliver));
        list.add(getString(R.string.menu_make_complain));

        ActionBottomDialogFragment actionBottomDialogFragment =
                ActionBottomDialogFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putBoolean("hasTitle", false);
        bundle.putString("title", "");
        bundle.putString("textColor", "#000000");
        bundle.putStringArrayList("data", (ArrayList<String>) list);
        actionBottomDialogFragment.setArguments(bundle);
        actionBottomDialogFragment.setmListener(option -> {
            switch (option) {
                case 0:
                    confirmWithDrawRequest();
                    break;
                case 1:
                    confirmDelivery();
                    break;
                case 2:
                    makeComplain();
                    break;
            }
        });
        actionBottomDialogFragment.show(getSupportFragmentManager()
                , "ActionBottomDialog");
    }

    private void makeComplain() {
        // Opens the report screen for this order.
        Intent i = new Intent(this, ReportProblemActivity.class);
        i.putExtra("orderId", orderId);
        startActivity(i);
    }


    /**
     * Tells the server the driver has arrived. On success it stops the tracking service and shows
     * the server's message if there is one. A client error hands the error body to
     * Common.handleServerError for display. Other failures show a toast.
     */
    private void confirmDelivery() {
        kProgressHUD.show();
        Repository.arriveOffer(orderId)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            supTracking();
                            String message = response.body().getMessage();
                            if (message == null || message.isEmpty()) {
                                return;
                            }
                            Toast.makeText(OrderChatActivity.this,
                                    message,
                                    Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.unAuthorize(OrderChatActivity.this);
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.handleServerError(OrderChatActivity.this,
                                    response.errorBody());
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    /**
     * Starts DriverService only when it is not already running, and stores this order as the
     * current trip just before starting. If the service is already running, the stored trip id is
     * left unchanged.
     */
    private void startTrackingUser() {
        // Track User
        boolean isRunning = isMyServiceRunning(DriverService.class);

        if (!isRunning) {
            getPrefManger().setCurrentTripId(orderId);
            Intent service = new Intent(this, DriverService.class);
            startService(service);
        }
    }

    /**
     * Stops DriverService if it is running; otherwise it does nothing.
     */
    private void supTracking() {
        boolean isRunning = isMyServiceRunning(DriverService.class);
        if (isRunning) {
            Intent service = new Intent(this, DriverService.class);
            stopService(service);
        }
    }

    /**
     * Compares the class name against every running service. Since Android 8, getRunningServices
     * still reports the app's own services, and those are the only ones checked here.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A second confirmation sheet with one option under a red title. Only choosing that option
     * withdraws the order.
     */
    private void confirmWithDrawRequest() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.menu_withdraw_request));

        ActionBottomDialogFragment actionBottomDialogFragment =
                ActionBottomDialogFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putBoolean("hasTitle", true);
        bundle.putString("title", getString(R.string.menu_sure_withdraw));
        bundle.putString("textColor", "#F26161");
        bundle.putStringArrayList("data", (ArrayList<String>) list);
        actionBottomDialogFragment.setArguments(bundle);
        actionBottomDialogFragment.setmListener(option -> {
            switch (option) {
                case 0:
                    removeTheRequest();
                    break;
            }
        });
        actionBottomDialogFragment.show(getSupportFragmentManager()
                , "ActionBottomDialog");
    }

    /**
     * Posts the order id as order_id. On success it opens MainActivity with NEW_TASK and
     * CLEAR_TASK, which clears this task and so ends this screen.
     */
    private void removeTheRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);

        kProgressHUD.show();
        Repository.withDrawOrder(map)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        OrderChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kProgressHUD.dismiss();
                                Toast.makeText(OrderChatActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(OrderChatActivity.this, MainActivity.class);
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kProgressHUD.dismiss();
                                Common.unAuthorize(OrderChatActivity.this);
                            }
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.handleServerError(OrderChatActivity.this,
                                    response.errorBody());
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable e) {
                        OrderChatActivity.this.runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(OrderChatActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // When this screen was opened with shouldBackToHome, back restarts MainActivity in a
        // cleared task instead of returning to the previous activity.
        if (shouldBackToHome) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("public", "START");
        // Registration is paired with the unregister in onStop. EventBus throws if the same
        // subscriber is registered twice, so the two must stay balanced.
        EventBus.getDefault().register(this);
        // Loading runs on every onStart, not only in onCreate. Returning to the screen re-fetches
        // the order and chat, rebuilds the adapter and replaces the layout listener.
        initIt();
    }


    @Override
    public void onStop() {
        // Leaving the room here stops live updates while the screen is hidden. The next onStart
        // reloads the chat and openSocket joins the room again.
        super.onStop();
        EventBus.getDefault().unregister(this);
        Log.e("public", "onStop");

        try {
            ChatSocket.getInstance().leave(chatDetailsModel.getChat().getId(), myUserId);
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPopUp(EventPopUp event) {
        Log.e("TRACKDOU", "1");
        String type = event.getType();
        if (type == null || type.isEmpty()) {
            return;
        }
        switch (Integer.parseInt(type)) {
            case 10:
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("id", Integer.valueOf(event.getTargetId()));
                showFancyAlert(event.getMessage(), intent, null);
                break;
            case 9:
                confirmFinishOrder(event.getMessage());
                // falls through
            case 16:
                event.getTargetId().equalsIgnoreCase(String.valueOf(orderId));
                break;
        }
    }


    /**
     * On OK, starts OrderDetailsActivity for this order together with the parent activities
     * declared for it. Back from the details screen then follows that parent chain. Cancel does
     * nothing.
     */
    private void confirmFinishOrder(String message) {

        AppDialogs.confirmArrive(this, message, null, new AppDialogs.whenActionClicked() {
            @Override
            public void onOk() {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntentWithParentStack(
                        new Intent(OrderChatActivity.this, OrderDetailsActivity.class)
                                .putExtra("id", orderId));
                stackBuilder.startActivities();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Shows the pop-up with no title. Only OK starts the given intent.
     */
    private void showFancyAlert(String message, Intent intent, String title) {
        Log.e("TRACKDOU", "2");
        AppDialogs.notificationsPopUp(this, message, title, new AppDialogs.whenActionClicked() {
            @Override
            public void onOk() {
                startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds a local message from sender id 0 with type text_pay and the current time in the short
     * local time format. It appends it on the UI thread and scrolls to position 0, which requires
     * the adapter to exist.
     */
    private void addToAdapterSystemMessage(String message) {
        ChatUserModel chatUserModel = new ChatUserModel();
        Log.e("HERE", "HERE");
        chatUserModel.setId(0);
        chatUserModel.setImage("https://app.example/dashboard/uploads/setting/site_logo/logo.png");
        ChatMessageModel chatMessageModel = new ChatMessageModel();
        chatMessageModel.setUser(chatUserModel);
        chatMessageModel.setLocation(null);
        chatMessageModel.setSenderId(0);
        chatMessageModel.setImage(null);
        chatMessageModel.setText(message);
        chatMessageModel.setTime(DateFormat.getTimeInstance(DateFormat.SHORT)
                .format(System.currentTimeMillis()));
        chatMessageModel.setType("text_pay");

        runOnUiThread(() -> {
            chatAdapter.addMoreJustOneInList(chatMessageModel);
            rvChat.scrollToPosition(0);
        });
    }
}
