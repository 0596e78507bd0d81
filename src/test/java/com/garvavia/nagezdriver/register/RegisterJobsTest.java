/*
 * Registers a new driver from the login screen's register link through every step, checking what
 * each step stores in the backend, then logs in as that driver. Two more tests check that an empty
 * field or mismatched passwords stop a step with nothing sent, and that login sends a driver with
 * cleared car details to the car step. Private helpers fill fields, tap, and answer pickers,
 * dialogs and gallery or map requests. Each step's screen is the one the previous step started,
 * opened in turn by after().
 */
package com.garvavia.nagezdriver.register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.location.PickLocationActivity;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.register.stepBank.RegisterStepBankActivity;
import com.garvavia.nagezdriver.features.register.stepCarInfo.RegisterStepCarActivity;
import com.garvavia.nagezdriver.features.register.stepData.RegisterStepDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stub.backend.State;

/** Registration from the login screen's register link, its refusals, and resuming it at login. */
public class RegisterJobsTest extends BackendTest {

    /**
     * Not among the seeded drivers at start, so registering with it passes; the other tests add it
     * themselves.
     */
    private static final String PHONE = "0555123456";

    @Test
    public void newDriverRegistersStepByStepAndLogsIn() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tvRegister);

        a = next(a); // terms, from = 2
        Activity terms = a;
        idleUntil(() -> text(terms, R.id.tvContent).length() > 0);
        // The terms text is the seed's provider_policy value, shown with the agree controls.
        assertEquals(backend.state().seed.get("provider_policy").getAsString(), text(a, R.id.tvContent));
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewControl).getVisibility());
        click(a, R.id.btnAgree);

        a = next(a); // phone: a registered phone is refused with the server's message
        // The first seeded driver's phone is refused, with the server's own message shown as a
        // toast.
        fill(a, R.id.etPhone, backend.state().drivers.get(0).phone);
        click(a, R.id.btnNext);
        idleUntil(() -> "رقم الجوال مسجل مسبقاً".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        fill(a, R.id.etPhone, PHONE);
        a = after(a, R.id.btnNext);

        // verify: a wrong code is refused; after the countdown a new code is sent, and that one passes
        fill(a, R.id.etCode, "0000");
        // A wrong code shows error_code and starts no screen.
        click(a, R.id.btnSend);
        idleUntil(() -> context().getString(R.string.error_code).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(a).peekNextStartedActivity());
        String first = backend.state().smsCodes.get(PHONE);
        // After 61 seconds of looper time the resend link is visible; resending sends a new code,
        // and the backend's current code then passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvResendCode).getVisibility());
        click(a, R.id.tvResendCode);
        idleUntil(() -> "تم إرسال الكود مرة أخرى".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotSame(first, backend.state().smsCodes.get(PHONE));
        fill(a, R.id.etCode, backend.state().smsCodes.get(PHONE));
        a = after(a, R.id.btnSend);

        // personal data
        fill(a, R.id.etName, "سالم الحربي");
        fill(a, R.id.etNationalId, "1098765432");
        fill(a, R.id.etEmail, "salem@example.com");
        fill(a, R.id.etPassword, "secret9");
        fill(a, R.id.etRePassword, "secret9");
        File avatar = image("avatar");
        pick(a, R.id.ivProfileImage, avatar);
        // Gender position 0 is stored as "1" and nationality position 1 as "0"; province 0 and
        // city 1 become country id 1 and city id 2.
        choose(a, R.id.etGender, 0);
        choose(a, R.id.etNational, 1);
        // DatePicker months count from zero, so month 0 is stored as 01; dates are kept as
        // day-month-year joined by dashes.
        date(a, R.id.etCreateIdDate, 2020, 0, 15);
        date(a, R.id.etEndIdDate, 2030, 11, 31);
        choose(a, R.id.etProvince, 0); // منطقة الرياض
        choose(a, R.id.etCity, 1); // الخرج
        a = after(a, R.id.btnSend);
        // After the data step, no dialog is left showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        State.Driver d = backend.state().driverByPhone(PHONE);
        assertEquals("سالم الحربي|salem@example.com|1098765432|secret9|1|2|1|0|15-01-2020|31-12-2030",
                String.join("|", d.name, d.email, d.nationalId, d.password, "" + d.countryId, "" + d.cityId, d.gender,
                        d.nationality, d.issuanceDate, d.expirationDate));
        // Completing the data step saves the new driver's token in prefs.
        assertEquals(d.token, new PrefManger(context()).getUserApiToken());
        // Pulls the avatar URL out of the profile JSON with a regex and downloads it; the bytes
        // must equal the picked file, so the image is uploaded unchanged.
        try (InputStream in = new URL(backend.profileJson(d.token).replaceAll(".*\"avatar\":\"([^\"]*)\".*", "$1")).openStream()) {
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), in.readAllBytes());
        }

        // bank
        assertTrue(a instanceof RegisterStepBankActivity);
        fill(a, R.id.etBankName, "بنك الرياض");
        fill(a, R.id.etOwnerName, "سالم الحربي");
        fill(a, R.id.etAccountNumber, "12345678");
        fill(a, R.id.etIPan, "SA4420000001234567891234");
        a = after(a, R.id.btnGoBank);
        // Saving the bank step sets the driver's bankInfo to 1.
        assertEquals("بنك الرياض|12345678|SA4420000001234567891234|1",
                String.join("|", d.bankName, d.accountNumber, d.iban, "" + d.bankInfo));

        // car: papers' images, plate, the place picked on the map
        assertTrue(a instanceof RegisterStepCarActivity);
        int[] papers = {R.id.viewCarFront, R.id.viewCarBack, R.id.viewDrivingLic, R.id.viewNationalId, R.id.viewCarForm};
        // Each of the five paper views gets its own new image.
        for (int id : papers) pick(a, id, image("paper"));
        fill(a, R.id.etPlatInfo, "ر س ع 4321");
        // Location permission is granted before the map pick.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        place(a, 24.71, 46.67);
        // a later place outside every region has no place ids: the earlier ones are not sent with it
        place(a, 23.0, 44.0);
        click(a, R.id.btnNext);
        assertEquals(context().getString(R.string.select_location_on_map), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertSentNothing(a);
        // Picking the first point again brings back its place ids; the step then stores them with
        // the point, the plate, carInfo 1 and five images.
        place(a, 24.71, 46.67);
        a = after(a, R.id.btnNext);
        assertEquals("PL1-riyadh-region|PL2-riyadh|24.71|46.67|ر س ع 4321|1|5",
                String.join("|", d.place1, d.place2, d.lat, d.lng, d.carNumber, "" + d.carInfo, "" + d.carImages.size()));

        // sections under their sticky headers
        RecyclerView rv = a.findViewById(R.id.tvSections);
        idleUntil(() -> rv.getAdapter() != null);
        // Row 0 carries a header's name; tapping rows 1 and 4 selects sections 11 and 21, and
        // saving sets sectionsStep to 1 and returns to login.
        assertEquals("توصيل", ((TextView) row(rv, 0).findViewById(R.id.tvName)).getText().toString());
        row(rv, 1).performClick();
        row(rv, 4).performClick();
        a = after(a, R.id.button3);
        assertEquals(List.of(11, 21), d.sections);
        assertEquals(1, d.sectionsStep);

        // the new driver logs in and reaches the main screen
        assertTrue(a instanceof LoginActivity);
        fill(a, R.id.etPhone, PHONE);
        fill(a, R.id.etPassword, "secret9");
        // Logging in with the new password reaches MainActivity and sets the logged-in flag.
        assertEquals(MainActivity.class.getName(), started(a, R.id.btnLogin).getComponent().getClassName());
        assertTrue(new PrefManger(context()).getHasLogged());
    }

    @Test
    public void anEmptyFieldOrMismatchedPasswordStopsItsStepAndSendsNothing() {
        // The data step is opened directly with the phone and code extras that the verify step
        // passes.
        Intent intent = new Intent(context(), RegisterStepDataActivity.class).putExtra("phone", PHONE).putExtra("code", "1234");
        Activity a = Robolectric.buildActivity(RegisterStepDataActivity.class, intent).setup().get();
        int drivers = backend.state().drivers.size();
        fill(a, R.id.etNationalId, "1098765432");
        fill(a, R.id.etEmail, "salem@example.com");
        fill(a, R.id.etPassword, "secret9");
        fill(a, R.id.etRePassword, "secret8");
        // With the name empty, the first send sets the name's required error; once the name is
        // filled, the mismatch error appears on the repeat field.
        click(a, R.id.btnSend);
        assertEquals(context().getString(R.string.validation_required), error(a, R.id.etName));
        fill(a, R.id.etName, "سالم");
        click(a, R.id.btnSend);
        assertEquals(context().getString(R.string.validation_password_match), error(a, R.id.etRePassword));
        assertSentNothing(a);
        // Neither refused send added a driver.
        assertEquals(drivers, backend.state().drivers.size());

        // A driver for PHONE with bankInfo cleared and known only by its token in prefs, so the
        // bank step opens for this driver.
        String token = backend.state().addDriver(PHONE, "secret9");
        backend.state().driverByToken(token).bankInfo = 0;
        new PrefManger(context()).setUserApiToken(token);
        a = Robolectric.buildActivity(RegisterStepBankActivity.class).setup().get();
        fill(a, R.id.etBankName, "بنك جديد");
        fill(a, R.id.etOwnerName, "سالم");
        fill(a, R.id.etIPan, "SA44");
        click(a, R.id.btnGoBank);
        // An empty account number stops the step; the driver keeps bankInfo 0 and the bank name
        // that addDriver gave it.
        assertEquals(context().getString(R.string.validation_required), error(a, R.id.etAccountNumber));
        assertSentNothing(a);
        assertEquals("0|البنك الأهلي", backend.state().driverByToken(token).bankInfo + "|" + backend.state().driverByToken(token).bankName);
    }

    @Test
    public void aDriverWhoStoppedAfterTheBankStepLogsInAtTheCarStep() {
        String token = backend.state().addDriver(PHONE, "secret9");
        State.Driver d = backend.state().driverByToken(token);
        // With carInfo, sectionsStep and active cleared, login resumes at the car step.
        d.carInfo = d.sectionsStep = d.active = 0;
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(a, R.id.etPhone, PHONE);
        fill(a, R.id.etPassword, "secret9");
        a = after(a, R.id.btnLogin);
        assertTrue(a instanceof RegisterStepCarActivity);
        // Login saves the token but not the logged-in flag, while registration is unfinished.
        assertEquals(token, new PrefManger(context()).getUserApiToken());
        assertFalse(new PrefManger(context()).getHasLogged());
    }

    // ---- driving the screens ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String error(Activity a, int id) {
        // String.valueOf turns a missing error into "null", so comparing it with a message fails
        // instead of throwing.
        return String.valueOf(((TextView) a.findViewById(id)).getError());
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the screen that starts. */
    private static Intent started(Activity a, int id) {
        // Drops starts queued earlier, so a stale start is not taken for the one this click
        // causes.
        shadowOf(a).clearNextStartedActivities();
        click(a, id);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity after(Activity a, int id) {
        // Opens the screen that the click starts and returns it, so a test walks from step to
        // step.
        return open(started(a, id));
    }

    private static View row(RecyclerView rv, int position) {
        // An exact 1080 by 1920 measure and layout bind the rows before a view holder is looked
        // up; a position outside the laid-out rows gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertSentNothing(Activity a) {
        // Runs 300 ms of looper time so that a request has time to start a screen or a dialog;
        // afterwards neither may be started or showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the field, waits for its SingleSelectDialog and chooses the item at the position. */
    private static void choose(Activity a, int id, int position) {
        click(a, id);
        // Waits for an appcompat AlertDialog to be the latest dialog and showing, since the
        // field's list opens on tap.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks with the adapter's own view for that position, so the list's item listener runs
        // as for a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void date(Activity a, int id, int year, int month, int day) {
        click(a, id);
        // Takes the date picker just opened, sets the date and confirms with the positive button.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the point on the map screen and waits for its place ids. */
    private static void place(Activity a, double lat, double lng) {
        // The tap must start PickLocationActivity for a result; the point comes back as lat and
        // lng extras with RESULT_OK.
        click(a, R.id.tvPlace);
        Intent pickPlace = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PickLocationActivity.class.getName(), pickPlace.getComponent().getClassName());
        shadowOf(a).receiveResult(pickPlace, Activity.RESULT_OK, new Intent().putExtra("lat", lat).putExtra("lng", lng));
        // Waits until the latest dialog is no longer showing, which is when the place ids have
        // been fetched.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Clears the map screen's start, so later checks for started screens do not see it.
        shadowOf(a).clearNextStartedActivities();
    }

    /** Taps the view, chooses the gallery in the PickImage dialog and hands back the file as the gallery's answer. */
    private static void pick(Activity a, int id, File file) {
        click(a, id);
        // Item 1 of the chooser is the gallery; the screen must then request ACTION_GET_CONTENT
        // for a result.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The file's URI comes back as the result data.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File image(String name) throws IOException {
        // Each call makes a new temp file in the cache dir holding a 40 by 30 JPEG of one colour
        // at quality 90.
        File file = File.createTempFile(name, ".jpg", context().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
