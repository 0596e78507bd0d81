/*
 * Robolectric tests that drive MainActivity against a stub backend whose in-memory State each test
 * edits before a launch and reads afterwards. Static helpers build the activity with an optional
 * target tab, find the fragment the nav host shows, wait for a list to finish loading and lay it
 * out, tap a row and capture the screen it started, find the pop-up an activity shows, and add
 * offers to State. Each test logs in first, seeds State, launches the main screen, then asserts on
 * views, preferences, started intents and the backend's records. answeredAfterLeaving holds the
 * lock on the backend state while a request is made, so the answer can only arrive after the
 * screen is gone. MoreJobsTest reuses it.
 */
package com.garvavia.nagezdriver.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Events.EventPopUp;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.main.account.AccountFragment;
import com.garvavia.nagezdriver.features.main.home.HomeFragment;
import com.garvavia.nagezdriver.features.main.more.MoreFragment;
import com.garvavia.nagezdriver.features.main.orders.OrdersFragment;
import com.garvavia.nagezdriver.features.notification.NotificationActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.orderHomeDetails.OrderHomeDetailsActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import stub.backend.State;

/** Issue 9: the main screen and its tabs, location update, home orders, receive-orders switch, orders tabs. */
public class MainJobsTest extends BackendTest {

    /**
     * setup() creates, starts and resumes the activity, so the returned screen has already begun
     * its first loads.
     */
    public static MainActivity main(int targetTab) {
        return mainController(targetTab).setup().get();
    }

    /** MainActivity not yet started, for a test that also ends it. */
    public static ActivityController<MainActivity> mainController(int targetTab) {
        Intent i = new Intent(context(), MainActivity.class);
        // With -1 no extra is put, and the activity picks its own default tab; the tests show -1
        // lands on HomeFragment, 1 on OrdersFragment and 2 on AccountFragment.
        if (targetTab != -1) i.putExtra("targetTab", targetTab);
        return Robolectric.buildActivity(MainActivity.class, i);
    }

    /** The fragment the nav host shows. */
    public static Fragment shown(FragmentActivity a) {
        // The always-true condition is used only to let queued work run, so a navigation started
        // by a tab click is committed before the primary fragment is read.
        idleUntil(() -> true);
        // The nav host is itself a fragment, and the visible screen is the primary navigation
        // fragment of its child manager, not of the activity's manager.
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list once a load has shown it (or the empty state), laid out so its rows exist. */
    public static RecyclerView list(View root, int id) {
        // Loading counts as over once viewLoading is anything but VISIBLE, so this returns whether
        // the load showed rows or the empty state.
        idleUntil(() -> root.findViewById(R.id.viewLoading).getVisibility() != View.VISIBLE);
        RecyclerView rv = root.findViewById(id);
        // A RecyclerView that is never measured and laid out creates no view holders, and
        // findViewHolderForAdapterPosition would then return null; the fixed 1080x1920 size gives
        // room for the first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Taps the row and answers the screen it opened (waiting for a status check first). */
    public static Intent tap(Activity a, RecyclerView rv, int position) {
        // Throws a NullPointerException if the row at that position was not laid out by list().
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A one-element array lets the lambda store the intent it finds, because locals captured
        // by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // The wait also ends on a toast, so a tap that only shows a toast returns null;
        // homeListsOffersRefreshesAndRoutesByStatus relies on this for an order that is not
        // available.
        idleUntil(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        return started[0];
    }

    /**
     * A missing extra reads as -1, so the second check fails unless the expected id is also -1.
     */
    public static void assertOpens(Class<?> screen, String key, int id, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(key, -1));
    }

    /** The pop-up the screen shows. */
    public static Dialog popUp(Activity a) {
        idleUntil(() -> true);
        Dialog last = null;
        // A dialog's context wraps the activity, so the base context is compared to a; of the
        // matching dialogs still showing, the last in shown order wins, and null is returned when
        // none match.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (((ContextWrapper) d.getContext()).getBaseContext() == a && d.isShowing()) last = d;
        return last;
    }

    /**
     * Adds an offer to the live backend state at a fixed price of 40 and time of 1, and returns it
     * so a test can change its status later.
     */
    public static State.Offer offer(int orderId, int driverId, int status) {
        State.Offer f = new State.Offer();
        // Ids start at 900 and grow with the list size, so the first offer added gets 900 and the
        // second 901.
        f.id = backend.state().offers.size() + 900;
        f.orderId = orderId;
        f.driverId = driverId;
        f.price = 40;
        f.time = 1;
        f.status = status;
        f.createdAt = "2024-05-02 10:00";
        backend.state().offers.add(f);
        return f;
    }

    @Test
    public void tabsTargetTabDotAndPopUps() {
        loginAs("0551000001", "secret1");
        MainActivity a = main(-1);
        assertTrue(shown(a) instanceof HomeFragment);
        ViewGroup bar = a.findViewById(R.id.top_navigation_constraint);
        Class<?>[] tabs = {HomeFragment.class, OrdersFragment.class, AccountFragment.class, MoreFragment.class};
        // Clicking from the last tab back to the first means every click leaves the tab that is
        // showing, starting from Home; in ascending order the first click would land on the tab
        // already shown.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            assertEquals(tabs[i], shown(a).getClass());
        }
        assertEquals(OrdersFragment.class, shown(main(1)).getClass());
        assertEquals(AccountFragment.class, shown(main(2)).getClass());

        assertEquals(View.GONE, a.findViewById(R.id.viewBudget).getVisibility());
        // The count is stored before a fresh launch because the badge is read when the activity
        // starts.
        new PrefManger(context()).setNotifiCount(2);
        a = main(-1);
        View dot = a.findViewById(R.id.viewBudget);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // One tap on the bell must do three things: hide the dot, reset the stored count to 0 and
        // start NotificationActivity.
        a.findViewById(R.id.viewNotification).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(0, new PrefManger(context()).getNotifiCount());
        assertEquals(NotificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Each row pairs a pop-up type string with the screen its OK button must open; "5" and "8"
        // open V2OrderDetailsActivity, "7", "9", "10" and "11" open OrderDetailsActivity, and "0"
        // and "12" open WalletActivity.
        Object[][] popUps = {{"5", V2OrderDetailsActivity.class}, {"8", V2OrderDetailsActivity.class},
                {"7", OrderDetailsActivity.class}, {"9", OrderDetailsActivity.class}, {"10", OrderDetailsActivity.class},
                {"11", OrderDetailsActivity.class}, {"0", WalletActivity.class}, {"12", WalletActivity.class}};
        for (Object[] p : popUps) {
            // The second argument "3" is the id the opened order screen is expected to receive as
            // its "id" extra.
            EventBus.getDefault().post(new EventPopUp((String) p[0], "3", "msg " + p[0]));
            Dialog d = popUp(a);
            assertEquals("msg " + p[0], ((TextView) d.findViewById(R.id.tvMsg)).getText().toString());
            d.findViewById(R.id.btnOk).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) p[1]).getName(), started.getComponent().getClassName());
            // Only the order screens are checked for the id; the wallet screen is checked by class
            // alone.
            if (p[1] != WalletActivity.class) assertEquals(3, started.getIntExtra("id", -1));
        }
    }

    /**
     * Does `ask` while the server holds its answers, then `leave`, then lets the answers arrive; fails if
     * one of the app's callbacks threw (Retrofit prints what a callback throws on the call's thread).
     */
    public static void answeredAfterLeaving(Runnable ask, Runnable leave) {
        List<Thread> calls = new ArrayList<>();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Holding the backend state's lock keeps the server from answering, so requests made
        // inside this block stay pending.
        synchronized (backend.state()) {
            ask.run();
            idleUntil(() -> {
                // OkHttp gives a thread a name starting with "OkHttp http" while it carries a
                // request, so these are the threads waiting on the held answers; a thread may be
                // added more than once, which does not change the later check.
                for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("OkHttp http")) calls.add(t);
                return !calls.isEmpty();
            });
            // leave runs while the lock is still held, so the screen is destroyed before any
            // answer can reach it.
            leave.run();
            // stderr is swapped before the lock is released, so anything a late callback prints is
            // captured and not lost.
            System.setErr(new PrintStream(printed, true));
        }
        try {
            // A call is taken as done when its thread has died or is parked in a timed wait under
            // a name that no longer marks a request, which is how an idle OkHttp pool thread
            // looks.
            idleUntil(() -> calls.stream().allMatch(t -> !t.isAlive()
                    || t.getState() == Thread.State.TIMED_WAITING && !t.getName().startsWith("OkHttp http")));
        } finally {
            // Restored in finally so a failed wait does not leave stderr redirected for later
            // tests.
            System.setErr(err);
        }
        // The captured output is the failure message, so a failing run shows the callback's stack
        // trace.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
    }

    @Test
    public void homeAndOrdersLeftBeforeTheServerAnswersDropTheLateAnswers() {
        loginAs("0551000007", "secret7");
        // The controller is kept so the activity can be destroyed while the status check that a
        // row tap starts is still waiting for its answer.
        ActivityController<MainActivity> tapped = mainController(-1).setup();
        RecyclerView rv = list(shown(tapped.get()).getView(), R.id.rvHomeOrders);
        answeredAfterLeaving(() -> rv.findViewHolderForAdapterPosition(0).itemView.performClick(), tapped::destroy);
        ActivityController<MainActivity> switched = mainController(-1).setup();
        View root = shown(switched.get()).getView();
        list(root, R.id.rvHomeOrders);
        // Toggling the receive-orders switch sends a request that is held, then the screen is
        // destroyed before it is answered.
        answeredAfterLeaving(root.findViewById(R.id.swOpenOrders)::performClick, switched::destroy);
        ActivityController<MainActivity> browsed = mainController(-1);
        // The launch itself happens under the lock, so the Orders tab and its third page (index 2)
        // request their lists while the answers are held.
        answeredAfterLeaving(() -> {
            browsed.setup();
            ((ViewGroup) browsed.get().findViewById(R.id.top_navigation_constraint)).getChildAt(1).performClick();
            ((ViewPager) shown(browsed.get()).getView().findViewById(R.id.vpContent)).setCurrentItem(2);
        }, browsed::destroy);
    }

    @Test
    public void aReusedOrderRowShowsItsOwnStatusStripAndColour() {
        String token = loginAs("0551000008", "secret8");
        State.Order accepted = backend.state().order(2), finished = backend.state().order(3), cancelled = backend.state().order(4);
        // Orders 2, 3 and 4 are given to the logged-in driver, so they appear in its home list and
        // order tabs with three different statuses.
        accepted.driverId = finished.driverId = cancelled.driverId = backend.state().driverByToken(token).id;
        accepted.status = State.ACCEPTED;
        finished.status = State.FINISHED;
        cancelled.status = State.CANCELLED;
        RecyclerView home = list(shown(main(-1)).getView(), R.id.rvHomeOrders);
        // The row at position 1 shows no status strip, and rebinding that same holder to position
        // 0 must make the strip visible, so the adapter has to set its visibility on every bind.
        RecyclerView.ViewHolder row = home.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.viewOrderStatus).getVisibility());
        home.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.viewOrderStatus).getVisibility());

        // Page index 2 of vpContent is the finished tab, as the tab titles in
        // ordersTabsListAndOpenEachRow show.
        ViewPager vp = shown(main(1)).getView().findViewById(R.id.vpContent);
        vp.setCurrentItem(2);
        idleUntil(() -> true);
        // vpContent's adapter is cast to FragmentPagerAdapter so the page fragment can be fetched
        // by index and its view searched.
        RecyclerView done = list(((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(2).getView(), R.id.rvOrdersStatus);
        row = done.findViewHolderForAdapterPosition(0);
        TextView status = row.itemView.findViewById(R.id.tvStatus);
        // The first finished-tab row is red; after rebinding the same holder to position 1 its
        // text is black, so the colour must be set on every bind.
        assertEquals(Color.RED, status.getCurrentTextColor());
        done.getAdapter().bindViewHolder(row, 1);
        assertEquals(context().getColor(R.color.black), status.getCurrentTextColor());
    }

    @Test
    public void locationIsGeocodedAndSentOnLaunch() {
        String token = loginAs("0551000002", "secret2");
        // Granting the permission and setting a last known GPS fix lets MainActivity read a
        // location as it launches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.55);
        here.setLongitude(39.17);
        shadowOf(context().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        main(-1);
        State.Driver d = backend.state().driverByToken(token);
        // The driver's fields are filled in by the backend when the app sends its location, so
        // waiting on curPlace1 waits for that request.
        idleUntil(() -> !d.curPlace1.isEmpty());
        // The expected places and address are the geocoding results for 21.55, 39.17, and curLat
        // is sent as the plain decimal string.
        assertEquals("PL1-makkah-region", d.curPlace1);
        assertEquals("PL2-jeddah", d.curPlace2);
        assertEquals("21.55", d.curLat);
        assertTrue(d.curAddress.contains("مكة"));
    }

    /** Android before the location permission is granted: reading the last location throws. */
    @Implements(LocationManager.class)
    public static class LocationWithoutPermission extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            // Stands for a missing permission on every provider, so any call to
            // getLastKnownLocation throws.
            throw new SecurityException("no location permission");
        }
    }

    @Test
    @Config(shadows = LocationWithoutPermission.class)
    public void aLaunchWhoseLocationCannotBeReadOpensAndSendsNothing() {
        State.Driver d = backend.state().driverByToken(loginAs("0551000002", "secret2"));
        MainActivity a = main(-1);
        idleUntil(() -> true);
        // The launch must survive the SecurityException without finishing, and no location reaches
        // the backend.
        assertFalse(a.isFinishing());
        assertTrue(d.curPlace1.isEmpty());
    }

    @Test
    public void homeListsOffersRefreshesAndRoutesByStatus() {
        String token = loginAs("0551000003", "secret3");
        State.Driver me = backend.state().driverByToken(token);
        // With no sections the home list comes back empty; adding section 11 later brings back
        // exactly one order.
        me.sections.clear();
        MainActivity a = main(-1);
        View root = shown(a).getView();
        assertEquals(0, list(root, R.id.rvHomeOrders).getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewEmpty).getVisibility());
        assertEquals(a.getString(R.string.no_orders), ((TextView) root.findViewById(R.id.tvEmptyValue)).getText().toString());

        me.sections.add(11);
        // The refresh listener is read from the private field mListener so a refresh can be
        // started without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(root.findViewById(R.id.viewSwipeRefresh), "mListener");
        pull.onRefresh();
        RecyclerView rv = list(root, R.id.rvHomeOrders);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewContainer).getVisibility());
        // The row's order-number text ends with the order's id, here " 1".
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tvOrderNumber)).getText().toString().endsWith(" 1"));

        // Routing for order 1 as its state changes: no offer opens OrderHomeDetailsActivity, an
        // outbid offer opens V2OrderDetailsActivity, a pending offer opens OrderDetailsActivity, a
        // moving order held by this driver opens OrderChatActivity under "orderId", and one held
        // by another driver opens nothing and only shows a toast.
        assertOpens(OrderHomeDetailsActivity.class, "id", 1, tap(a, rv, 0));
        State.Offer f = offer(1, me.id, State.OFFER_OUTBID);
        assertOpens(V2OrderDetailsActivity.class, "id", 1, tap(a, rv, 0));
        f.status = State.OFFER_PENDING;
        assertOpens(OrderDetailsActivity.class, "id", 1, tap(a, rv, 0));
        State.Order o = backend.state().order(1);
        o.driverId = me.id;
        o.status = State.MOVING;
        assertOpens(OrderChatActivity.class, "orderId", 1, tap(a, rv, 0));
        o.driverId = me.id + 1;
        assertEquals(null, tap(a, rv, 0));
        assertEquals(a.getString(R.string.order_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenOnHomeLogsOut() {
        String token = loginAs("0551000004", "secret4");
        // Only the server's copy of the token changes, so the token the app has stored is now
        // rejected.
        backend.state().driverByToken(token).token = "expired";
        MainActivity a = main(-1);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), started[0].getComponent().getClassName());
        // A rejected token must both route to the splash screen and clear the stored login flag
        // and token.
        assertFalse(new PrefManger(context()).getHasLogged());
        assertEquals("", new PrefManger(context()).getUserApiToken());
    }

    @Test
    public void receiveOrdersSwitch() {
        String token = loginAs("0551000005", "secret5");
        State.Driver me = backend.state().driverByToken(token);
        MainActivity a = main(-1);
        View root = shown(a).getView();
        // With the default seed this driver sees three home orders while receiving orders is on.
        assertEquals(3, list(root, R.id.rvHomeOrders).getAdapter().getItemCount());
        Switch sw = root.findViewById(R.id.swOpenOrders);
        assertTrue(sw.isChecked());
        sw.performClick();
        // The wait is on the stored preference, which turns false only after the switch change has
        // been handled.
        idleUntil(() -> !new PrefManger(context()).getControlOrder());
        assertFalse(me.available);
        list(root, R.id.rvHomeOrders);
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewEmpty).getVisibility());

        // With the token expired, turning the switch back on must fail and leave the switch, the
        // preference and the server all off.
        me.token = "expired";
        sw.performClick();
        // The latest dialog closing is taken as the end of the failed request before any state is
        // read.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sw.isChecked());
        assertFalse(new PrefManger(context()).getControlOrder());
        assertFalse(me.available);
    }

    @Test
    public void ordersTabsListAndOpenEachRow() {
        String token = loginAs("0551000006", "secret6");
        State.Driver me = backend.state().driverByToken(token);
        // One pending offer and two accepted ones, with order 2 moving and order 3 finished, give
        // each of the three tabs exactly one row.
        offer(1, me.id, State.OFFER_PENDING);
        offer(2, me.id, State.OFFER_ACCEPTED);
        offer(3, me.id, State.OFFER_ACCEPTED);
        State.Order running = backend.state().order(2), finished = backend.state().order(3);
        running.driverId = finished.driverId = me.id;
        running.status = State.MOVING;
        finished.status = State.FINISHED;
        MainActivity a = main(1);
        View root = shown(a).getView();
        TabLayout tl = root.findViewById(R.id.tlType);
        assertEquals(a.getString(R.string.pending), tl.getTabAt(0).getText().toString());
        assertEquals(a.getString(R.string.running), tl.getTabAt(1).getText().toString());
        assertEquals(a.getString(R.string.finished), tl.getTabAt(2).getText().toString());
        ViewPager vp = root.findViewById(R.id.vpContent);
        // For each page, the screen its single row opens, the extra key, and the expected order
        // id: pending opens OrderDetailsActivity for 1, running opens OrderChatActivity for 2,
        // finished opens OrderDetailsActivity for 3.
        Object[][] pages = {{OrderDetailsActivity.class, "id", 1}, {OrderChatActivity.class, "orderId", 2}, {OrderDetailsActivity.class, "id", 3}};
        for (int p = 0; p < 3; p++) {
            vp.setCurrentItem(p);
            idleUntil(() -> true);
            Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(p);
            RecyclerView rv = list(page.getView(), R.id.rvOrdersStatus);
            assertEquals(1, rv.getAdapter().getItemCount());
            Intent started = tap(a, rv, 0);
            assertOpens((Class<?>) pages[p][0], (String) pages[p][1], (int) pages[p][2], started);
        }
    }
}
