package com.garvavia.nagezdriver.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.main.MainJobsTest;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.SupportMapFragment;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;


import stub.backend.State;

/** A logged-in driver and the moves of a user on the main tabs and the screens they open. */
public abstract class TabsTest extends BackendTest {

    protected String token;
    protected State.Driver me;

    @Before
    public void logIn() {
        token = loginAs("0501112233", "secret1");
        me = backend.state().driverByToken(token);
    }

    /** MainActivity, switched by a tap on the bottom bar's tab at that position. */
    protected static MainActivity mainOnTab(int tab) {
        return controllerOnTab(tab).get();
    }

    /** The same, as its controller, for a test that also ends it. */
    protected static ActivityController<MainActivity> controllerOnTab(int tab) {
        ActivityController<MainActivity> main = MainJobsTest.mainController(-1).setup();
        ((ViewGroup) main.get().findViewById(R.id.top_navigation_constraint)).getChildAt(tab).performClick();
        idleUntil(() -> true);
        return main;
    }

    /** What `from` started of this type, once it has (other starts are passed over). */
    protected static Intent started(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    protected static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        return type.cast(open(started(from, type)));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Picks the item of the list dialog (SingleSelectDialog) once it shows. */
    protected static void choose(int position) {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, position);
    }

    /** Answers the PickImage chooser with "gallery" and a picture file. */
    protected static void pickPicture(Activity screen) throws IOException {
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        File picture = File.createTempFile("picked", ".jpg", context().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The stand-in map of a screen's HMS map fragment in R.id.viewMap, once it is ready. */
    protected static HuaweiMap map(FragmentActivity screen) {
        HuaweiMap[] map = new HuaweiMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.viewMap)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        return map[0];
    }
}
