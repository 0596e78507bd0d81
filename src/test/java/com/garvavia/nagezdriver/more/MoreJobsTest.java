/*
 * Robolectric tests for the rows of the More tab, which by position are customer service, about,
 * terms, live chat, FAQ, language, rating and log out. Each test calls tap(position), which
 * launches the main screen on that tab and clicks a row. It then follows the started intent with
 * helpers inherited from TabsTest and compares what the next screen shows or sends with the
 * backend's seed values and records. liveChatAskedThenLeftDropsTheLateAnswer reuses
 * MainJobsTest.answeredAfterLeaving to destroy the screen before the server answers.
 */
package com.garvavia.nagezdriver.more;

import static com.garvavia.nagezdriver.main.MainJobsTest.answeredAfterLeaving;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.account.TabsTest;
import com.garvavia.nagezdriver.core.base.App;
import com.garvavia.nagezdriver.features.language.LanguageActivity;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.more.AboutAppActivity;
import com.garvavia.nagezdriver.features.more.CustomerServiceActivity;
import com.garvavia.nagezdriver.features.more.FaqActivity;
import com.garvavia.nagezdriver.features.more.FaqAnswerActivity;
import com.garvavia.nagezdriver.features.more.TermsActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.garvavia.nagezdriver.featuresV2.paymentURL.PaymentURLActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.State;

public class MoreJobsTest extends TabsTest {

    /**
     * Set by tap() and used by the test afterwards; each tap() call replaces it with a freshly
     * launched activity.
     */
    private MainActivity main;

    /** Opens the More tab and taps its row at that position. */
    private void tap(int position) {
        main = mainOnTab(3);
        row(main.findViewById(R.id.rvMore), position).itemView.performClick();
    }

    private String seed(String key) {
        // Reads a string from the backend's JSON seed; a key that is absent gives null from get
        // and so a NullPointerException.
        return backend.state().seed.get(key).getAsString();
    }

    @Test
    public void customerServiceWhatsAppsTheSupportNumberAndSendsARequiredSubjectAndMessage() {
        tap(0);
        CustomerServiceActivity service = openStarted(main, CustomerServiceActivity.class);
        // The container turns visible once the support data has loaded, and only then do the
        // buttons have a number to use.
        idleUntil(() -> service.findViewById(R.id.viewContainer).getVisibility() == View.VISIBLE);
        click(service, R.id.btnWhatsApp);
        Intent whatsApp = shadowOf(service).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getComponent().getPackageName());
        // With a seed number in local form, the jid is "966", then the number, then
        // "@s.whatsapp.net".
        assertEquals("966" + seed("support_phone") + "@s.whatsapp.net", whatsApp.getStringExtra("jid"));

        EditText subject = service.findViewById(R.id.etTitle), message = service.findViewById(R.id.etMessage);
        // An empty subject is flagged first; once it is filled the empty message is flagged, and
        // nothing reaches the backend while either is empty.
        click(service, R.id.btnSend);
        assertNotNull(subject.getError());
        subject.setText("تأخر التحويل");
        click(service, R.id.btnSend);
        assertNotNull(message.getError());
        assertTrue(backend.state().contacts.isEmpty());

        message.setText("لم يصلني تحويل المستحقات");
        click(service, R.id.btnSend);
        // A successful send finishes the screen and shows the success toast, and the backend
        // stores one contact with this driver's id.
        idleUntil(service::isFinishing);
        assertTrue(ShadowToast.showedToast(context().getString(R.string.success)));
        State.Contact sent = backend.state().contacts.get(0);
        assertEquals(me.id, sent.driverId);
        assertEquals("تأخر التحويل", sent.subject);
        assertEquals("لم يصلني تحويل المستحقات", sent.message);
    }

    @Test
    public void whatsAppTakesASupportNumberInInternationalForm() {
        backend.state().seed.addProperty("support_phone", "+966 55 000 0000");
        tap(0);
        CustomerServiceActivity service = openStarted(main, CustomerServiceActivity.class);
        idleUntil(() -> service.findViewById(R.id.viewContainer).getVisibility() == View.VISIBLE);
        click(service, R.id.btnWhatsApp);
        assertEquals("966550000000@s.whatsapp.net", shadowOf(service).getNextStartedActivity().getStringExtra("jid"));
    }

    @Test
    public void aboutTheAppShowsTheServersText() {
        tap(1);
        Activity about = openStarted(main, AboutAppActivity.class);
        idleUntil(() -> seed("about").equals(text(about, R.id.tvContent)));
    }

    @Test
    public void termsShowTheDriversPolicyWithoutTheAgreeBar() {
        tap(2);
        Activity terms = openStarted(main, TermsActivity.class);
        idleUntil(() -> seed("provider_policy").equals(text(terms, R.id.tvContent)));
        // The driver's terms screen hides the agree bar, viewControl.
        assertEquals(View.GONE, terms.findViewById(R.id.viewControl).getVisibility());
    }

    @Test
    public void liveChatOpensTheSupportChatLinkInThePaymentPage() {
        tap(3);
        Intent chat = started(main, PaymentURLActivity.class);
        assertEquals("https://wa.me/966" + seed("support_phone"), chat.getStringExtra("PAYMENT_URL"));
        WebView page = open(chat).findViewById(R.id.wv_payment_url);
        assertEquals(chat.getStringExtra("PAYMENT_URL"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void liveChatAskedThenLeftDropsTheLateAnswer() {
        ActivityController<MainActivity> left = controllerOnTab(3);
        // The live chat row is tapped while the server's answer is held, then the activity is
        // destroyed before the answer arrives.
        answeredAfterLeaving(() -> row(left.get().findViewById(R.id.rvMore), 3).itemView.performClick(), left::destroy);
    }

    @Test
    public void faqListsTheQuestionsAndAQuestionOpensItsAnswer() {
        tap(4);
        Activity faq = openStarted(main, FaqActivity.class);
        // Entry index 1 is the second FAQ item; its question must be on the second row and carried
        // with its answer to FaqAnswerActivity.
        JsonObject second = backend.state().seed.getAsJsonArray("faq").get(1).getAsJsonObject();
        RecyclerView.ViewHolder row = row(faq.findViewById(R.id.rvFaq), 1);
        assertEquals(second.get("question").getAsString(), ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        row.itemView.performClick();
        Activity answer = openStarted(faq, FaqAnswerActivity.class);
        assertEquals(second.get("question").getAsString(), text(answer, R.id.tvQ));
        assertEquals(second.get("answer").getAsString(), text(answer, R.id.tvA));
    }

    @Test
    public void changeLanguageOpensTheLanguageChoiceToEdit() {
        tap(5);
        assertTrue(started(main, LanguageActivity.class).getBooleanExtra("isEdit", false));
    }

    @Test
    public void rateTheAppOpensTheStoreOrItsWebPageWhenNoStoreAppIsThere() {
        String details = "details?id=" + context().getPackageName();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details));
        // With activity checking on, startActivity fails for an intent nothing resolves; with only
        // a browser registered, the rating row must open the web page.
        shadowOf((Application) context()).checkActivities(true);
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(web, handler("com.android.browser"));
        tap(6);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        shadowOf(context().getPackageManager()).addResolveInfoForIntent(store, handler("com.android.vending"));
        // The same activity is reused after the store app is registered, so now the market link
        // resolves and must be the one opened.
        row(main.findViewById(R.id.rvMore), 6).itemView.performClick();
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    /**
     * Builds a minimal ResolveInfo naming a package and an activity, enough for the package
     * manager to report a handler for an intent.
     */
    private static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void logOutTellsTheServerAndTheSplashThenRoutesToLogin() {
        tap(7);
        Intent toSplash = started(main, SplashActivity.class);
        // The server clears the driver's token on logout, and the login flag is cleared locally.
        idleUntil(() -> me.token.isEmpty());
        assertFalse(App.getPrefManger().getHasLogged());

        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = open(toSplash);
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            // Each poll moves the main looper 500 ms forward so the splash's delayed navigation
            // can run; it must lead to LoginActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
