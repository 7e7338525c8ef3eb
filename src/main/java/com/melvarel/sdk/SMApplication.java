package com.melvarel.sdk;

import android.app.Application;

/*
Class to create an object inheriting from Application to notify when the app goes to the background
 */
public class SMApplication extends Application {

    ApplicationStateHandler createActivityStateHandler() {
        return new ApplicationStateHandler();
    }

    SMManager getSMManager() {
        return SMManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // register for Activity lifecycle events
        registerActivityLifecycleCallbacks(createActivityStateHandler());
        getSMManager().setApplication(this);
    }
}
