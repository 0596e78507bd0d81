/*
 * Each incoming message is read from its data map, with the notification payload's body and title
 * as fallbacks. Then a pop-up event goes to the open screen, the unread counter is raised, a dot
 * event follows, and a system notification is posted on a high-importance channel. Each
 * notification has its own id and PendingIntent, so earlier notifications stay and keep their own
 * extras.
 */
package com.garvavia.nagezdriver.core.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Events.EventNotificationDots;
import com.garvavia.nagezdriver.core.Events.EventPopUp;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Push messages: keeps the token that login and registration send as device_id, and turns each
 * message (data "type", "target_id", "message") into a pop-up for the open screen, an unread
 * dot and a notification that opens SplashActivity, which routes by type and target id.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id for ordinary notifications, separate from the low-importance trip tracking
     * channel.
     */
    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onNewToken(@NonNull String token) {
        // Only stored here; the token reaches the server when login or registration sends it.
        new PrefManger(this).setFireBaseToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Any key missing from the data map comes back as null, and the event and the intent carry
        // that null as it is.
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        String targetId = data.get("target_id");
        String message = data.get("message");
        String title = data.get("title");
        // Data values win; the notification payload only fills a message or title the data left
        // empty.
        if (remoteMessage.getNotification() != null) {
            if (message == null)
                message = remoteMessage.getNotification().getBody();
            if (title == null)
                title = remoteMessage.getNotification().getTitle();
        }

        // Posted before the counter changes, so a screen that handles the pop-up still sees the
        // old count.
        EventBus.getDefault().post(new EventPopUp(type, targetId, message));
        PrefManger prefManger = new PrefManger(this);
        // A read-modify-write on the stored count, so three messages raise it by three.
        prefManger.setNotifiCount(prefManger.getNotifiCount() + 1);
        EventBus.getDefault().post(new EventNotificationDots());

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("target_id", targetId);
        // The tap starts SplashActivity in a new task after clearing the app's existing one, so
        // routing always starts from the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The current time in milliseconds, truncated to int, serves as both the request code and
        // the notification id. Messages a millisecond apart therefore get different PendingIntents
        // and do not replace each other's type and target_id, while FLAG_UPDATE_CURRENT only
        // matters when two ids collide.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating an existing channel again
        // leaves its importance unchanged, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification), NotificationManager.IMPORTANCE_HIGH));
        }
        // BigTextStyle lets a long message expand beyond one line; the title falls back to the app
        // name when neither data nor payload gave one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alert)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
