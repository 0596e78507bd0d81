/*
 * Provides the wallet tests' shared helpers on top of BackendTest: reaching the backend state and
 * the logged-in driver, reading views, waiting for loads and toasts, tapping list rows by their
 * text, answering and counting dialogs, and checking which screen a click started. Every wait goes
 * through BackendTest's idleUntil with a condition on views, toasts or dialogs.
 */
package com.garvavia.nagezdriver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.State;

/** What the wallet tests share: taps, rows, dialogs and the logged-in driver. */
abstract class WalletTestSupport extends BackendTest {

    /**
     * All tests share one backend, whose state they read and change directly.
     */
    static State s() {
        return backend.state();
    }

    static State.Driver login(String phone) {
        // Logs in with the phone and the fixed code "123456", then looks up the backend's driver
        // record by the returned token, so tests can change that record directly.
        return s().driverByToken(loginAs(phone, "123456"));
    }

    static String text(Activity a, int id) {
        // Casts to TextView, so a view of another kind throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // Checks only the view's own visibility, not its parents'.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the screen's list request has been answered (Common.controlViews(.., 0)). */
    static void loaded(Activity a) {
        idleUntil(() -> shown(a, R.id.viewContainer));
    }

    /** Lays the list out and taps the row that shows the text. */
    static void tapRow(RecyclerView rv, String text) {
        // A RecyclerView that is not on screen has no rows until it is measured and laid out. The
        // fixed 1080 x 1920 size makes it bind only the rows that fit, so only those are searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The first row with the text wins, matched as a substring anywhere in its views.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (has(rv.getChildAt(i), text)) {
                click(rv.getChildAt(i));
                return;
            }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean has(View v, String text) {
        // Searches depth first and matches any TextView, including buttons and edit fields, whose
        // text contains the string.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void toast(String expected) {
        // Waits until the latest toast equals the text exactly. An earlier toast with that text,
        // already replaced, does not count.
        idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog shown last: types into its field and taps its button. */
    static void answerDialog(int field, String value) {
        // The latest dialog must contain both the field and btnUpdate, or the lookup gives null
        // and the cast or click fails.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        ((EditText) d.findViewById(field)).setText(value);
        click(d.findViewById(R.id.btnUpdate));
    }

    static long showingDialogs() {
        // Counts only the dialogs still showing among all shown so far, so dismissed or cancelled
        // ones drop out.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the Intent it returns, so repeated calls walk through the
        // started screens in order. The expected class is compared by name with the Intent's
        // component.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }
}
