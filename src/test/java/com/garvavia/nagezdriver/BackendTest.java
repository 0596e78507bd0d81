package com.garvavia.nagezdriver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;

import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stub.backend.Backend;

/**
 * Base of the app's tests: the server stand-in runs once per JVM on free loopback ports (AppTestRunner
 * points the app's app.* settings at it), and each test starts from the seeded state and empty
 * preferences.
 */
@RunWith(AppTestRunner.class)
public abstract class BackendTest {

    protected static final Backend backend = Backend.shared();

    @Before
    public void resetBackendAndPrefs() {
        backend.setBilling(null);
        backend.reset();
        context().getSharedPreferences("Merta7ClientNormal", Context.MODE_PRIVATE).edit().clear().commit();
        // each test is a new process: what the libraries keep in statics starts afresh, screens of earlier tests leave the bus
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(BackendTest.class.getClassLoader(),
                "com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference", null);
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) EventBus.getDefault().unregister(subscriber);
        // the host's part: a device starts the manifest's content providers (Firebase, Picasso) with the app, Robolectric does not
        try {
            for (ProviderInfo p : context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS).providers)
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // ButterKnife drops a click until its posted re-enable has run; a test that ended before that leaves it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap on a view: the frame before it passes, then what the click posted runs. */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (and waits a little for the network) until the condition holds; fails after ~10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Stores a driver of the stand-in as logged in, as LoginActivity does after a full login (language and intro seen); returns its token. */
    protected static String loginAs(String phone, String password) {
        String token = backend.state().addDriver(phone, password);
        return loginAs(token);
    }

    /** Stores the stand-in's driver with this token as logged in (token and user data, through PrefManger). */
    protected static String loginAs(String token) {
        LoginModel user = new Gson().fromJson(backend.profileJson(token), LoginModel.class);
        PrefManger prefs = new PrefManger(context());
        prefs.setUserApiToken(token);
        prefs.saveUserData(user);
        prefs.setHasSelectLanguage(true);
        prefs.setHasSeenIntro(true);
        return token;
    }

    /** The screen that `from` started last (null: the app context), created and resumed as Android would. */
    protected static Activity next(Activity from) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    /** A device whose geocoder has no service: getFromLocation answers null, as Android allows. */
    @Implements(Geocoder.class)
    public static class GeocoderWithoutService {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return null;
        }
    }

    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
