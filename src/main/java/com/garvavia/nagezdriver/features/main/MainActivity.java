/*
 * Hosts the driver's main screen. A bubble navigation bar drives a NavController over the nav_home
 * graph, with the first tab and a subTargetTab argument taken from the launching intent. On
 * creation the screen joins a language-specific FireBase topic and observes location, picking
 * LocationLiveData or HuaweiLocationLiveData by HelperClass.isGooglePhone. Each non-null location
 * is resolved to place ids through Repository.getPlacesIdFromLatLng and then posted by
 * updateDriverLocation. While the screen is started, EventBus events show the notification badge
 * or open a pop-up dialog whose OK starts the matching screen.
 */
package com.garvavia.nagezdriver.features.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Events.EventNotificationDots;
import com.garvavia.nagezdriver.core.Events.EventPopUp;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.AppDialogs;
import com.garvavia.nagezdriver.core.hauweiCore.HelperClass;
import com.garvavia.nagezdriver.core.hauweiCore.HuaweiLocationLiveData;
import com.garvavia.nagezdriver.core.layers.LocationLiveData;
import com.garvavia.nagezdriver.core.models.googlePlaces.PlaceResponseModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.notification.NotificationActivity;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MainActivity extends BaseActivity {



    /**
     * Its position changes drive navController through the listener set in initBottomBar.
     */
    @BindView(R.id.top_navigation_constraint)
    BubbleNavigationLinearView navigation;
    /**
     * Badge dot for unread notifications; its visibility follows the stored count on resume and
     * turns visible on each EventNotificationDots.
     */
    @BindView(R.id.viewBudget)
    View viewBudget;
    NavController navController;
    /**
     * Index of the bottom tab to open, read from the "targetTab" extra; -1 means none was given,
     * and the main fragment opens.
     */
    private int targetTab;
    /**
     * Read from the "subTargetTab" extra and passed to the nav graph as a start argument; it is -1
     * when absent.
     */
    private int subTargetTab = -1;

    @Override
    protected int layoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be read before initBottomBar, which uses them to pick the tab and build
        // the graph arguments.
        targetTab = getIntent().getIntExtra("targetTab", -1);
        subTargetTab = getIntent().getIntExtra("subTargetTab", -1);
        Toolbar toolbar = findViewById(R.id.myToolbar);
        setSupportActionBar(toolbar);
        initBottomBar();
        // The topic name ends with the saved language setting, so a setting of "ar" gives
        // nagez_provider_ar.
        FirebaseMessaging.getInstance().subscribeToTopic("nagez_provider_" + getPrefManger().getSettingLanguage());
        updateProviderLocation();
    }

    private void updateProviderLocation(){
        // Both branches run the same place lookup and upload; they differ only in the location
        // source.
        if (HelperClass.isGooglePhone(this)){
            // Observed with this activity as the lifecycle owner, so updates arrive only while it
            // is active and stop when it is destroyed.
            LocationLiveData locationLiveData = new LocationLiveData(this, false);
            locationLiveData.observe(this, new Observer<Location>() {
                @Override
                public void onChanged(Location location) {
                    // Null locations are ignored, and each non-null one starts a new place lookup
                    // followed by an upload.
                    if (location != null){
                        Repository.getPlacesIdFromLatLng(location.getLatitude(),location.getLongitude()).enqueue(new ServerHandler.MyCallback<PlaceResponseModel>() {
                            @Override
                            public void success(Response<PlaceResponseModel> response) {
                                runOnUiThread(() -> {


                                    // Only the first two results are used. Result 0 gives
                                    // placeLevelOne and the formatted address, and result 1 gives
                                    // placeLevelTwo. With a single result, placeLevelTwo stays an
                                    // empty string, and with a null list nothing is sent.
                                    if (response.body().getResults() != null) {
                                        String placeLevelOne = "";
                                        String placeLevelTwo = "";
                                        String address = "";
                                        // The loop visits every result but acts only at indices 0
                                        // and 1, so with 3 results index 2 is ignored.
                                        for (int i = 0; i < response.body().getResults().size(); i++) {
                                            if (i == 0) {
                                                placeLevelOne = response.body().getResults().get(0).getPlaceId();
                                                address = response.body().getResults().get(0).getFormattedAddress();

                                            }
                                            if (i == 1) {
                                                placeLevelTwo = response.body().getResults().get(1).getPlaceId();

                                            }
                                        }
                                        updateDriverLocation(location.getLatitude(),location.getLongitude(),address,placeLevelOne,placeLevelTwo);

                                    }
                                });
                            }

                            // All failure branches are empty; the next location change starts a
                            // fresh lookup.
                            @Override
                            public void clientError(Response<?> response) {

                            }

                            @Override
                            public void networkError(IOException e) {

                            }

                            @Override
                            public void serverError(Response<?> response) {

                            }

                            @Override
                            public void unauthenticated(Response<?> response) {

                            }

                            @Override
                            public void unexpectedError(Throwable t) {

                            }
                        });
                        }
                }
            });

        }else{
            // Same flow as the branch above, with HuaweiLocationLiveData as the source.
            HuaweiLocationLiveData locationLiveData = new HuaweiLocationLiveData(this, false);
            locationLiveData.observe(this, new Observer<Location>() {
                @Override
                public void onChanged(Location location) {
                    if (location != null){
                        Repository.getPlacesIdFromLatLng(location.getLatitude(),location.getLongitude()).enqueue(new ServerHandler.MyCallback<PlaceResponseModel>() {
                            @Override
                            public void success(Response<PlaceResponseModel> response) {
                                runOnUiThread(() -> {


                                    if (response.body().getResults() != null) {
                                        String placeLevelOne = "";
                                        String placeLevelTwo = "";
                                        String address = "";
                                        for (int i = 0; i < response.body().getResults().size(); i++) {
                                            if (i == 0) {
                                                placeLevelOne = response.body().getResults().get(0).getPlaceId();
                                                address = response.body().getResults().get(0).getFormattedAddress();

                                            }
                                            if (i == 1) {
                                                placeLevelTwo = response.body().getResults().get(1).getPlaceId();

                                            }
                                        }
                                        updateDriverLocation(location.getLatitude(),location.getLongitude(),address,placeLevelOne,placeLevelTwo);

                                    }
                                });
                            }

                            @Override
                            public void clientError(Response<?> response) {

                            }

                            @Override
                            public void networkError(IOException e) {

                            }

                            @Override
                            public void serverError(Response<?> response) {

                            }

                            @Override
                            public void unauthenticated(Response<?> response) {

                            }

                            @Override
                            public void unexpectedError(Throwable t) {

                            }
                        });
                        }
                }
            });
        }
    }

    /**
     * Posts the coordinates, the address and both place ids to Repository.updateDriverLocation; no
     * branch reads the reply or the error.
     */
    final void updateDriverLocation(double lat,double lng,String adress,String levelOne,String levelTwo){
        HashMap<String, Object> data = new HashMap<>();
        data.put("lat",lat);
        data.put("lng",lng);
        data.put("address",adress);
        data.put("place_id_level_1",levelOne);
        data.put("place_id_level_2",levelTwo);
        Repository.updateDriverLocation(data).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {

            }

            @Override
            public void clientError(Response<?> response) {

            }

            @Override
            public void networkError(IOException e) {

            }

            @Override
            public void serverError(Response<?> response) {

            }

            @Override
            public void unauthenticated(Response<?> response) {

            }

            @Override
            public void unexpectedError(Throwable t) {

            }
        });
    }
    /**
     * Hides the badge and resets the stored count to 0 before opening NotificationActivity, so
     * onResume keeps the badge hidden on return.
     */
    @OnClick(R.id.viewNotification)
    void noti() {
        viewBudget.setVisibility(View.GONE);
        getPrefManger().setNotifiCount(0);
        goToNotification();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started
        // period, so events posted while the screen is stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int notifiCount = getPrefManger().getNotifiCount();
        Log.e("Count-->",notifiCount + "");
        // Rebuilds the badge from preferences each time the screen resumes, so changes made while
        // another screen was on top show up.
        if (notifiCount == 0){
            viewBudget.setVisibility(View.GONE);

        }else{
            viewBudget.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customEventReceived(EventNotificationDots eventNotificationDots) {
        // Shows the badge whatever the stored count is; the next onResume sets it again from the
        // count.
        viewBudget.setVisibility(View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPopUp(EventPopUp eventPopUp) {
        try {
            Log.e("TRACKDOU","1");
            Intent intent;
            // The event type is a numeric string, and a null or empty type is dropped. A parse
            // failure of the type or of targetId ends in the catch, and no dialog is shown.
            String type = eventPopUp.getType();
            if (type == null || type.isEmpty())
                return;

            int targetType = Integer.valueOf(type);
            // Types 5 and 8 open V2OrderDetailsActivity; 7, 9, 10 and 11 open
            // OrderDetailsActivity; 0 and 12 open WalletActivity; any other type shows nothing.
            // For example, type "9" with targetId "42" builds an OrderDetailsActivity intent with
            // id 42.
            switch (targetType) {

                case 5:
                    intent = new Intent(this, V2OrderDetailsActivity.class);
                    intent.putExtra("id", Integer.valueOf(eventPopUp.getTargetId()));
                    showFancyAlert(eventPopUp.getMessage(), intent, null);
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                    intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("id", Integer.valueOf(eventPopUp.getTargetId()));
                    showFancyAlert(eventPopUp.getMessage(), intent, null);
                    break;
                case 8://offer
                    intent = new Intent(this, V2OrderDetailsActivity.class);
                    intent.putExtra("id", Integer.valueOf(eventPopUp.getTargetId()));
                    // Only type 8 passes an extra option, the offer_another_one string, to the
                    // dialog.
                    showFancyAlert(eventPopUp.getMessage(), intent, getString(R.string.offer_another_one));
                    break;
                case 0:
                case 12: //launch wallet
                    intent = new Intent(this, WalletActivity.class);
                    showFancyAlert(eventPopUp.getMessage(), intent, null);
                    break;
            }
        }catch (Exception ex){}
    }

    /**
     * The prepared intent starts only from onOk, and onCancel does nothing. extraoption goes
     * straight to AppDialogs.notificationsPopUp and is null for every type except 8.
     */
    private void showFancyAlert(String message, Intent intent, String extraoption) {
        Log.e("TRACKDOU","2");
        AppDialogs.notificationsPopUp(this, message, extraoption, new AppDialogs.whenActionClicked() {
            @Override
            public void onOk() {
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initBottomBar() {

        // The graph is set with subTargetTab as its start argument before any tab navigation
        // happens below.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        Bundle arguments = new Bundle();
        arguments.putInt("subTargetTab", subTargetTab);
        navController.setGraph(R.navigation.nav_home, arguments);

        // Maps bar positions 0 to 3 onto mainFragment, ordersFragment, accountFragment and
        // moreFragment; other positions do nothing.
        navigation.setNavigationChangeListener((view, position) -> {

            switch (position) {
                case 0:
                    navController.navigate(R.id.mainFragment);
                    break;

                case 1:
                    navController.navigate(R.id.ordersFragment);
                    break;

                case 2:
                    navController.navigate(R.id.accountFragment);
                    break;

                case 3:
                    navController.navigate(R.id.moreFragment);
                    break;

            }

        });

        // With a target tab, the bar item is set, and this switch navigates only for 1 (orders)
        // and 2 (account). Without one (-1), the main fragment is opened explicitly.
        if (targetTab != -1) {
            navigation.setCurrentActiveItem(targetTab);
            switch (targetTab) {

                case 1:
                    navController.navigate(R.id.ordersFragment);
                    break;

                case 2:
                    navController.navigate(R.id.accountFragment);
                    break;

            }
        } else {
            navController.navigate(R.id.mainFragment);
        }


    }

    void goToNotification() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

}
