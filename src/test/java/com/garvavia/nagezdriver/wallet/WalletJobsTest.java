/*
 * Checks the wallet screens against the test backend: the wallet summary and its buttons, charging
 * through STC Pay or the card payment page, and the payment page's WebView reporting the result.
 * Tests seed or change the backend state directly and drive the screens with Robolectric. They
 * read back both the views and backend records such as payments and the driver's balance.
 * Payment-page outcomes come from the backend's Billing, which one test replaces.
 */
package com.garvavia.nagezdriver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.features.wallet.charge.ChargetWalletActivity;
import com.garvavia.nagezdriver.featuresV2.debtOff.DebitOffActivity;
import com.garvavia.nagezdriver.featuresV2.paymentURL.PaymentURLActivity;
import com.garvavia.nagezdriver.featuresV2.withdrawDue.WithdrawDueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import stub.backend.Billing;
import stub.backend.State;

public class WalletJobsTest extends WalletTestSupport {

    @Test
    public void walletShowsBalanceCommissionAndHistoryReloadsOnReturnAndOpensItsScreens() {
        // Builds a finished order so the wallet has a history row and a commission. Order 1 is
        // moving with this driver, an accepted offer prices it at 100, and the customer side
        // finishes it.
        State.Driver d = login("0551110001");
        State.Order o = s().order(1);
        o.status = State.MOVING;
        o.driverId = d.id;
        State.Offer f = new State.Offer();
        f.orderId = 1;
        f.driverId = d.id;
        f.price = 100;
        f.status = State.OFFER_ACCEPTED;
        s().offers.add(f);
        backend.customer().finishOrder(1, 5, "");

        ActivityController<WalletActivity> c = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity a = c.get();
        loaded(a);
        assertEquals("0.0", text(a, R.id.tvWallet));
        // With the 100 offer, the test expects 25.0 due to the app, which btnPay then passes on as
        // shouldPayAmount.
        assertEquals("25.0", text(a, R.id.tvApp));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rvWallet)).getAdapter().getItemCount());
        click(a, R.id.btnPay);
        // Each started() call takes the next started Intent off the queue, so every click is
        // checked, in order, against the screen it opened.
        assertEquals(25f, started(a, DebitOffActivity.class).getFloatExtra("shouldPayAmount", 0), 0.001);
        click(a, R.id.btnChargeWallet);
        started(a, ChargetWalletActivity.class);

        d.wallet = 40;
        d.debt = 0;
        // Cycling the lifecycle as on a return to the screen makes it reload, so the balance of 40
        // set behind its back shows up.
        c.pause().stop().restart().start().resume();
        idleUntil(() -> "40.0".equals(text(a, R.id.tvWallet)));
        // After the reload with balance 40 and no debt, the charge button is hidden.
        assertFalse(shown(a, R.id.btnChargeWallet));
        click(a, R.id.btnDue);
        started(a, WithdrawDueActivity.class);
        click(a, R.id.btnPay);
        // With the debt cleared, btnPay gives a toast instead of opening DebitOffActivity.
        toast("لا توجد مديونية لتسديدها");
    }

    @Test
    public void chargingOpensThePaymentPageOrAsksStcPayWhichAnswerUnpaid() {
        State.Driver d = login("0551110002");
        d.stcNumber = "0551234567";
        ChargetWalletActivity a = Robolectric.buildActivity(ChargetWalletActivity.class).setup().get();
        loaded(a);
        click(a, R.id.btnPay);
        // An empty amount is rejected on the field itself before the payment method is checked.
        assertEquals(a.getString(R.string.validation_required), ((EditText) a.findViewById(R.id.etAmount)).getError().toString());
        ((EditText) a.findViewById(R.id.etAmount)).setText("50");
        click(a, R.id.btnPay);
        toast(a.getString(R.string.select_payment_method));

        RecyclerView rv = a.findViewById(R.id.rvPaymentType);
        tapRow(rv, "STC Pay");
        click(a, R.id.btnPay);
        // The STC Pay attempt records a payment and then asks for its OTP. Both are waited for
        // because the dialog and the payment are read right after.
        idleUntil(() -> s().payments.size() == 1 && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        // The payment's own OTP is sent, yet the test expects the unpaid toast back from the
        // backend.
        answerDialog(R.id.etOtp, s().payments.get(0).otp);
        toast("لم تتم عملية الدفع");

        tapRow(rv, "فيزا");
        click(a, R.id.btnPay);
        // A card payment closes the charge screen and hands over to the payment page.
        idleUntil(a::isFinishing);
        // The card attempt is the second payment record, and its ref ends the page URL.
        State.Payment p = s().payments.get(1);
        assertEquals("charge", p.operation);
        assertEquals(50f, p.amount, 0);
        assertTrue(started(a, PaymentURLActivity.class).getStringExtra("PAYMENT_URL").endsWith("/pay/" + p.ref));
        // Starting a card charge credits nothing to the balance.
        assertEquals(0f, d.wallet, 0);
    }

    @Test
    public void thePaymentPageShowsProgressAndSaysPaidOrFailedByItsResult() throws Exception {
        State.Driver d = login("0551110003");
        ChargetWalletActivity charge = Robolectric.buildActivity(ChargetWalletActivity.class).setup().get();
        loaded(charge);
        ((EditText) charge.findViewById(R.id.etAmount)).setText("30");
        tapRow(charge.findViewById(R.id.rvPaymentType), "فيزا");
        click(charge, R.id.btnPay);
        idleUntil(charge::isFinishing);
        Intent page = started(charge, PaymentURLActivity.class);
        String url = page.getStringExtra("PAYMENT_URL");

        Activity a = open(page);
        WebView web = a.findViewById(R.id.wv_payment_url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A progress dialog shows while the page loads.
        assertEquals(1, showingDialogs());
        // the WebView loads nothing under Robolectric: the test fetches the page and reports it
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        // Once the page becomes visible, the progress dialog is gone.
        client.onPageCommitVisible(web, url);
        assertEquals(0, showingDialogs());
        // The result is passed as the URL the page redirects to. With the backend's default
        // billing, that result is a failure, so the failure message shows and nothing is credited.
        client.onPageFinished(web, resultOf(url));
        assertEquals("حدث خطا في الدفع", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());
        assertEquals(0f, d.wallet, 0);

        // Replacing Billing so that payPage returns true makes the same page redirect to its
        // success result on the next fetch.
        backend.setBilling(new Billing() {
            @Override
            public boolean payPage(State.Payment p) {
                return true;
            }
        });
        // resultOf requests the page afresh, so the new billing decides this result, and the
        // balance goes from 0 to the 30 charged.
        client.onPageFinished(web, resultOf(url));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("تم الدفع بنحاج", ((TextView) done.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals(30f, d.wallet, 0);
        // Tapping OK on the success dialog closes the payment page.
        click(done.findViewById(R.id.btnOk));
        assertTrue(a.isFinishing());
    }

    /** Where the payment page ends (its redirect), as the WebView would follow it. */
    private static String resultOf(String url) throws Exception {
        // Redirects are not followed, so the Location header of the first response can be read.
        // getHeaderField sends the request and gives null when the page does not redirect.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setInstanceFollowRedirects(false);
        String to = http.getHeaderField("Location");
        http.disconnect();
        return to;
    }
}
