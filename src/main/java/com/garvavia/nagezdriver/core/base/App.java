/*
 * Application subclass that, when the process starts, stores itself and one PrefManger in static
 * fields so any code can reach them without a Context, then starts the Facebook SDK and its
 * app-event logging.
 */
package com.garvavia.nagezdriver.core.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class App extends MultiDexApplication {

    private static Context mContext;

    private static PrefManger prefManger;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static getters return null until this onCreate has run.
        mContext = this;
        prefManger = new PrefManger(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }


    public static Context getContext() {
        return mContext;
    }


    public static PrefManger getPrefManger() {
        return prefManger;
    }
}
