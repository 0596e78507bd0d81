package com.garvavia.nagezdriver.core.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.hauweiCore.HelperClass;
import com.garvavia.nagezdriver.core.hauweiCore.HuaweiLocationLiveData;
import com.garvavia.nagezdriver.core.layers.LocationLiveData;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Trip tracking: runs from the start of a trip until its delivery and, meanwhile, sends the
 * driver's location with the trip's order id (PrefManger's current trip id) to the server.
 * It runs in the foreground so the tracking goes on while the app is in the background.
 */
public class DriverService extends Service {

    private static final String CHANNEL_ID = "trip_tracking";
    private static final int NOTIFICATION_ID = 8615;
    /**
     * The location sources report about once a second; the server gets one position per interval.
     */
    private static final long SEND_INTERVAL_MS = 10000;

    private LiveData<Location> locationLiveData;
    private long lastSent;
    private final Observer<Location> observer = location -> {
        if (location == null || System.currentTimeMillis() - lastSent < SEND_INTERVAL_MS)
            return;
        lastSent = System.currentTimeMillis();
        sendLocation(location);
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startInForeground();
        locationLiveData = HelperClass.isGooglePhone(this)
                ? new LocationLiveData(this, true)
                : new HuaweiLocationLiveData(this, true);
        locationLiveData.observeForever(observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        locationLiveData.removeObserver(observer);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.trip_tracking), NotificationManager.IMPORTANCE_LOW));
        }
        try {
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                    .setContentTitle(getString(R.string.trip_tracking))
                    .setContentText(getString(R.string.trip_tracking_text))
                    .setOngoing(true)
                    .build());
        } catch (RuntimeException e) {
            // Without the location permission the system refuses a location foreground service;
            // the tracking then runs as long as the app is in sight.
            Log.e("DriverService", "==> " + e.getMessage());
        }
    }

    private void sendLocation(Location location) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("lat", location.getLatitude());
        data.put("lng", location.getLongitude());
        data.put("order_id", new PrefManger(this).getCurrentTipId());
        Repository.updateDriverLocation(data).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
            }

            @Override
            public void unauthenticated(Response<?> response) {
            }

            @Override
            public void clientError(Response<?> response) {
            }

            @Override
            public void serverError(Response<?> response) {
            }

            @Override
            public void networkError(IOException e) {
            }

            @Override
            public void unexpectedError(Throwable t) {
            }
        });
    }
}
