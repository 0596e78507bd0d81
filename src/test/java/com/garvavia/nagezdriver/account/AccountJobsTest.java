/*
 * Exercises the main screen's account tab and the screens it opens, with the driver that TabsTest
 * logs in before each test. Most tests tap a view, wait for the started intent through started or
 * openStarted, and open that screen by hand. They then check what the screen shows and what the
 * backend's driver record holds. Edits are checked in three places: the backend's driver fields,
 * the user data stored through PrefManger, and the screen shown next.
 */
package com.garvavia.nagezdriver.account;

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
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.App;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.features.editProfile.EditProfileActivity;
import com.garvavia.nagezdriver.features.editProfile.carInfo.EditCarActivity;
import com.garvavia.nagezdriver.features.location.PickLocationActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.myRates.MyRatesActivity;
import com.garvavia.nagezdriver.features.selectCategories.SelectCategoriesActivity;
import com.garvavia.nagezdriver.features.updatePassword.UpdatePasswordActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.dueAndPayMethods.dueAndPayMethodsActivity;
import com.garvavia.nagezdriver.featuresV2.dueLog.DueLogActivity;
import com.garvavia.nagezdriver.featuresV2.electronicId.ElectronicIdActivity;
import com.garvavia.nagezdriver.featuresV2.problemsLog.ProblemsLogActivity;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AccountJobsTest extends TabsTest {

    /**
     * Index of the account tab among the bottom bar's children, passed to mainOnTab and expected
     * back in the targetTab extra.
     */
    private static final int ACCOUNT = 2;

    /**
     * Reads the stored user afresh on each call, so idleUntil can poll it while a refresh is in
     * flight.
     */
    private static LoginModel stored() {
        return new PrefManger(context()).getUserData();
    }

    @Test
    public void accountTabShowsTheStoredProfileRefreshesItAndTogglesNotificationsByTheServersAnswer() {
        // The backend's email changes after login, so the tab first shows the stored email and
        // only the refreshed stored data carries the new one.
        String storedEmail = me.email;
        me.email = "renewed@example.com";
        MainActivity main = mainOnTab(ACCOUNT);
        assertEquals(me.phone, text(main, R.id.tvPhone));
        assertEquals(storedEmail, text(main, R.id.tvEmail));
        assertEquals("الرياض", text(main, R.id.tvAddress));
        assertEquals("الرياض", text(main, R.id.tvCity));
        assertEquals("منطقة الرياض", text(main, R.id.tvProvince));
        idleUntil(() -> "renewed@example.com".equals(stored().getEmail()));
        // The refreshed profile must not drop the session token from the stored user.
        assertEquals(token, stored().getAccessToken());

        Switch notifications = main.findViewById(R.id.swNotifications);
        assertTrue(notifications.isChecked());
        // Each tap waits for the preference to flip before the backend is checked, so the server's
        // answer has arrived by then.
        notifications.performClick();
        idleUntil(() -> !App.getPrefManger().getIsNotifications());
        assertFalse(me.notificationsOn);
        notifications.performClick();
        idleUntil(() -> App.getPrefManger().getIsNotifications());
        assertTrue(me.notificationsOn);

        click(main, R.id.btnEditProfile);
        started(main, EditProfileActivity.class);
        click(main, R.id.btnEId);
        started(main, ElectronicIdActivity.class);
    }

    @Test
    public void notificationsToggledThenLeftDropTheLateAnswer() {
        ActivityController<MainActivity> main = controllerOnTab(ACCOUNT);
        answeredAfterLeaving(main.get().findViewById(R.id.swNotifications)::performClick, main::destroy);
    }

    @Test
    public void editProfileSendsNamePhotoPlaceProvinceAndCityThenTheAccountTabShowsThem() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = mainOnTab(ACCOUNT);
        click(main, R.id.btnEditProfile);
        EditProfileActivity edit = openStarted(main, EditProfileActivity.class);
        EditText name = edit.findViewById(R.id.etName), email = edit.findViewById(R.id.etEmail);
        assertEquals(me.name, name.getText().toString());

        // An invalid email must stop the send with a field error before any other edit is made.
        email.setText("not-an-email");
        click(edit, R.id.btnSend);
        assertNotNull(email.getError());

        name.setText("سائق معدل");
        email.setText("edited@example.com");
        click(edit, R.id.ivProfileImage);
        pickPicture(edit);

        click(edit, R.id.tvPlace);
        // The place comes back as a result: the started PickLocationActivity is opened by hand,
        // tapped and confirmed, and its result is handed back to the edit screen.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        PickLocationActivity pick = (PickLocationActivity) open(asked.intent);
        map(pick).performMapClick(new LatLng(21.5, 39.2));
        click(pick, R.id.btnConfirm);
        shadowOf(edit).receiveResult(asked.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // After the place arrives the edit screen shows a dialog; the test waits for it to close
        // before it opens the province and city lists.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The city list is chosen after the province; with province item 1, city item 0 is
        // expected to read Jeddah.
        click(edit, R.id.etProvince);
        choose(1);
        click(edit, R.id.etCity);
        choose(0);
        assertEquals("جدة", text(edit, R.id.etCity));

        click(edit, R.id.tvBackAccount);
        // The back-account link opens the payment methods screen with from=1, the same value the
        // account tab's withdraw button sends.
        assertEquals(1, started(edit, dueAndPayMethodsActivity.class).getIntExtra("from", -1));
        click(edit, R.id.btnSend);
        // Sending starts MainActivity on the account tab instead of only finishing, so the test
        // opens that intent to see the refreshed tab.
        Intent toMain = started(edit, MainActivity.class);
        assertEquals(ACCOUNT, toMain.getIntExtra("targetTab", -1));
        MainActivity after = (MainActivity) open(toMain);
        assertEquals("سائق معدل", me.name);
        assertEquals("PL1-makkah-region", me.place1);
        assertEquals("PL2-jeddah", me.place2);
        assertEquals(2, me.countryId);
        assertEquals(3, me.cityId);
        // The picked 8×8 JPEG must leave a non-empty avatar; its content is not compared.
        assertFalse(me.avatar.isEmpty());
        assertEquals("edited@example.com", stored().getEmail());
        assertEquals(token, stored().getAccessToken());
        assertEquals("edited@example.com", text(after, R.id.tvEmail));
        assertEquals("منطقة مكة المكرمة", text(after, R.id.tvProvince));
        assertEquals("جدة", text(after, R.id.tvCity));
    }

    @Test
    @Config(shadows = GeocoderWithoutService.class)
    public void editProfileShowsABlankPlaceWhereTheGeocoderHasNoService() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EditProfileActivity edit = (EditProfileActivity) open(new Intent(context(), EditProfileActivity.class));
        click(edit, R.id.tvPlace);
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        // The result is handed in directly, without the pick screen; with the geocoder answering
        // null, the place text must end up as a single space.
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("lat", 21.5).putExtra("lng", 39.2));
        assertEquals(" ", text(edit, R.id.tvPlace));
    }

    @Test
    public void pickLocationStartsAtTheFixAndReturnsTheTappedPoint() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PickLocationActivity pick = (PickLocationActivity) open(new Intent(context(), PickLocationActivity.class));
        HuaweiMap map = map(pick);
        // Confirming before any tap or location fix must show the hint and keep the screen open.
        click(pick, R.id.btnConfirm);
        assertEquals(context().getString(R.string.tap_map_to_choose), ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.71);
        fix.setLongitude(46.67);
        fix.setTime(System.currentTimeMillis());
        // A simulated GPS fix at 24.71, 46.67 must put the first and only marker there.
        shadowOf(context().getSystemService(LocationManager.class)).simulateLocation(fix);
        idleUntil(() -> map.getMarkers().size() == 1);
        assertEquals(24.71, map.getMarkers().get(0).getPosition().latitude, 1e-9);

        // A tap moves the existing marker instead of adding one, and confirm returns the tapped
        // point, not the fix, in the lat and lng extras.
        map.performMapClick(new LatLng(24.8, 46.7));
        assertEquals(1, map.getMarkers().size());
        click(pick, R.id.btnConfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(24.8, shadowOf(pick).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(46.7, shadowOf(pick).getResultIntent().getDoubleExtra("lng", 0), 1e-9);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void editCarSendsTheNewImageAndPlateForReview() throws Exception {
        String plate = me.carNumber;
        EditProfileActivity edit = (EditProfileActivity) open(new Intent(context(), EditProfileActivity.class));
        click(edit, R.id.tvCarInfo);
        EditCarActivity car = openStarted(edit, EditCarActivity.class);
        EditText etPlate = car.findViewById(R.id.etPlatInfo);
        assertEquals(plate, etPlate.getText().toString());
        // An empty plate must be rejected with a field error before anything is sent.
        etPlate.setText("");
        click(car, R.id.btnNext);
        assertNotNull(etPlate.getError());

        etPlate.setText("ر س ع 4321");
        click(car, R.id.viewCarFront);
        pickPicture(car);
        click(car, R.id.btnNext);
        idleUntil(car::isFinishing);
        assertEquals(context().getString(R.string.wait_manger), ShadowToast.getTextOfLatestToast());
        // The new plate and image go to the review fields while carNumber stays as it was; only
        // car_front_image is under review because only the front view was tapped.
        assertEquals("ر س ع 4321", me.carNumberReview);
        assertEquals(List.of("car_front_image"), List.copyOf(me.carReview.keySet()));
        assertEquals(plate, me.carNumber);
    }

    @Test
    public void sectionsFromEditProfileAreTickedUpdatedStoredAndFollowedByHome() {
        EditProfileActivity edit = (EditProfileActivity) open(new Intent(context(), EditProfileActivity.class));
        click(edit, R.id.tvCategory);
        SelectCategoriesActivity select = openStarted(edit, SelectCategoriesActivity.class);
        RecyclerView list = select.findViewById(R.id.tvSections);
        // Rows 1, 2, 4 and 5 start ticked for this driver; tapping 4 and 5 unticks them, which
        // leaves the two sections 11 and 12 in both the backend and the stored user.
        for (int position : new int[]{1, 2, 4, 5}) assertTrue(ticked(row(list, position)));
        row(list, 4).itemView.performClick();
        row(list, 5).itemView.performClick();
        assertFalse(ticked(row(list, 4)));
        click(select, R.id.button3);
        MainActivity main = openStarted(select, MainActivity.class);
        assertEquals(List.of(11, 12), me.sections);
        assertEquals(List.of(11, 12), stored().getCarSections());
        RecyclerView home = main.findViewById(R.id.rvHomeOrders);
        // The home list starts without an adapter, so its count is read only once one is set.
        idleUntil(() -> home.getAdapter() != null);
        assertEquals(2, home.getAdapter().getItemCount());
    }

    /**
     * A row counts as ticked only when its check image was created from ic_check_on; any other
     * drawable counts as unticked.
     */
    private static boolean ticked(RecyclerView.ViewHolder row) {
        ImageView check = row.itemView.findViewById(R.id.ivCheck);
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_on;
    }

    @Test
    public void electronicIdShowsTheCardWithNationalityByNationality() {
        // Gender "1" and nationality "0" must read as male and not Saudi; loginAs runs again so
        // the stored user, which the card reads, carries these values.
        me.gender = "1";
        me.nationality = "0";
        loginAs(token);
        MainActivity main = mainOnTab(ACCOUNT);
        click(main, R.id.btnEId);
        ElectronicIdActivity id = openStarted(main, ElectronicIdActivity.class);
        assertEquals(me.name, text(id, R.id.tvFullName));
        assertEquals(me.nationalId, text(id, R.id.tvNationalId));
        assertEquals(String.valueOf(me.id), text(id, R.id.tvIndeId));
        assertEquals(context().getString(R.string.male), text(id, R.id.tvGender));
        assertEquals(context().getString(R.string.not_soudi), text(id, R.id.tvNationality));
    }

    @Test
    public void accountTabOpensPasswordWalletDuesProblemsRatesAndWithdrawalMethods() {
        MainActivity main = mainOnTab(ACCOUNT);
        // buttons and screens are parallel arrays: each tap must start the screen at the same
        // index, and only the last one, the withdrawal methods, is checked for from=1.
        int[] buttons = {R.id.btnChangePassword, R.id.btnWallet, R.id.btnDueLog, R.id.btnProblems, R.id.btnRates, R.id.btnWithDraw};
        Class<?>[] screens = {UpdatePasswordActivity.class, WalletActivity.class, DueLogActivity.class, ProblemsLogActivity.class,
                MyRatesActivity.class, dueAndPayMethodsActivity.class};
        Intent last = null;
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            last = started(main, screens[i]);
        }
        assertEquals(1, last.getIntExtra("from", -1));
    }
}
