/*
 * Robolectric tests of the login, forgotten-password and change-password screens against
 * BackendTest's backend, each screen driven through its fields and buttons. submit() is the shared
 * step: it clears toasts, clicks, and waits until a screen has started or a named toast appears.
 * It returns the started intent, or null when the toast ended the wait, so a null result means the
 * call failed with that message. Multi-screen tests chain screens by opening the intent each step
 * returned.
 */
package com.garvavia.nagezdriver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;


import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.forgetPassword.ForgetPasswordActivity;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.register.stepBank.RegisterStepBankActivity;
import com.garvavia.nagezdriver.features.resetPassword.ResetPasswordActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.garvavia.nagezdriver.features.updatePassword.UpdatePasswordActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import stub.backend.State;

/** Log in, forgot password, change password, and the error branches their calls share. */
public class LoginJobsTest extends BackendTest {

    /**
     * One phone number for the driver account that every test registers or logs in with.
     */
    private static final String PHONE = "0511111111";

    private static void field(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the screen's answer: a started screen (returned) or the toast `toast`. */
    private static Intent submit(Activity a, int button, String toast) {
        // Reset first so a toast left by an earlier step cannot end the wait.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        // && binds tighter than ||, so a null toast leaves only a started screen to end the wait.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null
                || toast != null && toast.equals(ShadowToast.getTextOfLatestToast()));
        // Null when only the toast ended the wait.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent login(String phone, String password, String toast) {
        // A new login screen on each call, so repeated logins in one test start from empty fields.
        Activity login = open(new Intent(context(), LoginActivity.class));
        field(login, R.id.etPhone, phone);
        field(login, R.id.etPassword, password);
        return submit(login, R.id.btnLogin, toast);
    }

    private static String name(Intent started) {
        return started.getComponent().getClassName();
    }

    @Test
    public void loginChecksFieldsAndOpensTheFirstUnfinishedStepOrMain() {
        Activity login = open(new Intent(context(), LoginActivity.class));
        // Clicked with both fields empty: only the phone field's error shows, and no request is
        // made.
        click(login, R.id.btnLogin);
        assertNotNull(((EditText) login.findViewById(R.id.etPhone)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());

        String token = backend.state().addDriver(PHONE, "secret1");
        State.Driver driver = backend.state().driverByToken(token);
        // The wrong password gives the server's error toast and starts no screen.
        assertNull(login(PHONE, "wrong1", "كلمة المرور غير صحيحة"));

        // Without bank info the login leads to the bank step; the token is saved but the driver is
        // not yet marked as logged in.
        driver.bankInfo = 0;
        assertEquals(RegisterStepBankActivity.class.getName(), name(login(PHONE, "secret1", null)));
        PrefManger prefs = new PrefManger(context());
        assertEquals(token, prefs.getUserApiToken());
        assertFalse(prefs.getHasLogged());

        driver.bankInfo = 1;
        // An inactive driver still reaches MainActivity, with the not_active toast shown.
        driver.active = 0;
        assertEquals(MainActivity.class.getName(), name(login(PHONE, "secret1", null)));
        assertEquals(context().getString(R.string.not_active), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getHasLogged());
        assertEquals(driver.id, prefs.getUserData().getUserId());
        // The login request records the device type on the driver.
        assertEquals("android", driver.deviceType);
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        backend.state().addDriver(PHONE, "secret1");
        Activity login = open(new Intent(context(), LoginActivity.class));
        click(login, R.id.tvForgetPassword);
        Activity forget = next(login);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        field(forget, R.id.etPhone, "0599999999");
        // An unregistered number gets the server's error toast.
        assertNull(submit(forget, R.id.btnSend, "رقم الجوال غير مسجل"));
        field(forget, R.id.etPhone, PHONE);
        Activity verify = open(submit(forget, R.id.btnSend, null));
        assertEquals(1, verify.getIntent().getIntExtra("from", -1));

        // The code the backend recorded for this phone's SMS.
        String code = backend.state().smsCodes.get(PHONE);
        // Appending a digit makes the code wrong.
        field(verify, R.id.etCode, code + "1");
        assertNull(submit(verify, R.id.btnSend, context().getString(R.string.error_code)));
        field(verify, R.id.etCode, code);
        Activity reset = open(submit(verify, R.id.btnSend, null));
        assertEquals(ResetPasswordActivity.class, reset.getClass());

        field(reset, R.id.etPassword, "newpass1");
        click(reset, R.id.btnSend);
        // With no confirmation entered, the error is on the repeat field.
        assertNotNull(((EditText) reset.findViewById(R.id.etRePassword)).getError());
        field(reset, R.id.etRePassword, "newpass1");
        assertEquals(LoginActivity.class.getName(), name(submit(reset, R.id.btnSend, null)));

        // After the reset the old password fails and the new one works.
        assertNull(login(PHONE, "secret1", "كلمة المرور غير صحيحة"));
        assertEquals(MainActivity.class.getName(), name(login(PHONE, "newpass1", null)));
    }

    @Test
    public void passwordIsChangedFromTheAccountTab() {
        loginAs(PHONE, "secret1");
        Activity main = open(new Intent(context(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.top_navigation_constraint)).getChildAt(2).performClick();
        // The tab's content appears asynchronously, so the test waits for its button.
        idleUntil(() -> main.findViewById(R.id.btnChangePassword) != null);
        click(main, R.id.btnChangePassword);
        Activity update = next(main);
        assertEquals(UpdatePasswordActivity.class, update.getClass());

        field(update, R.id.etCurrentPassword, "wrong1");
        field(update, R.id.etNewPassword, "newpass1");
        field(update, R.id.etConfirmNewPassword, "newpass1");
        // A wrong current password gives the server's error toast and starts no screen.
        assertNull(submit(update, R.id.btnSave, "كلمة المرور الحالية غير صحيحة"));
        field(update, R.id.etCurrentPassword, "secret1");
        assertEquals(MainActivity.class.getName(), name(submit(update, R.id.btnSave, null)));
        assertEquals(MainActivity.class.getName(), name(login(PHONE, "newpass1", null)));
    }

    @Test
    public void unauthenticatedCallGoesBackToTheSplashLoggedOut() {
        String token = loginAs(PHONE, "secret1");
        // Clearing the driver's token makes the backend reject the token the app still holds.
        backend.state().driverByToken(token).token = "";
        Activity update = open(new Intent(context(), UpdatePasswordActivity.class));
        field(update, R.id.etCurrentPassword, "secret1");
        field(update, R.id.etNewPassword, "newpass1");
        field(update, R.id.etConfirmNewPassword, "newpass1");
        assertEquals(SplashActivity.class.getName(), name(submit(update, R.id.btnSave, null)));
        PrefManger prefs = new PrefManger(context());
        assertFalse(prefs.getHasLogged());
        // Logging out leaves the stored token as an empty string.
        assertEquals("", prefs.getUserApiToken());
        assertEquals(context().getString(R.string.relogin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkDownShowsTheOfflineMessage() {
        // With the backend down, calls fail as unreachable and the offline message shows.
        backend.down = true;
        assertNull(login(PHONE, "secret1", context().getString(R.string.offline)));
    }
}
