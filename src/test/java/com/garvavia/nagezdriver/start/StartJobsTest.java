/*
 * Robolectric tests drive the splash screen against the stubbed backend of BackendTest and check
 * which screen it starts under each condition: the location permission request, push extras, an
 * outdated app version, an unreachable backend, the chosen language and the intro flag. splash()
 * builds the splash intent and routed() steps the main looper until the splash starts something.
 * The tests that do not examine the permission request grant location before opening the splash.
 * The language and intro state live in PrefManger, so a value one step stores is what the next
 * splash reads.
 */
package com.garvavia.nagezdriver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.landing.LandingActivity;
import com.garvavia.nagezdriver.features.language.LanguageActivity;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Start and routing (SplashActivity), choose language, intro. */
public class StartJobsTest extends BackendTest {

    /**
     * Grants fine location on the shadow application, so a later permission check by the splash
     * finds it already granted.
     */
    private static void grantLocation() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Advances the splash's clock until it starts a screen; that screen's intent. */
    private static Intent routed(Activity splash) {
        // Each poll advances the main looper clock by 500 ms. The peek does not consume the queued
        // intent, so the getNextStartedActivity call below returns and removes that same intent,
        // which leaves the queue empty for the next routed call.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The "type" and "target_id" extras are added only when type is non-null, so passing null,
     * null opens the splash as a normal launch. The target goes in as a string, while the routed
     * intents are checked for an int extra.
     */
    private static Activity splash(String type, String target) {
        Intent intent = new Intent(context(), SplashActivity.class);
        if (type != null) intent.putExtra("type", type).putExtra("target_id", target);
        return open(intent);
    }

    @Test
    public void splashAsksForLocationThenOpensMainOrThePushTarget() {
        loginAs("0511111111", "secret1");
        Activity splash = splash(null, null);
        // Waits until the splash has actually made a permission request before reading it.
        idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        grantLocation();
        // A result of 0 is PackageManager.PERMISSION_GRANTED. The grant was also applied to the
        // application first, so the result and a later permission check agree.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        // The dialog's intent is consumed here so that routed() returns the route target and not
        // this intent.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        assertEquals(MainActivity.class.getName(), routed(splash).getComponent().getClassName());

        // Each row holds a push type, the screen expected for it and the extra key that should
        // carry target 42. For example, type "101" must open OrderChatActivity with orderId 42,
        // while every other row expects the key "id".
        Object[][] pushes = {{"5", V2OrderDetailsActivity.class, "id"}, {"8", V2OrderDetailsActivity.class, "id"},
                {"7", OrderDetailsActivity.class, "id"}, {"9", OrderDetailsActivity.class, "id"},
                {"10", OrderDetailsActivity.class, "id"}, {"11", OrderDetailsActivity.class, "id"},
                {"12", WalletActivity.class, "id"}, {"101", OrderChatActivity.class, "orderId"}};
        for (Object[] push : pushes) {
            Intent next = routed(splash((String) push[0], "42"));
            // The push type is the assertion message, so a failure names the row that routed
            // wrongly.
            assertEquals((String) push[0], ((Class<?>) push[1]).getName(), next.getComponent().getClassName());
            // The default of -1 makes a missing or non-int extra fail instead of passing silently.
            assertEquals(42, next.getIntExtra((String) push[2], -1));
        }
        // a type without a screen of its own takes the usual way
        assertEquals(MainActivity.class.getName(), routed(splash("3", "42")).getComponent().getClassName());
    }

    @Test
    public void deniedLocationStillOpensTheNextScreen() {
        loginAs("0511111111", "secret1");
        Activity splash = splash(null, null);
        idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Here the dialog's intent is taken before the result is delivered, the reverse of the
        // granted case. Either way, the next intent routed() sees is the route.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        // -1 is PackageManager.PERMISSION_DENIED. The assertion below shows that a denial still
        // leads to MainActivity.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals(new ComponentName(context(), MainActivity.class), routed(splash).getComponent());
    }

    @Test
    public void outdatedVersionForcesTheUpdateButAnUnreachableCheckStillRoutes() {
        grantLocation();
        // With the backend reporting version 62, the splash is expected to show a dialog with an
        // update button and to start no screen.
        backend.state().appVersion = 62;
        Activity splash = splash(null, null);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Five more seconds of clock prove that the dialog blocks routing rather than merely
        // delaying it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btnUpdate).performClick();
        // The update button must open the store listing built from this app's package name.
        assertEquals("market://details?id=" + context().getPackageName(),
                shadowOf(splash).getNextStartedActivity().getDataString());

        // With the backend unreachable, the version check cannot block anything and the splash
        // still routes. Because no language was chosen in this test, it goes to the language
        // screen.
        backend.down = true;
        assertEquals(LanguageActivity.class.getName(), routed(splash(null, null)).getComponent().getClassName());
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndSentAndFromMoreReturnsToMain() {
        grantLocation();
        Activity language = open(new Intent(context(), LanguageActivity.class));
        // Picking English must store both the language flag and the code "en" in PrefManger before
        // the next screen starts.
        click(language, R.id.btnEnglish);
        PrefManger prefs = new PrefManger(context());
        assertTrue(prefs.getHasSelectLanguage());
        assertEquals("en", prefs.getSettingLanguage());
        Activity splash = next(language);
        // The splash started after the choice must already run with the English locale in its
        // configuration.
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Activity landing = open(routed(splash));
        assertEquals(LandingActivity.class, landing.getClass());
        // An English button label on the landing screen and the backend's recorded language both
        // confirm that the choice was applied and sent.
        assertEquals("Next", ((TextView) landing.findViewById(R.id.btnNext)).getText().toString());
        assertEquals("en", backend.lang);

        loginAs("0511111111", "secret1");
        Activity main = open(new Intent(context(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.top_navigation_constraint)).getChildAt(3).performClick();
        idleUntil(() -> main.findViewById(R.id.rvMore) != null);
        RecyclerView more = main.findViewById(R.id.rvMore);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        more.measure(1080, 1920);
        more.layout(0, 0, 1080, 1920);
        // Row 5 of the "more" list is expected to open the language screen with isEdit set to
        // true.
        more.findViewHolderForAdapterPosition(5).itemView.performClick();
        Activity edit = next(main);
        assertTrue(edit.getIntent().getBooleanExtra("isEdit", false));
        click(edit, R.id.btnArabic);
        assertEquals("ar", prefs.getSettingLanguage());
        // In edit mode, choosing Arabic must rebuild MainActivity directly instead of going back
        // through the splash. The home tab's Arabic label confirms the new locale.
        Activity rebuilt = next(edit);
        assertEquals(MainActivity.class, rebuilt.getClass());
        TextView homeTab = (TextView) ((ViewGroup) rebuilt.findViewById(R.id.top_navigation_constraint)).getChildAt(0);
        assertEquals("الرئيسية", homeTab.getText().toString());
    }

    @Test
    public void introIsShownOnceThenLogin() {
        grantLocation();
        // Marking the language as chosen makes the splash skip the language screen and route to
        // the landing intro.
        new PrefManger(context()).setHasSelectLanguage(true);
        Activity landing = open(routed(splash(null, null)));
        TextView page = landing.findViewById(R.id.tvIntro);
        String first = page.getText().toString();
        click(landing, R.id.btnNext);
        // The first Next click must change the intro text. Two more clicks, three in all, end the
        // intro on the login screen.
        assertTrue(!first.equals(page.getText().toString()));
        click(landing, R.id.btnNext);
        click(landing, R.id.btnNext);
        assertEquals(LoginActivity.class, next(landing).getClass());
        // The intro flag persists, so a fresh splash routes straight to login and the intro is
        // shown only once.
        assertTrue(new PrefManger(context()).getHasSeenIntro());
        assertEquals(LoginActivity.class.getName(), routed(splash(null, null)).getComponent().getClassName());
    }
}
