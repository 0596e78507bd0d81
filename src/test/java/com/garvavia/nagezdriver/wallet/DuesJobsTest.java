/*
 * Drives the due-withdrawal screens against the test backend. Each test logs a driver in, seeds or
 * changes the backend state, starts a screen with Robolectric, asserts on its views, toasts and
 * dialogs, and then checks what the screen wrote back. One test reads the dues log tabs and a
 * due's details. One turns the wallet balance into a due request, and one edits the bank and STC
 * payout details.
 */
package com.garvavia.nagezdriver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.featuresV2.dueAndPayMethods.dueAndPayMethodsActivity;
import com.garvavia.nagezdriver.featuresV2.dueDetails.DueDetailsActivity;
import com.garvavia.nagezdriver.featuresV2.dueLog.DueLogActivity;
import com.garvavia.nagezdriver.featuresV2.editBankInfo.EditBankInfoActivity;
import com.garvavia.nagezdriver.featuresV2.editStcInfo.EditStcInfoActivity;
import com.garvavia.nagezdriver.featuresV2.withdrawDue.WithdrawDueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.State;

/**
 * Each test logs in with a different phone number, so each works with its own driver record.
 */
public class DuesJobsTest extends WalletTestSupport {

    /**
     * Counts the adapter's items rather than the laid-out rows, so rows below the fold count too.
     * The view must be a RecyclerView with an adapter set, or the cast or the call throws.
     */
    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void theDuesLogShowsRequestsInReviewAndFinishedAndOnesDetailsWithItsNote() {
        State.Driver d = login("0551130001");
        // Seeds two dues with ids 71 and 72. The amount is id + 8, so 79 and 80.
        for (int id : new int[]{71, 72}) {
            State.Due x = new State.Due();
            x.id = id;
            x.driverId = d.id;
            x.method = "bank_transfer";
            x.methodName = "تحويل بنكي";
            x.amount = id + 8;
            x.time = "2024-05-02 10:00";
            s().dues.add(x);
        }
        // Settling 72 with a note leaves 71 as the only unsettled due.
        s().settleDue(72, "تم التحويل إلى حسابك");

        Activity a = Robolectric.buildActivity(DueLogActivity.class).setup().get();
        loaded(a);
        // The log opens on the tab of unsettled requests, so only 71 is listed.
        assertEquals(1, count(a, R.id.rvDuesList));
        // The row is found by a text containing " : 71", the id as the row shows it.
        tapRow(a.findViewById(R.id.rvDuesList), " : 71");
        assertEquals("قيد المراجعة", text(next(a), R.id.tvOrderCase));
        click(a, R.id.tvFinished);
        // The finished tab likewise lists one due, the settled 72.
        assertEquals(1, count(a, R.id.rvDuesList));
        tapRow(a.findViewById(R.id.rvDuesList), " : 72");
        Activity details = next(a);
        assertEquals(DueDetailsActivity.class, details.getClass());
        // The amount is 72 + 8 = 80, shown as a float.
        assertEquals("80.0", text(details, R.id.tvPrice));
        assertEquals("تم التحويل", text(details, R.id.tvOrderCase));
        // A due settled with a note shows the notes area and the note exactly as passed to
        // settleDue.
        assertTrue(shown(details, R.id.viewNotes));
        assertEquals("تم التحويل إلى حسابك", text(details, R.id.tvNotes));
    }

    @Test
    public void withdrawingMovesTheBalanceIntoARequestTheLogShowsInReview() {
        State.Driver d = login("0551130002");
        // The balance is set on the backend's driver record, so the screen must load it to show
        // 80.0.
        d.wallet = 80;
        WithdrawDueActivity a = Robolectric.buildActivity(WithdrawDueActivity.class).setup().get();
        loaded(a);
        assertEquals("80.0 " + a.getString(R.string.sar), text(a, R.id.tvDuePrice));
        // Confirming before a method is chosen only raises a toast.
        click(a, R.id.btnConfirm);
        toast(a.getString(R.string.select_payment_method));
        tapRow(a.findViewById(R.id.rvWithdrawDue), "تحويل بنكي");
        // Choosing bank transfer fills the notes list with one entry.
        assertEquals(1, count(a, R.id.rvWithdrawNotes));
        click(a, R.id.btnConfirm);
        // Confirming asks again in a dialog, and accepting it sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept));
        toast(a.getString(R.string.success));
        assertTrue(a.isFinishing());
        // The whole balance moved: the wallet went from 80 to 0, and the first due, the new
        // request, holds 80.
        assertEquals(0f, d.wallet, 0);
        assertEquals(80f, s().dues.get(0).amount, 0);

        Activity log = next(a);
        assertEquals(DueLogActivity.class, log.getClass());
        loaded(log);
        // tapRow throws when no row shows the text, so this line asserts that the new request is
        // listed in review.
        tapRow(log.findViewById(R.id.rvDuesList), "قيد المراجعة");
    }

    @Test
    public void withdrawalMethodsEditTheBankDataAndTheStcNumberWithItsCode() {
        State.Driver d = login("0551130003");
        Activity a = Robolectric.buildActivity(dueAndPayMethodsActivity.class).setup().get();
        // Tapping the bank option opens the bank editor, prefilled with the driver's IBAN from the
        // backend.
        click(a, R.id.viewBankTransfer);
        Activity bank = next(a);
        assertEquals(EditBankInfoActivity.class, bank.getClass());
        assertEquals(d.iban, ((EditText) bank.findViewById(R.id.etIPan)).getText().toString());
        ((EditText) bank.findViewById(R.id.etIPan)).setText("SA1122334455667788990011");
        click(bank, R.id.btnGoBank);
        // The save is awaited only through the editor finishing, which is why the backend and the
        // prefs are read after it.
        idleUntil(bank::isFinishing);
        assertEquals("SA1122334455667788990011", d.iban);
        // The new IBAN must also reach the user data kept in local preferences, not only the
        // backend.
        assertEquals("SA1122334455667788990011", new PrefManger(context()).getUserData().getIpan());

        click(a, R.id.viewStc);
        Activity stc = next(a);
        assertEquals(EditStcInfoActivity.class, stc.getClass());
        ((EditText) stc.findViewById(R.id.etStc)).setText("0551234567");
        // Saving the STC number first asks for an SMS code in a dialog.
        click(stc, R.id.btnGoBank);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        // the code dialog alone: closing it leaves the screen free
        assertEquals(1, showingDialogs());
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(0, showingDialogs());

        click(stc, R.id.btnGoBank);
        // Waiting for exactly one showing dialog checks that the cancelled one stayed closed and a
        // fresh code dialog took its place.
        idleUntil(() -> showingDialogs() == 1 && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        // Answers with the code the backend recorded for that number in smsCodes.
        answerDialog(R.id.etOtp, s().smsCodes.get("0551234567"));
        toast("تم التحديث بنجاح");
        assertTrue(stc.isFinishing());
        // Once the code is accepted, the number is stored both in the backend and in local
        // preferences.
        assertEquals("0551234567", d.stcNumber);
        assertEquals("0551234567", new PrefManger(context()).getUserData().getStcNumber());
    }
}
