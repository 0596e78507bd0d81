/*
 * Static helpers shared by screens: window and toolbar setup, a blocking progress dialog,
 * switching one layout between five state views, forced sign-out, server error toasts, reverse
 * geocoding and changing the app locale. Nothing is stored between calls; each method works only
 * on the Activity, Context or View passed in. controlViews and controlViewsFrament need a layout
 * that holds all five state view IDs, and they pick the visible one from the Status.Views
 * constants.
 */
package com.garvavia.nagezdriver.core.layers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class Common {


    /**
     * Two flag groups let the activity's content draw under the status bar, and the bar itself
     * shows that content. Both steps only run on Lollipop and later.
     */
    public static void hidebars(AppCompatActivity appCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appCompatActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = appCompatActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A fully transparent status bar colour lets content drawn behind the bar show
            // through.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Returns the HUD without showing it, so the caller must call show() and later dismiss().
     * Because it can't be cancelled, the back key does not close it while work is running.
     */
    public static KProgressHUD getDialog(Activity activity) {
        return KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(activity.getText(R.string.please_wait).toString())
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }


    /**
     * Clears the stored authorization through PrefManger, tells the user to sign in again and
     * reopens the splash screen.
     */
    public static void unAuthorize(Context context) {
        PrefManger prefManger = new PrefManger(context);
        prefManger.unAuthorize();
        Toast.makeText(context, R.string.relogin, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-Activity Context start the activity. CLEAR_TASK drops the whole back
        // stack, so back navigation cannot return to screens opened before sign-out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * Hides all five state views first, so at most one is visible afterwards. A state that matches
     * no case, such as Status.Views.None (4), leaves all of them hidden. findViewById returns null
     * for any ID missing from the layout, and the first setVisibility on it then throws.
     */
    public static void controlViews(Activity activity, int state) {
        View view = activity.findViewById(R.id.viewContainer),
                empty = activity.findViewById(R.id.viewEmpty),
                offline = activity.findViewById(R.id.viewNoInternet),
                error = activity.findViewById(R.id.viewError),
                loading = activity.findViewById(R.id.viewLoading);

        view.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        offline.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        switch (state) {
            case Status.Views.view:
                view.setVisibility(View.VISIBLE);
                break;
            case Status.Views.empty:
                empty.setVisibility(View.VISIBLE);
                break;
            case Status.Views.offline:
                offline.setVisibility(View.VISIBLE);
                break;
            case Status.Views.error:
                error.setVisibility(View.VISIBLE);
                break;
            case Status.Views.loading:
                loading.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Finishes the current activity and opens cls. CLEAR_TOP removes activities above an existing
     * instance of cls in the task.
     */
    public static void restart(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * The same state switch as controlViews, but the five IDs are looked up under root, which
     * suits a fragment's inflated view.
     */
    public static void controlViewsFrament(View root, int state) {
        View view = root.findViewById(R.id.viewContainer),
                empty = root.findViewById(R.id.viewEmpty),
                offline = root.findViewById(R.id.viewNoInternet),
                error = root.findViewById(R.id.viewError),
                loading = root.findViewById(R.id.viewLoading);

        view.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        offline.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        switch (state) {
            case Status.Views.view:
                view.setVisibility(View.VISIBLE);
                break;
            case Status.Views.empty:
                empty.setVisibility(View.VISIBLE);
                break;
            case Status.Views.offline:
                offline.setVisibility(View.VISIBLE);
                break;
            case Status.Views.error:
                error.setVisibility(View.VISIBLE);
                break;
            case Status.Views.loading:
                loading.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the server's error text as an error toast. Reading string() consumes the body, so it
     * can only be read once.
     */
    public static void handleServerError(Context context, ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            String error = jsonObject.optString("error");
            // optString returns "" for a missing key and "null" for a JSON null. In both cases the
            // text comes from "message" instead. For example, {"error":null,"message":"Bad"} shows
            // "Bad".
            if (error == null || error.isEmpty() || error.equalsIgnoreCase("null")) {
                // getString throws when "message" is missing too. The catch below takes it, along
                // with malformed JSON, and then no toast appears.
                error = jsonObject.getString("message");
            }
            Toasty.error(context, error, Toast.LENGTH_SHORT, true).show();
        } catch (Exception ex) {
        }
    }

    /**
     * Reverse-geocodes with an Arabic locale and returns the first address line. It returns " "
     * (one space) when there is no result (null or an empty list) or an IOException occurs.
     * getFromLocation blocks until the lookup finishes.
     */
    public static String getAddress( Context context,double LATITUDE, double LONGITUDE) {
//Set Address
        Geocoder geocoder = new Geocoder(context, new Locale("ar"));
        String finalAddrss = " ";
        try {
            // Asks for at most one result; only the first entry's address line is used.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if(addresses != null && addresses.size() > 0 ) {
                String city = addresses.get(0).getLocality();
                String country = addresses.get(0).getCountryName();
                finalAddrss = city + " , " + country;
                finalAddrss = addresses.get( 0 ).getAddressLine( 0 ) ;
            }
        } catch (IOException e) {
        }
        return finalAddrss;
    }

    /**
     * Works like getAddress, and also shows the loading text and then the result in textView when
     * one is given. A null textView just skips both UI updates. The returned string is the same
     * one that was shown.
     */
    public static String getAddressForView( Context context,double LATITUDE, double LONGITUDE,TextView textView) {
        if(textView != null)
        textView.setText(R.string.mLoading);
//Set Address
        Geocoder geocoder = new Geocoder(context, new Locale("ar"));
        String finalAddrss = " ";
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if(addresses != null && addresses.size() > 0 ) {
                String city = addresses.get(0).getLocality();
                String country = addresses.get(0).getCountryName();
                finalAddrss = city + " , " + country;
                finalAddrss = addresses.get( 0 ).getAddressLine( 0 ) ;
            }
        } catch (IOException e) {
        }
        if(textView != null)
            textView.setText(finalAddrss);


        return finalAddrss;
    }

    /**
     * Needs a Toolbar with ID myToolbar in the activity layout. It becomes the action bar with an
     * up arrow, and a title resource of 0 gives an empty title. Tapping the up arrow behaves like
     * the back key.
     */
    public static void setToolBar(AppCompatActivity appCompatActivity, int title) {
        Toolbar toolbar = appCompatActivity.findViewById(R.id.myToolbar);
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(title!=0)
            appCompatActivity.getSupportActionBar().setTitle(title);
        else appCompatActivity.getSupportActionBar().setTitle("");

        toolbar.setNavigationOnClickListener( view -> {
            appCompatActivity.onBackPressed();
        });

    }
    /**
     * The String overload follows the same steps. An empty title is set as "" as well.
     */
    public static void setToolBar(AppCompatActivity appCompatActivity, String title) {
        Toolbar toolbar = appCompatActivity.findViewById(R.id.myToolbar);
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!title.isEmpty())
            appCompatActivity.getSupportActionBar().setTitle(title);
        else appCompatActivity.getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener( view -> {
            appCompatActivity.onBackPressed();
        });
    }
    /**
     * Sets the JVM default locale and updates the activity's resources to the new locale and its
     * layout direction; for example, "ar" gives right-to-left layout. Views inflated earlier keep
     * their old text; only later resource lookups use the new configuration.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }
}
