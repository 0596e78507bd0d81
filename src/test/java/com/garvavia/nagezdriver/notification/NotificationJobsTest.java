/*
 * Drives the notification features end to end against the backend that BackendTest provides,
 * reading and changing its State directly. The first test fills the backend through customer
 * actions and one hand-made notification. It then checks the list order, where each row's tap
 * leads, and deleting everything. The second feeds push messages straight into
 * MyFirebaseMessagingService and follows each one through the count dot, the in-app pop-up, the
 * posted system notification and the splash screen's routing. The third checks the topic
 * subscription that MainActivity queues from the saved language.
 */
package com.garvavia.nagezdriver.notification;

import static com.garvavia.nagezdriver.main.MainJobsTest.assertOpens;
import static com.garvavia.nagezdriver.main.MainJobsTest.list;
import static com.garvavia.nagezdriver.main.MainJobsTest.main;
import static com.garvavia.nagezdriver.main.MainJobsTest.offer;
import static com.garvavia.nagezdriver.main.MainJobsTest.popUp;
import static com.garvavia.nagezdriver.main.MainJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.fcm.MyFirebaseMessagingService;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.notification.NotificationActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.orderHomeDetails.OrderHomeDetailsActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;
import com.garvavia.nagezdriver.main.MainJobsTest;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stub.backend.State;

/** Issue 16: the notifications list, push messages and the push topic. */
public class NotificationJobsTest extends BackendTest {

    @Test
    public void listNewestFirstRoutesByTypeAndDeletesAll() {
        State s = backend.state();
        State.Driver me = s.driverByToken(loginAs("0552000001", "secret1"));
        // Four pending offers by this driver, one per order, so each customer action below has an
        // offer of this driver to act on.
        for (int order = 1; order <= 4; order++) offer(order, me.id, State.OFFER_PENDING);
        backend.customer().betterOffer(1, 30);
        backend.customer().refuseOffer(2);
        backend.customer().acceptOffer(3);
        // The status is set directly in backend state between accepting and finishing, so
        // finishOrder starts from a trip in progress.
        s.order(3).status = State.MOVING;
        backend.customer().finishOrder(3, 5, "");
        backend.customer().cancelOrder(4);
        // A due of 50 for this driver, settled at once; the row expected just under the hand-added
        // one opens WalletActivity with id 0.
        State.Due due = new State.Due();
        due.id = 77;
        due.driverId = me.id;
        due.amount = 50;
        s.dues.add(due);
        s.settleDue(77, "");
        // Added last by hand, so it must head the list; a tap on it opens OrderHomeDetailsActivity
        // for order 2.
        State.Notification n = new State.Notification();
        n.id = 78;
        n.driverId = me.id;
        n.type = 5;
        n.orderId = 2;
        n.message = "طلب جديد";
        n.createdAt = "2024-05-02 10:00";
        s.notifications.add(n);

        Activity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = list(a.findViewById(android.R.id.content), R.id.rvNotifications);
        // newest first: 5, 12, 10, 9, 7, 11, 8
        Object[][] rows = {{OrderHomeDetailsActivity.class, 2}, {WalletActivity.class, 0}, {OrderDetailsActivity.class, 4},
                {OrderDetailsActivity.class, 3}, {OrderDetailsActivity.class, 3}, {OrderHomeDetailsActivity.class, 2},
                {V2OrderDetailsActivity.class, 1}};
        // Seven rows are expected, one per stored notification; rows pairs each position with the
        // screen its tap must start and that screen's id extra.
        assertEquals(rows.length, rv.getAdapter().getItemCount());
        List<State.Notification> stored = s.notifications;
        for (int i = 0; i < rows.length; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // The list is the stored list reversed: with seven entries, row 0 shows entry 6 and
            // row 6 shows entry 0, the earliest stored.
            assertEquals(stored.get(rows.length - 1 - i).message, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            assertOpens((Class<?>) rows[i][0], "id", (int) rows[i][1], tap(a, rv, i));
        }

        // Deleting through the menu goes to the server, so the test waits for the empty view
        // before checking that the container is hidden and the backend list is emptied.
        shadowOf(a).clickMenuItem(R.id.deleteAllNotify);
        idleUntil(() -> a.findViewById(R.id.viewEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.viewContainer).getVisibility());
        assertTrue(s.notifications.isEmpty());
    }

    @Test
    public void pushTokenCountDotPopUpAndNotificationTap() {
        // The token reaches the service before anyone is logged in; the assertion after login
        // shows that login sends the stored token as the driver's deviceId.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-1");
        backend.state().addDriver("0552000002", "secret2");
        new PrefManger(context()).setHasSelectLanguage(true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText("0552000002");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret2");
        login.findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> shadowOf(login).getNextStartedActivity() != null);
        assertEquals("fcm-token-1", backend.state().driverByPhone("0552000002").deviceId);

        // The count dot starts hidden, as no push has arrived yet.
        MainActivity a = main(-1);
        assertEquals(View.GONE, a.findViewById(R.id.viewBudget).getVisibility());
        Object[][] pushes = {{"7", OrderDetailsActivity.class, "id"}, {"5", V2OrderDetailsActivity.class, "id"},
                {"101", OrderChatActivity.class, "orderId"}, {"12", WalletActivity.class, "id"}};
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push targets id 3 and carries its own message, by which both the pop-up and the
        // posted notification are matched.
        for (int i = 0; i < pushes.length; i++) {
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", (String) pushes[i][0])
                    .addData("target_id", "3").addData("message", "push " + i).build());
            // The stored count grows by one per push, and dismissing the pop-up does not reset it.
            assertEquals(i + 1, new PrefManger(context()).getNotifiCount());
            assertEquals(View.VISIBLE, a.findViewById(R.id.viewBudget).getVisibility());
            Dialog d = popUp(a);
            // The third push, type 101, opens no pop-up; each of the others shows its message and
            // is dismissed before the next push.
            if (i != 2) {
                assertEquals("push " + i, ((TextView) d.findViewById(R.id.tvMsg)).getText().toString());
                d.findViewById(R.id.btnCancel).performClick();
            } else assertNull(d);

            List<Notification> posted = shadowOf(nm).getAllNotifications();
            // Earlier notifications stay posted, so after push i there are i + 1; the one for this
            // push is picked out by its text.
            assertEquals(i + 1, posted.size());
            Notification shown = null;
            for (Notification p : posted) if (("push " + i).equals(shadowOf(p).getContentText().toString())) shown = p;
            Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
            // A tap lands on SplashActivity with type and target_id copied from the push, and the
            // splash screen then routes it. For example, type 101 goes to OrderChatActivity with
            // orderId 3 and type 12 goes to WalletActivity with id 3.
            assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
            assertEquals(pushes[i][0], tapped.getStringExtra("type"));
            assertEquals("3", tapped.getStringExtra("target_id"));
            Activity splash = open(tapped);
            Intent[] routed = new Intent[1];
            idleUntil(() -> (routed[0] = shadowOf(splash).getNextStartedActivity()) != null);
            assertOpens((Class<?>) pushes[i][1], (String) pushes[i][2], 3, routed[0]);
        }
    }

    @Test
    public void mainSubscribesToTheLanguageTopicOffline() {
        loginAs("0552000003", "secret3");
        new PrefManger(context()).setSettingLanguage("en");
        main(-1);
        // Firebase keeps pending topic operations in its own shared preferences until it can reach
        // its servers; the test waits for the entry naming the topic that carries the saved
        // language "en".
        idleUntil(() -> context().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("S!nagez_provider_en"));
    }
}
