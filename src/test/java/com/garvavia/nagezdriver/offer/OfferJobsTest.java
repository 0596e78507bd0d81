/*
 * Follows a driver from a new order to an accepted offer: the order screens, the map with
 * distances, the offer form, the waiting screen driven by socket events, and the chat terms. Every
 * test logs in as the same seeded driver and arranges the backend State directly, for example
 * adding offers with offer(). It then acts on the screens and checks both the views and the
 * backend. Static helpers wait for started screens and services, lay out lists and place the
 * device with location granted. waiting() waits for a socket left by an earlier test to disconnect
 * before a new waiting screen connects.
 */
package com.garvavia.nagezdriver.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.fcm.DriverService;
import com.garvavia.nagezdriver.core.layers.ChatSocket;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.DriverPlacesActivity;
import com.garvavia.nagezdriver.features.createOffer.CreateOfferActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.orderHomeDetails.OrderHomeDetailsActivity;
import com.garvavia.nagezdriver.features.orderNotes.OrderNotesActivity;
import com.garvavia.nagezdriver.featuresV2.chatTerms.ChatTermsActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;
import com.garvavia.nagezdriver.featuresV2.waitingOfferConfirm.WaitOfferConfirmActivity;
import com.github.nkzawa.socketio.client.Socket;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.State;

/** Issue 10: from a new order to an accepted offer. */
public class OfferJobsTest extends BackendTest {

    /**
     * Reads a TextView's current text as a String; a view of another type fails with
     * ClassCastException.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The service the app started last of this type. */
    public static Intent startedService(Class<?> type) {
        // Drains the queue of started services in start order and returns the first whose
        // component is of the given class. Services dequeued before it are discarded, and an
        // exhausted queue throws AssertionError.
        Intent i;
        while ((i = shadowOf((Application) context()).getNextStartedService()) != null)
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError(type + " not started");
    }

    public static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Waits until the screen has set an adapter; the measure and the fixed 1080 by 1920 layout
        // then bind view holders, so findViewHolderForAdapterPosition returns rows.
        idleUntil(() -> rv.getAdapter() != null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The location permission granted and the GPS on. */
    public static ShadowLocationManager grant() {
        // Grants both location permissions and turns the GPS provider on, but sets no location;
        // the returned shadow lets a test feed fixes later.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf(context().getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    public static Location location(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Each fix carries the current time.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** The device at this point, the location permission granted. */
    public static void at(double lat, double lng) {
        // Gives the GPS a last known location, so a screen that reads it at start gets this point
        // at once.
        grant().setLastKnownLocation(LocationManager.GPS_PROVIDER, location(lat, lng));
    }

    public static State.Offer offer(int orderId, float price) {
        State.Offer f = new State.Offer();
        // Ids start at 900 and grow with the number of stored offers, as long as offers are only
        // added: the first gets 900 and the next 901.
        f.id = 900 + backend.state().offers.size();
        f.orderId = orderId;
        // Offers always belong to the seeded driver that every test here logs in as.
        f.driverId = backend.state().driverByPhone("0500000010").id;
        f.price = price;
        f.time = 2;
        f.createdAt = "2024-05-01 12:40";
        backend.state().offers.add(f);
        return f;
    }

    /** The screen `from` starts next (after the server's answer), of this type. */
    public static Intent opened(Activity from, Class<?> type) {
        // Waits until any start is queued, then takes it; a start of another class fails the
        // assertion rather than waiting further.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void newOrderDetailsShowTheOrderItsImagesAndNotes() {
        loginAs("0500000010", "123456");
        State.Order o = backend.state().order(3);
        // After this image the order has three, as the pager count below requires; tapping
        // ivImage3 opens the viewer at index 2.
        o.images.add("/maps/api/staticmap?center=24.7,46.7&size=300x200");
        Activity a = open(new Intent(context(), OrderHomeDetailsActivity.class).putExtra("id", 3));
        idleUntil(() -> text(a, R.id.tvOrderTitle).equals(o.title));
        assertEquals("محمد العتيبي", text(a, R.id.tvClientName));
        assertEquals("نقل الأثاث", text(a, R.id.tvContent));
        assertEquals(o.note, text(a, R.id.tvNotes));
        assertEquals(o.fromAddress, text(a, R.id.tvFromPlace));
        assertEquals(o.toAddress, text(a, R.id.tvToPlace));
        click(a, R.id.ivImage3);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        viewer.dismiss();
        // The details button opens OrderNotesActivity, which must show the same note.
        click(a, R.id.btnShowDetails);
        assertEquals(o.note, text(open(opened(a, OrderNotesActivity.class)), R.id.tvNotes));
    }

    @Test
    public void newOrderPushedScreenPlaysTheVoiceAndEnablesAcceptAfterTheCountdown() {
        loginAs("0500000010", "123456");
        at(24.70, 46.68);
        State.Order o = backend.state().order(1);
        o.voice = "/uploads/voice-1.mp3";
        // Registers a 4000 ms duration for the voice URL with Robolectric's media player, which
        // the player view shows as 00:04.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(o.voice)), new ShadowMediaPlayer.MediaInfo(4000, 0));
        V2OrderDetailsActivity a = Robolectric.buildActivity(V2OrderDetailsActivity.class,
                new Intent(context(), V2OrderDetailsActivity.class).putExtra("id", 1)).setup().get();
        idleUntil(() -> text(a, R.id.tvBuyer).equals("محمد العتيبي"));
        assertEquals(o.note, text(a, R.id.tvOrderDetailsHeader));
        assertTrue(shown(a, R.id.viewVoice));
        // Lets the voice player finish preparing before its duration label is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup voice = a.findViewById(R.id.voicePlayerView);
        assertEquals("00:04", ((TextView) voice.getChildAt(2)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rvOrderDetails);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Accept starts disabled; after six seconds of looper time the countdown has enabled it.
        assertFalse(a.findViewById(R.id.btnAccept).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(a.findViewById(R.id.btnAccept).isEnabled());
        click(a, R.id.btnAccept);
        // Accepting opens the places screen with the buyer's name and the order's start latitude.
        Intent places = opened(a, DriverPlacesActivity.class);
        assertEquals("محمد العتيبي", places.getStringExtra("userName"));
        assertEquals(24.7136, places.getDoubleExtra("fromLat", 0), 1e-9);
    }

    static String url(String path) {
        // The backend's HTTP server on the loopback address, with the port it reports.
        return "http://127.0.0.1:" + backend.httpPort() + path;
    }

    @Test
    public void placesShowTheMarkersAndDistancesAndTheOfferWaitsForThem() {
        loginAs("0500000010", "123456");
        ShadowLocationManager gps = grant();
        Activity home = open(new Intent(context(), OrderHomeDetailsActivity.class).putExtra("id", 1));
        idleUntil(() -> text(home, R.id.tvOrderTitle).length() > 0);
        click(home, R.id.btnShowPlacesAndOffer);
        DriverPlacesActivity a = (DriverPlacesActivity) open(opened(home, DriverPlacesActivity.class));
        // Before any fix, the offer button only shows a please-wait toast and starts no screen.
        click(a, R.id.btnOfferPrice);
        assertEquals(context().getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        gps.simulateLocation(location(24.70, 46.68));
        String km = " " + context().getString(R.string.km);
        // After one fix, both distance texts end with the " km" suffix, which shows that the
        // distances were worked out.
        idleUntil(() -> text(a, R.id.tvDistanceOne).endsWith(km) && text(a, R.id.tvDistanceTwo).endsWith(km));
        // getMapAsync hands the map to the list; idling the looper runs that callback.
        List<HuaweiMap> maps = new ArrayList<>();
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.mapHuawei)).getMapAsync(maps::add);
        shadowOf(Looper.getMainLooper()).idle();
        List<com.huawei.hms.maps.model.Marker> markers = maps.get(0).getMarkers();
        // Three markers in a fixed order: 24.8243 first, the device fix at 24.70 in the middle,
        // and 24.7136, the start latitude the accept step passes as fromLat, last.
        assertEquals(3, markers.size());
        assertEquals(24.8243, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(24.70, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(24.7136, markers.get(2).getPosition().latitude, 1e-9);
        assertNotNull(maps.get(0).getCameraUpdate());
        click(a, R.id.btnOfferPrice);
        Intent offer = opened(a, CreateOfferActivity.class);
        // The distances are handed on as float extras, fromDistance about 1.6 and toDistance about
        // 12.9; the second text on screen is that same float followed by " km".
        assertEquals(1.6, offer.getFloatExtra("fromDistance", 0), 0.1);
        assertEquals(12.9, offer.getFloatExtra("toDistance", 0), 0.2);
        assertEquals(offer.getFloatExtra("toDistance", 0) + km, text(a, R.id.tvDistanceTwo));
        assertEquals("محمد العتيبي", offer.getStringExtra("userName"));
        assertEquals("delivery", offer.getStringExtra("sectionType"));
    }

    @Test
    @Config(shadows = GeocoderWithoutService.class)
    public void placesShowABlankAddressWhereTheGeocoderHasNoService() {
        // With the GeocoderWithoutService shadow installed, each address view is expected to hold
        // a single space once the fix arrives.
        loginAs("0500000010", "123456");
        ShadowLocationManager gps = grant();
        // The places screen is opened directly with coordinates as extras, skipping the order
        // screens.
        DriverPlacesActivity a = (DriverPlacesActivity) open(new Intent(context(), DriverPlacesActivity.class).putExtra("id", 1)
                .putExtra("fromLat", 24.7136).putExtra("fromLng", 46.6386).putExtra("toLat", 24.8243).putExtra("toLng", 46.7).putExtra("sectionType", "delivery"));
        gps.simulateLocation(location(24.70, 46.68));
        idleUntil(() -> text(a, R.id.tvMyAddress).equals(" "));
        assertEquals(" ", text(a, R.id.tvToAddress));
        assertEquals(" ", text(a, R.id.tvFromAddress));
    }

    @Test
    public void orderDetailsLocationSettingsCheckStopsTheGpsAfterAFix() {
        loginAs("0500000010", "123456");
        ShadowLocationManager gps = grant();
        open(new Intent(context(), OrderHomeDetailsActivity.class).putExtra("id", 1));
        // The order screen registers a location listener on its own; the test waits for it before
        // sending a fix.
        idleUntil(() -> !gps.getLocationUpdateListeners().isEmpty());
        gps.simulateLocation(location(24.70, 46.68));
        shadowOf(Looper.getMainLooper()).idle();
        // After the first fix the listener is removed, so the GPS stops.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    static void pickTime(Activity a, int position) {
        // Opens the time list and clicks a position; in these tests, position 1 ends up as time 2
        // on the stored offer.
        click(a, R.id.etTime);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, position, position);
    }

    @Test
    public void createOfferTotalsArabicDigitsRefusesAnEmptyPriceAndSendsTheOffer() {
        loginAs("0500000010", "123456");
        // Opened directly with the distances and the device position that the places screen would
        // pass.
        CreateOfferActivity a = Robolectric.buildActivity(CreateOfferActivity.class, new Intent(context(), CreateOfferActivity.class)
                .putExtra("id", 1).putExtra("sectionType", "delivery").putExtra("fromDistance", 2.1f).putExtra("toDistance", 12.9f)
                .putExtra("lat", 24.70).putExtra("lng", 46.68).putExtra("userName", "محمد العتيبي")).setup().get();
        idleUntil(() -> text(a, R.id.tvPriceBase).length() > 0);
        String sar = " " + context().getString(R.string.sar);
        // With these extras the base price is 41.0 and the third suggestion 57.0; the price field
        // starts with the base value.
        assertEquals("41.0" + sar, text(a, R.id.tvPriceBase));
        assertEquals("57.0" + sar, text(a, R.id.tvPriceThree));
        assertEquals("41.0", text(a, R.id.etPrice));
        EditText price = a.findViewById(R.id.etPrice);
        // Sending with an empty price, even with a time picked, sets an error on the field instead
        // of sending.
        price.setText("");
        pickTime(a, 1);
        click(a, R.id.btnSend);
        assertNotNull(price.getError());
        // The Arabic-Indic digits are read as 150: the app share is 15 and the driver keeps 150 -
        // 15 = 135. The expected texts use String.format with two decimals, so they follow the
        // default locale.
        price.setText("١٥٠");
        assertEquals(String.format("%.2f", 15f) + sar, text(a, R.id.tvAppMoney));
        assertEquals(String.format("%.2f", 135f), text(a, R.id.tvFinalMoney));
        assertEquals(String.format("%.2f", 172.5f), text(a, R.id.tvTotalMoney));
        ((EditText) a.findViewById(R.id.etNotes)).setText("أصل خلال ساعة");
        click(a, R.id.btnSend);
        // Sending opens the waiting screen; the stored offer keeps the typed price, time 2 from
        // position 1, the note and the end distance.
        Activity w = open(opened(a, WaitOfferConfirmActivity.class));
        State.Offer f = backend.state().offerOf(1, backend.state().driverByPhone("0500000010").id);
        assertEquals(150f, f.price, 0);
        assertEquals(2, f.time);
        assertEquals("أصل خلال ساعة", f.note);
        assertEquals(12.9f, f.toDist, 0.001);
        // Exactly one offer exists, so a send stores a single offer.
        assertEquals(1, backend.state().offers.size());
        assertEquals("محمد العتيبي", text(w, R.id.tvBuyer));
        // The waiting screen shows the total 172.5, not the typed 150, with a leading space inside
        // the format argument.
        assertEquals(context().getString(R.string.wating_info, " 172.5"), text(w, R.id.tvCurrentOffer));
    }

    static Socket socket() throws Exception {
        // Reads ChatSocket's static mSocket by reflection; it is null while no screen has opened a
        // socket.
        Field field = ChatSocket.class.getDeclaredField("mSocket");
        field.setAccessible(true);
        return (Socket) field.get(null);
    }

    /** The waiting screen, once its socket is connected (a socket of an earlier test first sees the stand-in's reset). */
    static WaitOfferConfirmActivity waiting(int orderId, State.Offer f) throws Exception {
        // A socket left by an earlier test must be disconnected before this screen is built.
        Socket old = socket();
        if (old != null) idleUntil(() -> !old.connected());
        // The offer price extra is the price with a leading space, for example " 50.0" for 50.
        WaitOfferConfirmActivity w = Robolectric.buildActivity(WaitOfferConfirmActivity.class, new Intent(context(), WaitOfferConfirmActivity.class)
                .putExtra("orderId", orderId).putExtra("offerId", f.id).putExtra("offerPrice", " " + f.price).putExtra("userName", "x")).setup().get();
        // The socket is read again after setup and must be connected, so backend events sent
        // afterwards reach this screen.
        Socket socket = socket();
        idleUntil(socket::connected);
        return w;
    }

    @Test
    public void waitingScreenFollowsEveryOfferStatusAndOffersAgain() throws Exception {
        loginAs("0500000010", "123456");
        at(24.70, 46.68);
        State.Offer f = offer(1, 50);
        WaitOfferConfirmActivity w = waiting(1, f);
        // A fresh pending offer shows no alert and lets the driver remove it.
        assertFalse(shown(w, R.id.viewAlert));
        assertTrue(shown(w, R.id.btnRemoveOffer));
        // A better offer of 40 on order 1 raises the outbid alert; the driver may offer again or
        // remove, but not chat.
        backend.customer().betterOffer(1, 40);
        idleUntil(() -> shown(w, R.id.viewAlert));
        assertEquals(context().getString(R.string.alert_better_offer), text(w, R.id.tvAlert));
        assertTrue(shown(w, R.id.btnAnotherOffer) && shown(w, R.id.btnRemoveOffer) && !shown(w, R.id.btnStartChat));
        click(w, R.id.btnAnotherOffer);
        // After being outbid, offering again is flagged as a resend.
        assertTrue(opened(w, DriverPlacesActivity.class).getBooleanExtra("isResendOffer", false));

        backend.customer().refuseOffer(1);
        idleUntil(() -> text(w, R.id.tvAlert).equals(context().getString(R.string.offer_refused)));
        assertTrue(shown(w, R.id.btnAnotherOffer) && !shown(w, R.id.btnRemoveOffer));
        click(w, R.id.btnAnotherOffer);
        // Read with default true, so the extra must be present and false after a refusal.
        assertFalse(opened(w, DriverPlacesActivity.class).getBooleanExtra("isResendOffer", true));

        // A second pending offer of 45 on order 1 before the order is cancelled; the cancellation
        // then shows offer_deleted with only the another-offer button left.
        offer(1, 45);
        backend.customer().cancelOrder(1);
        idleUntil(() -> text(w, R.id.tvAlert).equals(context().getString(R.string.offer_deleted)));
        assertTrue(shown(w, R.id.btnAnotherOffer) && !shown(w, R.id.btnRemoveOffer) && !shown(w, R.id.btnStartChat));
    }

    @Test
    public void resendOfferStoresANewOfferInPlaceOfTheOutbidOne() {
        loginAs("0500000010", "123456");
        // The outbid offer of 50 that the resend must replace.
        State.Offer old = offer(1, 50);
        backend.customer().betterOffer(1, 40);
        CreateOfferActivity a = Robolectric.buildActivity(CreateOfferActivity.class, new Intent(context(), CreateOfferActivity.class)
                .putExtra("id", 1).putExtra("isResendOffer", true)).setup().get();
        idleUntil(() -> text(a, R.id.tvPriceBase).length() > 0);
        // In this state the first suggestion comes to 45, and time position 0 is picked.
        click(a, R.id.tvPriceOne);
        pickTime(a, 0);
        click(a, R.id.btnSend);
        opened(a, WaitOfferConfirmActivity.class);
        // The driver's offer on order 1 is now the new one, pending at 45, while the old one is
        // marked removed.
        State.Offer f = backend.state().offerOf(1, old.driverId);
        assertEquals(45f, f.price, 0);
        assertEquals(State.OFFER_PENDING, f.status);
        assertEquals(State.OFFER_REMOVED, old.status);
    }

    @Test
    public void removingTheOfferGoesHome() throws Exception {
        loginAs("0500000010", "123456");
        State.Offer f = offer(2, 30);
        WaitOfferConfirmActivity w = waiting(2, f);
        // Removing the offer returns to MainActivity and marks the backend offer removed.
        click(w, R.id.btnRemoveOffer);
        opened(w, MainActivity.class);
        assertEquals(State.OFFER_REMOVED, f.status);
    }

    @Test
    public void acceptedOfferStartsTheTripAndOpensTheChatTerms() throws Exception {
        loginAs("0500000010", "123456");
        at(24.70, 46.68);
        State.Offer f = offer(2, 30);
        WaitOfferConfirmActivity w = waiting(2, f);
        // Acceptance reaches the screen over the socket; the test waits for the chat button rather
        // than for a fixed delay.
        backend.customer().acceptOffer(2);
        idleUntil(() -> shown(w, R.id.btnStartChat));
        assertEquals(context().getString(R.string.alert_accepted_offer), text(w, R.id.tvAlert));
        assertFalse(shown(w, R.id.btnAnotherOffer));
        // Starting the chat opens ChatTermsActivity for order 2, moves the order to MOVING, starts
        // DriverService and saves 2 as the current trip id.
        click(w, R.id.btnStartChat);
        assertEquals(2, opened(w, ChatTermsActivity.class).getIntExtra("orderId", 0));
        assertEquals(State.MOVING, backend.state().order(2).status);
        startedService(DriverService.class);
        assertEquals(2, new PrefManger(context()).getCurrentTipId());
    }

    @Test
    public void chatOpensOnlyWhenEveryTermIsTicked() {
        loginAs("0500000010", "123456");
        Activity a = open(new Intent(context(), ChatTermsActivity.class).putExtra("orderId", 2));
        RecyclerView rv = list(a, R.id.rvTerms);
        // Three terms; ticking rows 0 and 2 leaves one unticked.
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(a, R.id.btnGoToChat);
        assertEquals(context().getString(R.string.must_accept_terms), ShadowToast.getTextOfLatestToast());
        // While a term is unticked, the button only shows must_accept_terms and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Ticking row 1 completes the set; the chat then opens for order 2 with shouldBackToHome
        // set.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(a, R.id.btnGoToChat);
        Intent chat = opened(a, OrderChatActivity.class);
        assertEquals(2, chat.getIntExtra("orderId", 0));
        assertTrue(chat.getBooleanExtra("shouldBackToHome", false));
    }
}
