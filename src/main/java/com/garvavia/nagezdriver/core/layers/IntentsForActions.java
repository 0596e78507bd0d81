/*
 * Starts outside apps from an Activity: the dialer, a map view of a coordinate, or a WhatsApp chat
 * with a number given the 966 prefix. The WhatsApp path reports failure with a toast and a log
 * entry.
 */
package com.garvavia.nagezdriver.core.layers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvavia.nagezdriver.R;

public class IntentsForActions {
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public static void callNumber(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        activity.startActivity(intent);
    }

    public static void openMap(Activity activity,String lat,String lon) {
        // lat and lon are inserted as given, followed by a label in parentheses after the
        // coordinate.
        String strUri = "http://maps.google.com/maps?q=loc:" + lat + "," + lon + " (" + "Nagez" + ")";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
        activity.startActivity(intent);
    }

    public static void whatsApp(Activity activity,String phone) {
        // Spaces and the plus go before the country code check, so "+966..." keeps one code.
        String number = ("" + phone).replace(" ", "").replace("+", "");
        if(!number.startsWith("966"))
            number = "966"+number;
        AppLogger.log("whats",number);
        try {
            // If WhatsApp is not installed, the catch block is reached
            number = number.replace(" ", "").replace("+", "");

            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // The jid is the digits followed by "@s.whatsapp.net".
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net");//phone number without "+" prefix

            activity.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            Log.e("TAG", "ERROR_OPEN_MESSANGER" + e.toString());
        }
    }

}
