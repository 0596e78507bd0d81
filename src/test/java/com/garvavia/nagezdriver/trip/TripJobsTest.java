/*
 * Robolectric tests cover an order's details screen through statuses 1 to 6, the trip-tracking
 * DriverService, problem reports, the problems log and the ratings list. They use the stubbed
 * backend's State and the helpers imported from OfferJobsTest. Orders move between statuses
 * through the driver's clicks, through backend.customer() calls, or by setting State fields
 * directly. details() opens an order and waits until the requested status is on screen, and
 * buttons() condenses the visible actions into letters so that each status can be checked with a
 * single string comparison.
 */
package com.garvavia.nagezdriver.trip;

import static com.garvavia.nagezdriver.offer.OfferJobsTest.at;
import static com.garvavia.nagezdriver.offer.OfferJobsTest.startedService;
import static com.garvavia.nagezdriver.offer.OfferJobsTest.list;
import static com.garvavia.nagezdriver.offer.OfferJobsTest.offer;
import static com.garvavia.nagezdriver.offer.OfferJobsTest.opened;
import static com.garvavia.nagezdriver.offer.OfferJobsTest.shown;
import static com.garvavia.nagezdriver.offer.OfferJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.fcm.DriverService;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.myRates.MyRatesActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.reportProblem.ConfirmReportActivity;
import com.garvavia.nagezdriver.features.reportProblem.ReportProblemActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.problemsLog.ProblemsLogActivity;
import com.garvavia.nagezdriver.featuresV2.problemsLog.details.ProblemDetailsActivity;
import com.garvavia.nagezdriver.offer.OfferJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import stub.backend.State;

/** Issue 12: an order's details by status, trip tracking, problems, ratings. */
public class TripJobsTest extends BackendTest {

    /**
     * The driver phone used for every login. problem() also looks the driver up by it, so the
     * problems it inserts belong to the logged-in driver.
     */
    static final String DRIVER = "0500000010";

    /**
     * Waits until the status text equals the string resource named "order_status_" plus the
     * status. For example, status 3 reads order_status_3, so the returned screen is known to show
     * that status's data.
     */
    static Activity details(int id, int status) {
        Activity a = open(new Intent(context(), OrderDetailsActivity.class).putExtra("id", id));
        String label = context().getString(context().getResources().getIdentifier("order_status_" + status, "string", context().getPackageName()));
        idleUntil(() -> text(a, R.id.tvOrderStatus).equals(label));
        return a;
    }

    /**
     * Letters are appended in the fixed order C, S, D, T for cancel, start, deliver and chat.
     * Cancel plus start gives "CS", and no visible action gives "".
     */
    static String buttons(Activity a) {
        return (shown(a, R.id.btnCancelOffer) ? "C" : "") + (shown(a, R.id.btnStartMove) ? "S" : "") + (shown(a, R.id.btnDoneDeliver) ? "D" : "")
                + (shown(a, R.id.tvShowChat) ? "T" : "");
    }

    @Test
    public void orderDetailsShowTheButtonsOfEachStatusAndMoveTheOrder() {
        loginAs(DRIVER, "123456");
        at(24.70, 46.68);
        State.Order o = backend.state().order(1);
        // A voice path on order 1 is what makes viewVoice show in the assertions below.
        o.voice = "/uploads/voice-1.mp3";
        State.Offer f = offer(1, 60);
        String sar = context().getString(R.string.sar);

        Activity a = details(1, 1);
        assertEquals("C", buttons(a));
        assertEquals(o.title, text(a, R.id.tvOrderTitle));
        assertEquals(o.fromAddress, text(a, R.id.tvFromPlace));
        assertEquals(o.toAddress, text(a, R.id.tvToAddress));
        assertTrue(shown(a, R.id.viewImage1) && !shown(a, R.id.viewImage2) && shown(a, R.id.viewVoice));
        // With an offer of 60, the expected figures are a tax of 9.0 (15% of 60), an app share of
        // 6.0 (10% of 60) and a final amount of 54.0 (60 minus 6).
        assertEquals("60.0 " + sar, text(a, R.id.tvPrice));
        assertEquals(context().getString(R.string.time_one_hour), text(a, R.id.tvTime));
        assertEquals("9.0" + sar, text(a, R.id.tvAddedTax));
        assertEquals("6.0 " + sar, text(a, R.id.tvAppMoney));
        assertEquals("54.0 " + sar, text(a, R.id.tvFinalMoney));
        // Cancelling the offer returns to MainActivity and must mark the backend offer
        // OFFER_REMOVED.
        click(a, R.id.btnCancelOffer);
        opened(a, MainActivity.class);
        assertEquals(State.OFFER_REMOVED, f.status);

        offer(1, 60);
        // A fresh offer that the customer accepts puts the order in status 2, where both cancel
        // and start are shown.
        backend.customer().acceptOffer(1);
        a = details(1, 2);
        assertEquals("CS", buttons(a));
        // Starting the move opens the order chat, sets the order MOVING, starts DriverService and
        // stores order 1 as the current trip id.
        click(a, R.id.btnStartMove);
        assertEquals(1, opened(a, OrderChatActivity.class).getIntExtra("orderId", 0));
        assertEquals(State.MOVING, o.status);
        startedService(DriverService.class);
        assertEquals(1, new PrefManger(context()).getCurrentTipId());

        a = details(1, 3);
        assertEquals("D", buttons(a));
        // The test makes DriverService appear running in the shadow ActivityManager before
        // delivering, and afterwards expects a stop request for that service.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context(), DriverService.class);
        shadowOf(context().getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        click(a, R.id.btnDoneDeliver);
        // The copy is needed because a is reassigned later, and a lambda can only capture an
        // effectively final variable.
        Activity delivered = a;
        idleUntil(delivered::isFinishing);
        assertEquals(State.DELIVERED, o.status);
        assertEquals(DriverService.class.getName(), shadowOf(a.getApplication()).getNextStoppedService().getComponent().getClassName());

        assertEquals("", buttons(details(1, 4)));

        // A bills total of 25 must appear as the buying price once the customer finishes the order
        // with a 4.5 rating and a comment, which moves it to status 5.
        o.billsTotal = 25;
        backend.customer().finishOrder(1, 4.5f, "خدمة ممتازة");
        a = details(1, 5);
        assertEquals("T", buttons(a));
        assertTrue(shown(a, R.id.viewBuyingPrice) && shown(a, R.id.viewRates));
        assertEquals("25.0 " + sar, text(a, R.id.tvBuyingPrice));
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.srbRates)).getRating(), 0);
        assertEquals("خدمة ممتازة", text(a, R.id.tvRateComment));
        click(a, R.id.tvShowChat);
        assertEquals(1, opened(a, OrderChatActivity.class).getIntExtra("orderId", 0));

        // When the customer cancels an accepted order, it reaches status 6. There only the chat
        // link remains and no buying price is shown.
        offer(2, 30);
        backend.customer().acceptOffer(2);
        backend.customer().cancelOrder(2);
        a = details(2, 6);
        assertEquals("T", buttons(a));
        assertFalse(shown(a, R.id.viewBuyingPrice));
    }

    @Test
    public void tripTrackingSendsTheLocationForItsTrip() {
        loginAs(DRIVER, "123456");
        // Both orders are made MOVING so that only the stored trip id can decide which one
        // receives the location.
        for (int id : new int[]{1, 2}) {
            offer(id, 50);
            backend.customer().acceptOffer(id);
            backend.state().order(id).status = State.MOVING;
        }
        new PrefManger(context()).setCurrentTripId(2);
        at(24.75, 46.66);
        Robolectric.buildService(DriverService.class).create();
        // The service is expected to write the location into order 2 only. Order 1's latitude
        // staying "" shows that the other trip was not updated.
        idleUntil(() -> "24.75".equals(backend.state().order(2).currentLat));
        assertEquals("46.66", backend.state().order(2).currentLng);
        assertEquals("", backend.state().order(1).currentLat);
    }

    @Test
    public void reportAProblemRefusesAnEmptyTextAndStoresTheReport() {
        loginAs(DRIVER, "123456");
        offer(1, 50);
        Activity a = open(new Intent(context(), ReportProblemActivity.class).putExtra("orderId", 1));
        RecyclerView rv = list(a, R.id.rvProblems);
        // The reason list has four entries, and tapping position 2 must be stored as reason id 3.
        assertEquals(4, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(a, R.id.btnReport);
        EditText report = a.findViewById(R.id.etReport);
        // Sending an empty text must set an error on the field rather than submit anything.
        assertNotNull(report.getError());
        report.setText("طلب العميل سعراً غير المتفق عليه");
        click(a, R.id.btnReport);
        Activity done = open(opened(a, ConfirmReportActivity.class));
        // Exactly one problem is stored, and only after the second, non-empty attempt.
        assertEquals(1, backend.state().problems.size());
        State.Problem p = backend.state().problems.get(0);
        assertEquals(1, p.orderId);
        assertEquals(3, p.reasonId);
        assertEquals("طلب العميل سعراً غير المتفق عليه", p.text);
        click(done, R.id.btnHome);
        opened(done, MainActivity.class);
    }

    /**
     * Inserts a problem straight into backend state, bypassing the screens. Ids start at 700 plus
     * the current count, so the first is 700 and the second 701.
     */
    static State.Problem problem(int orderId, String reason, String text) {
        State.Problem p = new State.Problem();
        p.id = 700 + backend.state().problems.size();
        p.driverId = backend.state().driverByPhone(DRIVER).id;
        p.orderId = orderId;
        p.reason = reason;
        p.text = text;
        p.date = "2024-05-02 10:00";
        backend.state().problems.add(p);
        return p;
    }

    @Test
    public void problemsLogListsInReviewAndFinishedAndShowsTheReply() {
        loginAs(DRIVER, "123456");
        // One problem has only text and stays in review, the other has only a reason and is then
        // answered. Each tab should therefore list exactly one entry.
        problem(1, "", "العميل لم يستلم الطلب");
        State.Problem answered = problem(3, "العنوان غير صحيح", "");
        backend.state().answerProblem(answered.id, "تم التواصل مع العميل وتصحيح العنوان");
        Activity a = open(new Intent(context(), ProblemsLogActivity.class));
        RecyclerView rv = list(a, R.id.rvProblemList);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity review = open(opened(a, ProblemDetailsActivity.class));
        assertEquals("العميل لم يستلم الطلب", text(review, R.id.tvProblemDetails));
        // An unanswered problem shows its text as the details and hides the reply view.
        assertFalse(shown(review, R.id.viewReplay));

        click(a, R.id.tvFinished);
        rv = list(a, R.id.rvProblemList);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity finished = open(opened(a, ProblemDetailsActivity.class));
        assertEquals(backend.state().order(3).title, text(finished, R.id.tvOrderName));
        // For the answered problem, whose text is empty, the reason is shown as the details, next
        // to the admin reply.
        assertEquals("العنوان غير صحيح", text(finished, R.id.tvProblemDetails));
        assertTrue(shown(finished, R.id.viewReplay));
        assertEquals("تم التواصل مع العميل وتصحيح العنوان", text(finished, R.id.tvAdminReplay));
    }

    @Test
    public void myRatesListTheCustomersRatingsAndOpenTheOrder() {
        loginAs(DRIVER, "123456");
        // Two orders are finished with ratings 4 and 5. The second has a null comment, which
        // exercises the fallback text.
        offer(2, 40);
        backend.customer().acceptOffer(2);
        backend.state().order(2).status = State.MOVING;
        backend.customer().finishOrder(2, 4, "وصل في الوقت");
        offer(3, 90);
        backend.customer().acceptOffer(3);
        backend.state().order(3).status = State.MOVING;
        backend.customer().finishOrder(3, 5, null);
        Activity a = open(new Intent(context(), MyRatesActivity.class));
        RecyclerView rv = list(a, R.id.rvMyRates);
        assertEquals(2, rv.getAdapter().getItemCount());
        android.view.View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("سارة القحطاني", ((android.widget.TextView) row.findViewById(R.id.tvProvierName)).getText().toString());
        assertEquals("وصل في الوقت", ((android.widget.TextView) row.findViewById(R.id.tvComment)).getText().toString());
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.srbRates)).getRating(), 0);
        row.performClick();
        // Tapping a rating row must open that order's details with its id, here 2.
        assertEquals(2, opened(a, OrderDetailsActivity.class).getIntExtra("id", 0));
        // the commented row recycled for the rating without a comment
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(0), 1);
        assertEquals(context().getString(R.string.no_comment), ((android.widget.TextView) row.findViewById(R.id.tvComment)).getText().toString());
    }
}
