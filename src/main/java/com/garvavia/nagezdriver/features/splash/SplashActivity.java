/*
 * Shows the splash screen, asks the server whether this app version is still accepted, and then
 * sends the user to the next screen. A status of "0" opens a forced-update dialog. Any other
 * reply, or any failed call, goes to detectFromWhere. Launch extras "type" and "target_id" can
 * open a specific screen directly. Otherwise toWhere stores the next screen in the shared intent
 * field, and launching starts it after a location permission check and a 3-second delay. Because
 * of that shared field, toWhere must always run before launching.
 */
package com.garvavia.nagezdriver.features.splash;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.AppDialogs;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.landing.LandingActivity;
import com.garvavia.nagezdriver.features.language.LanguageActivity;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;

import java.io.IOException;

import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * The screen picked by toWhere and started later by launching or by the permission result. It
     * stays null until toWhere has run.
     */
    Intent intent;

    @Override
    protected int layoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.hidebars(this);

        checkVersion();
        Log.e("AUth","--= "+getPrefManger().getAuthorization());

    }

    private void checkVersion() {

        // Only a successful reply with status "0" stops the launch. Every error callback below
        // still routes onward, so a network or server failure never blocks the user.
        Repository.checkVersion()
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        // Uses runOnUiThread so the dialog and the navigation run on the main
                        // thread, whatever thread delivers the callback.
                        runOnUiThread(()->{
                            // The status is compared ignoring case, and only "0" forces an update.
                            // Any other status, for example "1", takes the normal route.
                            if ("0".equalsIgnoreCase(response.body().getStatus())) {
                                showForceUpdateDialog();
                            } else {
                                detectFromWhere();

                            }

                        });

                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(()->{
                            detectFromWhere();
                        });

                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(()->{
                            detectFromWhere();
                        });

                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(()->{
                            detectFromWhere();
                        });

                    }

                    @Override
                    public void networkError(IOException e) {
                        runOnUiThread(()->{
                            detectFromWhere();
                        });

                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(()->{
                            detectFromWhere();
                        });

                    }
                });

    }


    /**
     * OK opens the store page for this app's own package name. Cancel does nothing here, so no
     * navigation follows it.
     */
    private void showForceUpdateDialog() {
        AppDialogs.forcingUpdate(this, new AppDialogs.whenActionClicked() {
            @Override
            public void onOk() {
                final String appPackageName = getPackageName();
                try {
                    // The market: scheme needs an app that can handle it. Without one,
                    // ActivityNotFoundException is thrown and the web page is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Extras with a non-empty "type" pick a screen directly, with "target_id" as its id. Missing
     * extras or an empty type take the toWhere and launching path.
     */
    private void detectFromWhere() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String type = bundle.getString("type");

            String targetStr = bundle.getString("target_id");

            // target stays 0 when target_id is absent or empty. For example, "42" gives 42, while
            // a non-numeric value throws NumberFormatException.
            int target = 0;
            if (targetStr != null && !targetStr.isEmpty()) {
                target = Integer.valueOf(targetStr);
            }
            if (type != null && !type.isEmpty()) {

                Log.e("TypeAndTarget", "-->" + type + " target--<" + target);
                // A non-numeric type throws here. A numeric type with no matching case takes the
                // normal launch chain, as type 6 does.
                switch (Integer.valueOf(type)) {
                    // Type 0 behaves like a normal launch, including the permission check and the
                    // delay.
                    case 0:
                        toWhere();
                        launching();
                        break;

                        // The direct cases start at once, with no 3-second delay and no location
                        // permission request. NEW_TASK with CLEAR_TASK removes the splash screen
                        // from the back stack.
                        case 5:
                            Intent type5Intent = new Intent(this, V2OrderDetailsActivity.class);
                            type5Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            type5Intent.putExtra("id",target);
                            startActivity(type5Intent);

                            break;
                        // The wallet also gets the target under the "id" key.
                        case 12:
                            Intent type12Intent = new Intent(this, WalletActivity.class);
                            type12Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            type12Intent.putExtra("id",target);
                            startActivity(type12Intent);

                            break;
                    // The chat reads the target under "orderId" rather than "id", and also gets
                    // shouldBackToHome set to true.
                    case 101:
                        Intent type101Intent = new Intent(this, OrderChatActivity.class);
                        type101Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        type101Intent.putExtra("orderId", target);
                        type101Intent.putExtra("shouldBackToHome", true);
                        startActivity(type101Intent);


                        break;
                    // Types 7, 9, 10 and 11 send identical intents to OrderDetailsActivity. Types
                    // 5 and 8 use V2OrderDetailsActivity.
                    case 7:
                        Intent type7Intent = new Intent(this, OrderDetailsActivity.class);
                        type7Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        type7Intent.putExtra("id",target);
                        startActivity(type7Intent);

                        break;
                        case 8:
                            Intent type8Intent = new Intent(this, V2OrderDetailsActivity.class);
                            type8Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            type8Intent.putExtra("id",target);
                            startActivity(type8Intent);
                            break;
                    case 9:
                        Intent type9Intent = new Intent(this, OrderDetailsActivity.class);
                        type9Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        type9Intent.putExtra("id",target);
                        startActivity(type9Intent);

                        break;
                    case 10:
                        Intent type10Intent = new Intent(this, OrderDetailsActivity.class);
                        type10Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        type10Intent.putExtra("id",target);
                        startActivity(type10Intent);

                        break;
                    case 11:
                        Intent type11Intent = new Intent(this, OrderDetailsActivity.class);
                        type11Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        type11Intent.putExtra("id",target);
                        startActivity(type11Intent);

                        break;
                    // default is placed with case 6, so any unmatched numeric type runs the normal
                    // launch chain.
                    default:
                    case 6:
                        toWhere();
                        launching();
                        break;

                }


            } else {
                toWhere();
                launching();
            }
        } else {
            toWhere();
            launching();
        }
    }

    /**
     * Picks the first unfinished step, checked in order: language choice, then intro, then login,
     * and otherwise the main screen. For example, a user with a language chosen and the intro seen
     * but not logged in gets LoginActivity.
     */
    private void toWhere() {

        if (!getPrefManger().getHasSelectLanguage()) {
            intent = new Intent(SplashActivity.this, LanguageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            if (!getPrefManger().getHasSeenIntro()) {
                intent = new Intent(SplashActivity.this, LandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {

                if (!getPrefManger().getHasLogged()) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }
        }
    }

    /**
     * Called again after a granted permission result; a denied one goes on without it.
     */
    private void launching() {
        // Without fine location, the start waits for onRequestPermissionsResult instead of being
        // scheduled here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            String[] permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}

                    : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

            ActivityCompat.requestPermissions(this
                    , permission, 0);

        } else {

            // The no-argument Handler uses the current thread's looper, which is the main one
            // here. The screen chosen by toWhere opens after 3000 ms.
            new Handler().postDelayed(() -> startActivity(intent), 3000);


        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty results
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Running launching again now finds the permission held, so it schedules the delayed
            // start.
            launching();
        } else {
            // Shown on denial; the next screen then opens without the permission, since asking
            // again after "don't ask again" is refused at once and would loop.
            Toast.makeText(this, "يجب الموافقة على التصريح ", Toast.LENGTH_SHORT).show();
            // Same 3000 ms delay and same intent as the granted path.
            new Handler().postDelayed(() -> startActivity(intent), 3000);
        }
    }

}
