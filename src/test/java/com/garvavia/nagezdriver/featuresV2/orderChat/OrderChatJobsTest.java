/*
 * Robolectric tests that drive OrderChatActivity against the test backend from BackendTest. Each
 * test seeds backend state (order, offer, messages), opens the screen through an
 * ActivityController, then acts through clicks, raw socket events and the customer side of the
 * backend, and checks both the views and the backend records. running() must come before open(),
 * because open() asks for order 1, which running() gives a logged-in driver and a MOVING status.
 * The controller field links open(), returnToScreen() and the @After hook, which tears down
 * whatever screen a test left open. awaitRoom() is the sync point before any check that needs live
 * socket traffic.
 */
package com.garvavia.nagezdriver.featuresV2.orderChat;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Events.EventPopUp;
import com.garvavia.nagezdriver.core.fcm.DriverService;
import com.garvavia.nagezdriver.core.layers.ChatSocket;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.DriverPlacesActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.reportProblem.ReportProblemActivity;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stub.backend.State;

/** The order chat of a running order against the stand-in's chat service and socket.io server. */
public class OrderChatJobsTest extends BackendTest {

    /**
     * Set by open(); returnToScreen() cycles its lifecycle and closeChat() destroys it. It stays
     * null in a test that never opens the screen.
     */
    private ActivityController<OrderChatActivity> controller;
    /**
     * Filled by running(); tests compare message sender ids against its id.
     */
    private State.Driver driver;

    @After
    public void closeChat() {
        // Runs pause, stop and destroy in Android's order so no screen from this test is still
        // resumed when the next test starts; skipped when nothing was opened.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Order 1, offered by a logged-in driver, accepted by the customer and started (moving). */
    private State.Order running() {
        // loginAs returns the session token, and the driver record is found by that token so its
        // id can go on the offer.
        driver = backend.state().driverByToken(loginAs("0500000011", "secret1"));
        State.Offer f = new State.Offer();
        f.id = 900;
        f.orderId = 1;
        f.driverId = driver.id;
        // The header test expects this price shown as "40.0" plus the currency string, and this
        // time shown as the one-hour label.
        f.price = 40;
        f.time = 2;
        // The offer is in state before acceptOffer(1) runs, so the customer's accept has an offer
        // of this driver to take.
        backend.state().offers.add(f);
        backend.customer().acceptOffer(1);
        State.Order o = backend.state().order(1);
        // Set directly on the state object after acceptance, so the screen loads a moving order;
        // the closed-chat test overwrites it with FINISHED.
        o.status = State.MOVING;
        return o;
    }

    private OrderChatActivity open() {
        // setup() runs create, start and resume; the orderId extra of 1 matches the order
        // running() prepared.
        controller = Robolectric.buildActivity(OrderChatActivity.class,
                new Intent(context(), OrderChatActivity.class).putExtra("orderId", 1)).setup();
        OrderChatActivity a = controller.get();
        // The chat loads asynchronously, so a non-null adapter is the sign that it has arrived;
        // asserting right after setup() could see nothing.
        idleUntil(() -> a.chatAdapter != null);
        return a;
    }

    /** Leaves the screen and comes back to it; returns once the chat is loaded again. */
    private void returnToScreen(OrderChatActivity a) {
        // The reload builds a new adapter, so comparing against this reference tells the wait
        // below when the reload is done.
        ChatAdapter before = a.chatAdapter;
        // restart() between stop and resume takes the path of a user coming back to the screen
        // rather than a fresh create.
        controller.pause().stop().restart().resume();
        idleUntil(() -> a.chatAdapter != before);
    }

    /** The customer types until the screen shows it (the app has joined the chat's room), then stops. */
    private static void awaitRoom(OrderChatActivity a) {
        // The buyer name view in the header also shows the typing label while the customer types.
        String typing = a.getString(R.string.typing_now);
        idleUntil(() -> {
            // Typing is sent again on every poll because an event emitted before the app has
            // joined the room never reaches it; once one arrives the label shows.
            backend.customer().typing(1, "…");
            return typing.contentEquals(a.tvBuyerName.getText());
        });
        // An empty text ends typing; the wait below makes sure later checks of tvBuyerName see the
        // name again, not the label.
        backend.customer().typing(1, "");
        idleUntil(() -> !typing.contentEquals(a.tvBuyerName.getText()));
    }

    private static RecyclerView.ViewHolder row(OrderChatActivity a, int position) {
        // The list has no real window size in tests, so it is measured and laid out at a fixed
        // 1080x1920 on each call; without this, no view holders exist and
        // findViewHolderForAdapterPosition returns null.
        a.rvChat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.rvChat.layout(0, 0, 1080, 1920);
        // Position 0 holds the newest message: with two customer messages written in order, row 0
        // shows the second one.
        return a.rvChat.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Whether the screen started the trip tracking service (the SDKs start services of their own). */
    private static boolean trackingStarted(Activity a) {
        // Each getNextStartedService call removes one entry from the queue, so this drains it, and
        // a later call in the same test only sees services started afterwards.
        for (Intent i; (i = shadowOf(a.getApplication()).getNextStartedService()) != null; )
            if (new ComponentName(a, DriverService.class).equals(i.getComponent())) return true;
        return false;
    }

    private static State.Message lastMessage() {
        List<State.Message> all = backend.state().messages;
        // Throws on an empty list; callers use it only after a send has reached the backend.
        return all.get(all.size() - 1);
    }

    /** Camera in the PickImage chooser; the camera app answers with a photo. */
    private static void takePhoto(Activity a) {
        // Item 0 of the chooser is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 40x30 JPEG is encoded in memory so the app has decodable image bytes to read
        // back.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app names its output URI in EXTRA_OUTPUT; registering a stream on that URI is what
        // lets it read the photo from there.
        shadowOf(a.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(jpeg.toByteArray()));
        // The result intent is empty because, with EXTRA_OUTPUT, the photo comes through the URI
        // and not through the result data.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // Advances the main looper's clock by two seconds so delayed tasks the screen posts after
        // the result get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A voice note in the order's chat from this sender (0: the platform), its clip at this URL. */
    private static String voiceNote(int id, int senderId, String url) {
        State.Message m = new State.Message();
        m.id = id;
        // Uses the id of order 1's chat so the message is listed on this screen.
        m.chatId = backend.state().chatOf(1).id;
        m.senderId = senderId;
        m.type = "voice";
        m.body = url;
        // Three seconds, matching the 3000 ms duration the tests register for these clips.
        m.duration = "3";
        m.time = "10:00";
        backend.state().messages.add(m);
        return url;
    }

    /** A finger drags the bar from its start to its middle. */
    private static void drag(SeekBar bar) {
        // All three events share one timestamp; only the action and position change.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f, x = bar.getWidth() / 2f;
        // Down at x=1 on the bar's left end, at half its height, then a move and an up at its
        // middle: a full drag across half the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A device's recorder: start fails while another app holds the microphone, stop fails when no sound came in since start. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Static so a test can set it before any recorder instance exists; it is not reset by
         * itself, so the test that sets it clears it again.
         */
        static boolean micBusy;
        private long startedAt;

        @Implementation
        @Override
        protected void start() {
            // Thrown before super.start(), so the shadow never reaches its started state.
            if (micBusy) throw new IllegalStateException("start failed.");
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            // Robolectric's clock only moves when the looper is idled for some time, so equal
            // readings mean no time passed since start; a test that starts and stops at once hits
            // this branch.
            if (SystemClock.uptimeMillis() == startedAt) throw new RuntimeException("stop failed.");
            super.stop();
        }
    }

    /** Taps an item of the options sheet on screen; returns the sheet. */
    private static View option(OrderChatActivity a, int index) {
        // Runs pending main-thread work so the sheet fragment's commit has finished before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // requireView() throws if the fragment has no view yet, which makes a missing sheet fail
        // loudly.
        View sheet = a.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog").requireView();
        // Items by position: the tests use 0 for withdraw, 1 for delivered and 2 for complain.
        click(((ViewGroup) sheet.findViewById(R.id.viewItems)).getChildAt(index));
        // Returned so a caller can read the confirmation that the sheet shows after the first
        // click.
        return sheet;
    }

    @Test
    public void opensTheChatWithItsHeaderMessagesAndAlertOnce() {
        State.Order o = running();
        backend.customer().writeMessage(1, "السلام عليكم");
        // This second message is the newest, so it is the one expected in row 0 below.
        backend.customer().writeMessage(1, "متى تصل؟");
        // These minutes are formatted into the alert_chat_start text that the opening alert must
        // show.
        backend.state().withdrawalMinutes = 7;
        OrderChatActivity a = open();
        assertEquals(o.title, a.tvOrderName.getText().toString());
        assertEquals("#1", a.tvOrderNumber.getText().toString());
        assertEquals(a.getString(R.string.time_one_hour), a.tvTime.getText().toString());
        assertEquals("محمد العتيبي", a.tvBuyerName.getText().toString());
        assertEquals("40.0 " + a.getString(R.string.sar), a.tvPrice.getText().toString());
        assertEquals(a.getString(R.string.delivery_in_process), a.tvOrderStatus.getText().toString());
        assertEquals(2, a.chatAdapter.getItemCount());
        assertEquals("متى تصل؟", text(row(a, 0), R.id.tvOtherMessage));
        // The alert appears only after loading finishes, so the test waits for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.tvAlertText);
        assertEquals(a.getString(R.string.alert_chat_start, 7), alert.getText().toString());
        assertTrue(trackingStarted(a));
        // The order's id, 1, is stored as the current one when a running order opens.
        assertEquals(1, new PrefManger(a).getCurrentTipId());
        awaitRoom(a);

        returnToScreen(a);
        // After leaving and coming back, the total of shown dialogs is still one, so the alert
        // does not appear a second time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aClosedChatIsReadOnlyAndOpensNoSocket() throws Exception {
        running().status = State.FINISHED;
        // The static socket is cleared by reflection first, so any socket created while the screen
        // opens would show up as non-null below.
        Field socket = ChatSocket.class.getDeclaredField("mSocket");
        socket.setAccessible(true);
        socket.set(null, null);
        OrderChatActivity a = open();
        assertEquals(View.GONE, a.viewActions.getVisibility());
        assertEquals(View.GONE, a.viewInvoice.getVisibility());
        assertEquals(View.INVISIBLE, a.ivCall.getVisibility());
        assertEquals(View.INVISIBLE, a.ivMap.getVisibility());
        // Still null after opening: a finished order's chat opened no socket.
        assertNull(socket.get(null));
        assertFalse(trackingStarted(a));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sendsATextThatComesBackAsTheDriversOwnRow() {
        running();
        OrderChatActivity a = open();
        awaitRoom(a);
        // A click with the empty field first; the single stored message below shows that this
        // click sent nothing.
        click(a.ivSend);
        a.etChatText.setText("أنا في الطريق");
        click(a.ivSend);
        // The field is cleared right after sending, before the message comes back.
        assertEquals("", a.etChatText.getText().toString());
        // The row appears only when the server sends the message back, so the test waits for it.
        idleUntil(() -> a.chatAdapter.getItemCount() == 1);
        RecyclerView.ViewHolder mine = row(a, 0);
        assertTrue(mine instanceof ChatAdapter.MyChatVh);
        assertEquals("أنا في الطريق", text(mine, R.id.tvMeMessage));
        assertEquals(1, backend.state().messages.size());
        assertEquals(driver.id, lastMessage().senderId);
        assertEquals("text", lastMessage().type);
    }

    @Test
    public void sendsAnImageABillAndAVoiceNote() throws Exception {
        State.Order o = running();
        State.Chat chat = backend.state().chatOf(1);
        // With one bill on the chat the invoice action shows; the bill sent below raises the count
        // to two, and the reload at the end hides the action.
        chat.billsCount = 1;
        OrderChatActivity a = open();
        awaitRoom(a);
        assertEquals(View.VISIBLE, a.viewInvoice.getVisibility());

        click(a.ivUploadImage);
        takePhoto(a);
        idleUntil(() -> a.chatAdapter.getItemCount() == 1);
        assertEquals("image", lastMessage().type);
        // The server stores the upload under a .jpg name.
        assertTrue(lastMessage().body.endsWith(".jpg"));
        assertEquals(View.VISIBLE, row(a, 0).itemView.findViewById(R.id.ivMeImage).getVisibility());

        click(a.tvMakeInvoice);
        // The latest dialog is the invoice form that tvMakeInvoice opened.
        Dialog invoice = ShadowDialog.getLatestDialog();
        invoice.findViewById(R.id.viewSelectImage).performClick();
        // The form's picker launches the camera through the activity, so the same helper answers
        // it.
        takePhoto(a);
        ((EditText) invoice.findViewById(R.id.etValue)).setText("25");
        invoice.findViewById(R.id.btnOk).performClick();
        // Two more seconds of looper time for the bill's upload work before waiting on the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> a.chatAdapter.getItemCount() == 2);
        assertEquals("bill", lastMessage().type);
        // The value 25 comes back formatted as 25.0 in the bill row's text.
        assertEquals("فاتورة بقيمة 25.0 ريال", text(row(a, 0), R.id.tvMeMessage));
        assertEquals(2, chat.billsCount);
        assertEquals(25f, o.billsTotal, 0);

        // Granted only now, because recording needs both permissions and the earlier steps do not.
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        click(a.findViewById(R.id.ivStartRecord));
        // Kept because the next start replaces the screen's recorder, and the removed one is
        // checked below.
        MediaRecorder deleted = a.mediaRecorder;
        assertEquals(View.VISIBLE, a.viewVoicing.getVisibility());
        click(a.findViewById(R.id.ivRemoveRecorder));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(deleted).getState());
        assertEquals(View.VISIBLE, a.viewTyping.getVisibility());
        click(a.findViewById(R.id.ivStartRecord));
        // The shadow recorder writes no file, so three bytes are put at the save path to give the
        // upload some content.
        Files.write(new File(a.AudioSavePathInDevice).toPath(), new byte[]{1, 2, 3});
        // Two real seconds pass because the assertion below expects a stored duration of at least
        // 2.
        Thread.sleep(2000);
        click(a.findViewById(R.id.ivSendVoice));
        idleUntil(() -> a.chatAdapter.getItemCount() == 3);
        State.Message voice = lastMessage();
        assertEquals("voice", voice.type);
        assertTrue(Integer.parseInt(voice.duration) >= 2);
        assertTrue(voice.body.endsWith(".3gp"));
        // Registers the uploaded URL with a 3000 ms duration and no preparation delay, so the
        // shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.body), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Collects every player the app creates from here on, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView.ViewHolder mine = row(a, 0);
        assertEquals(View.VISIBLE, mine.itemView.findViewById(R.id.viewMeChatContainer).getVisibility());
        click(mine.itemView.findViewById(R.id.ivPlayPause));
        // The first player created is the one the play button started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(voice.body), players.get(0).getDataSource());

        returnToScreen(a);
        assertEquals(View.GONE, a.viewInvoice.getVisibility());
    }

    @Test
    public void aNewMessageOfAnotherShapeIsDroppedAndTheNextOneShows() throws Exception {
        running();
        OrderChatActivity a = open();
        awaitRoom(a);
        Field field = ChatSocket.class.getDeclaredField("mSocket");
        field.setAccessible(true);
        // a text message whose location comes as an empty string, not an object
        for (Emitter.Listener l : ((Socket) field.get(null)).listeners("newMessage"))
            l.call(new JSONObject("{\"sender_id\":1,\"type\":\"text\",\"text\":\"x\",\"location\":\"\"}"));
        backend.customer().writeMessage(1, "أين وصلت؟");
        // Only one row appears, so the malformed message was dropped and the next valid one still
        // shows.
        idleUntil(() -> a.chatAdapter.getItemCount() == 1);
        assertEquals("أين وصلت؟", text(row(a, 0), R.id.tvOtherMessage));
    }

    /** The loader threads running now. */
    private static long picassoDispatchers() {
        // Counts threads with this name across the whole JVM, including ones left over from
        // earlier tests.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void theDriversOwnImagesLoadWithTheSessionThroughOneLoader() throws Exception {
        running();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // the images' server asks for the session, as OkHttp's authenticator expects
        List<String> asked = new CopyOnWriteArrayList<>();
        MockWebServer images = new MockWebServer();
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                asked.add(r.getPath() + " " + r.getHeader("Authorization"));
                // Without an Authorization header the server answers 401, because OkHttp only
                // calls its authenticator after such a challenge; the retry with the header gets
                // the JPEG.
                return r.getHeader("Authorization") == null ? new MockResponse().setResponseCode(401)
                        : new MockResponse().setBody(new Buffer().write(jpeg.toByteArray()));
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        images.start(InetAddress.getLoopbackAddress(), 0);
        for (int i = 0; i < 2; i++) {
            State.Message m = new State.Message();
            m.id = 800 + i;
            m.chatId = backend.state().chatOf(1).id;
            // Both messages are the driver's own, so they are shown as his image rows.
            m.senderId = driver.id;
            m.type = "image";
            // The body is the full URL on the mock server, so the loader fetches from it.
            m.body = images.url("/own" + i + ".jpg").toString();
            m.time = "10:00";
            backend.state().messages.add(m);
        }
        // Counted before opening so the check below measures only the threads this screen adds.
        long loaders = picassoDispatchers();
        OrderChatActivity a = open();
        // Laying out binds both rows, which is what starts the two image loads.
        row(a, 0); // lays both rows out
        String session = new PrefManger(a).getAuthorization();
        try {
            // the loader hands its results to the main thread after a short delay
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                // Done only when both paths have been requested with the stored session as the
                // header value.
                return asked.contains("/own0.jpg " + session) && asked.contains("/own1.jpg " + session);
            });
        } finally {
            // Shut down in finally so the server stops even if the wait fails.
            images.shutdown();
        }
        // At most one new loader thread, so both images went through one shared loader and not one
        // per row.
        assertTrue(picassoDispatchers() <= loaders + 1);
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aRecordingThatCannotStartOrHoldsNoSoundIsDroppedWithoutACrash() {
        running();
        OrderChatActivity a = open();
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        // The microphone is busy only for the first click, then freed for the second attempt.
        DeviceRecorder.micBusy = true;
        click(a.findViewById(R.id.ivStartRecord));
        DeviceRecorder.micBusy = false;
        assertEquals(View.GONE, a.viewVoicing.getVisibility());
        assertEquals(View.VISIBLE, a.viewTyping.getVisibility());
        // After the failed start the screen is back to typing and its recorder is released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(a.mediaRecorder).getState());

        click(a.findViewById(R.id.ivStartRecord));
        assertEquals(View.VISIBLE, a.viewVoicing.getVisibility());
        // Sent at once, with no clock time since start, so the shadow's stop() throws.
        click(a.findViewById(R.id.ivSendVoice));
        assertEquals(View.GONE, a.viewVoicing.getVisibility());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(a.mediaRecorder).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later nothing has reached the backend: the failed recording was not
        // uploaded.
        assertTrue(backend.state().messages.isEmpty());
    }

    @Test
    public void aCustomersVoiceNoteLoadsWithoutHoldingTheScreenAndPausesAfterANewMessage() {
        State.Order o = running();
        // Sent by the order's customer, so the row uses the other side's play button.
        String clip = voiceNote(801, o.customerId, "http://127.0.0.1/uploads/slow.3gp");
        // Preparing this clip takes 2000 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 2000));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        OrderChatActivity a = open();
        awaitRoom(a);
        long before = SystemClock.uptimeMillis();
        click(row(a, 0).itemView.findViewById(R.id.ivOtherPlayPause));
        // Less clock time than the preparation delay passed during the click, so the click did not
        // wait for preparation.
        assertTrue(SystemClock.uptimeMillis() - before < 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        backend.customer().writeMessage(1, "هل سمعت؟");
        idleUntil(() -> a.chatAdapter.getItemCount() == 2);
        // The new message took row 0, so the voice note is now in row 1.
        click(row(a, 1).itemView.findViewById(R.id.ivOtherPlayPause));
        assertEquals(1, players.size());
        // No second player was made; the one already playing is paused.
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
    }

    @Test
    public void platformVoiceNotesStayIdleUntilPlayedAndOneThatFailsToLoadHoldsNoPlayer() {
        running();
        // Sender 0 marks the platform; added first, so it ends up in row 1, and the next note in
        // row 0.
        String gone = voiceNote(801, 0, "http://127.0.0.1/uploads/gone.3gp");
        String clip = voiceNote(802, 0, "http://127.0.0.1/uploads/notice.3gp");
        // Preparing this URL fails with an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("Prepare failed.: status=0x1"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        OrderChatActivity a = open();
        SeekBar bar = row(a, 0).itemView.findViewById(R.id.sbOtherProgressZ);
        // Dragged before anything plays, so the bar stays at 0.
        drag(bar);
        assertEquals(0, bar.getProgress());

        click(row(a, 1).itemView.findViewById(R.id.ivOtherPlayPauseZ));
        click(row(a, 1).itemView.findViewById(R.id.ivOtherPlayPauseZ));
        assertEquals(2, players.size());
        // Each click on the failing note makes its own player, and both end up in the END state,
        // so none is kept.
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());

        click(row(a, 0).itemView.findViewById(R.id.ivOtherPlayPauseZ));
        // A third player is created for the working note, and it starts.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());
        assertTrue(bar.isEnabled());
        // The bar's maximum equals the clip's 3000 ms duration.
        assertEquals(3000, bar.getMax());
    }

    @Test
    public void showsTheCustomersSideAndSendsTheDriversTypingOncePerKey() throws Exception {
        running();
        State.Message platform = new State.Message();
        // No sender id is set and the type is text_pay, so the row is a platform row.
        platform.id = 800;
        platform.chatId = backend.state().chatOf(1).id;
        platform.type = "text_pay";
        platform.body = "تم دفع الفاتورة";
        platform.time = "10:00";
        backend.state().messages.add(platform);
        OrderChatActivity a = open();
        assertTrue(row(a, 0) instanceof ChatAdapter.NagezChatVh);
        assertEquals("تم دفع الفاتورة", text(row(a, 0), R.id.tvOtherMessageZ));
        awaitRoom(a);
        assertEquals("محمد العتيبي", a.tvBuyerName.getText().toString());
        backend.customer().writeMessage(1, "أين وصلت؟");
        idleUntil(() -> a.chatAdapter.getItemCount() == 2);
        // The customer's new message took row 0 as the customer's row.
        assertTrue(row(a, 0) instanceof ChatAdapter.OtherChatVh);
        assertEquals("أين وصلت؟", text(row(a, 0), R.id.tvOtherMessage));

        IO.Options opts = new IO.Options();
        // forceNew gives this client its own connection, separate from the app's socket.
        opts.forceNew = true;
        // No reconnection, so disconnect() below really ends the client.
        opts.reconnection = false;
        Socket customer = IO.socket("http://127.0.0.1:" + backend.socketPort(), opts);
        List<String> typed = new CopyOnWriteArrayList<>();
        customer.on("userTyping", args -> typed.add(args[0].toString()));
        customer.connect();
        // Subscribing with the driver's user id and this chat id puts the client in the room that
        // receives the driver's typing events.
        customer.emit("subscribe", new JSONObject().put("user_id", driver.id).put("chat_id", platform.chatId));
        returnToScreen(a);
        // Two returns in a row: the single event expected below shows that repeated resumes do not
        // make one key press send twice.
        returnToScreen(a);
        awaitRoom(a);
        a.etChatText.setText("x");
        // The backend stores the latest typing text per chat id.
        idleUntil(() -> "x".equals(backend.state().typing.get(platform.chatId)));
        // Half a second of real time so any duplicate emit would arrive before counting.
        Thread.sleep(500);
        customer.disconnect();
        // Keeps only the events for the typed "x", dropping other typing traffic.
        typed.removeIf(t -> !t.contains("\"x\""));
        assertEquals(Collections.singletonList("{\"data\":{\"is_typing\":\"x\"}}"), typed);
    }

    @Test
    public void callsOpensTheMapComplainsAndWithdrawsAfterConfirming() {
        State.Order o = running();
        OrderChatActivity a = open();
        click(a.ivCall);
        // The call icon starts a dial intent with the customer's number as a tel: URI.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0551000001", call.getDataString());

        // The map opens only with location permission granted.
        shadowOf(a.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        click(a.ivMap);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(DriverPlacesActivity.class.getName(), map.getComponent().getClassName());
        // The coordinates come from order 1's pickup and drop-off points.
        assertEquals(24.7136, map.getDoubleExtra("fromLat", 0), 1e-9);
        assertEquals(46.6386, map.getDoubleExtra("toLng", 0), 1e-9);
        assertEquals(1, map.getIntExtra("id", 0));
        assertFalse(map.getBooleanExtra("isFirstTime", true));

        click(a.ivOptions);
        option(a, 2);
        Intent complain = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportProblemActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(1, complain.getIntExtra("orderId", 0));

        click(a.ivOptions);
        option(a, 0);
        // The first click picks withdraw and the sheet shows its confirmation; clicking item 0
        // again confirms, and the returned sheet carries the confirmation title.
        View confirm = option(a, 0);
        assertEquals(a.getString(R.string.menu_sure_withdraw), ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The confirmed withdrawal cancels the order and marks it withdrawn, and the screen moves
        // to MainActivity.
        assertEquals(State.CANCELLED, o.status);
        assertTrue(o.withdrawn);
    }

    @Test
    public void deliveredStopsTrackingAndPushedPopUpsOpenTheOrder() {
        State.Order o = running();
        OrderChatActivity a = open();
        ActivityManager.RunningServiceInfo tracking = new ActivityManager.RunningServiceInfo();
        tracking.service = new ComponentName(a, DriverService.class);
        // DriverService is listed as running so the screen finds it and stops it after delivery.
        shadowOf(a.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(tracking));
        click(a.ivOptions);
        // Item 1 marks the order delivered.
        option(a, 1);
        // The toast confirms delivery once the server has answered.
        idleUntil(() -> "تم تأكيد توصيل الطلب".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(State.DELIVERED, o.status);
        assertEquals(DriverService.class.getName(), shadowOf(a.getApplication()).getNextStoppedService().getComponent().getClassName());

        EventBus.getDefault().post(new EventPopUp("10", "1", "رسالة من الإدارة"));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals("رسالة من الإدارة", ((TextView) pop.findViewById(R.id.tvMsg)).getText().toString());
        pop.findViewById(R.id.btnOk).performClick();
        // OK on the pop-up opens the order's details with the id given in the event.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));

        EventBus.getDefault().post(new EventPopUp("9", "1", "أنهى العميل الطلب"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // This pop-up type starts the details screen through the application, so it is read from
        // the application's queue.
        details = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
    }
}
