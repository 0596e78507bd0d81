/*
 * Drives the app from its launcher activity to the first screen that stays put, and checks that a
 * fresh install ends on the language choice. start polls the main looper in rounds, grants any
 * pending permission request, and opens each activity the current screen starts. It resets its
 * quiet counter whenever either happens, so it stops only after 40 rounds with nothing new. It
 * then walks the last screen's view tree and prints the texts that are visible.
 */
package com.garvavia.nagezdriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvavia.nagezdriver.features.language.LanguageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity against the server stand-in, follows the
 * screens it opens by itself (granting what it asks, as the host would), and prints the screen it
 * reached with its visible texts. README: `mvn -B -q test -Dtest=AppStartTest`.
 */
public class AppStartTest extends BackendTest {

    @Test
    public void freshInstallGoesFromTheSplashToTheLanguageChoice() throws InterruptedException {
        Activity screen = start();
        assertEquals(LanguageActivity.class, screen.getClass());
    }

    static Activity start() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        // The entry screen is resolved from the manifest's launcher filter rather than named, so
        // the test follows whichever activity the app declares.
        launch.setClassName(context(), context().getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity screen = open(launch);
        // Each round advances the looper clock by 200 ms and sleeps 50 ms for background threads;
        // 40 quiet rounds come to about 8 s of app time.
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            ShadowActivity shadow = shadowOf(screen);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            // Only the first requested permission is checked: once granted, the same last request
            // is skipped on later rounds instead of being answered again.
            if (asked != null && ContextCompat.checkSelfPermission(screen, asked.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every entry
                // reports a grant.
                int[] granted = new int[asked.requestedPermissions.length];
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                quiet = 0;
            }
            Intent started = shadow.getNextStartedActivity();
            // the permission request itself starts the system's dialog, which the grant above answered
            if (started != null && started.getComponent() != null) {
                screen = open(started);
                quiet = 0;
            }
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Visible texts: " + texts);
        return screen;
    }

    private static void visibleTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
