/*
 * Base Activity that shows SDK messages while it is visible. On creation it checks the launching
 * Intent for a message and records its own class as the notification target. Between onStart and
 * onStop it keeps a foreground push receiver registered, and it registers the device on each
 * start. New Intents are checked as they arrive.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity to subclass to display the messages received when the app is in foreground.
 */
public class SMBaseActivity extends AppCompatActivity {
    private SMForegroundGcmBroadcastReceiver foregroundGcmBroadcastReceiver;
    private WebServiceManager webServiceManager;

    void checkNotificationOnCreate() {
        getSMManager().checkAndDisplayMessage(getIntent(), this);
        // getClass() returns the runtime subclass, so notifications target whichever Activity
        // extends this one.
        SMManager.NOTIFICATION_ACTIVITY = getClass();
    }

    void registerForegroundReceiver() {
        SMForegroundGcmBroadcastReceiver foregroundReceiver = getForegroundGcmBroadcastReceiver();
        registerReceiver(foregroundReceiver, foregroundReceiver.getIntentFilter());
        getSMManager().registerDevice(this);
        // The launching Intent is checked here as well as in onCreate, so on first creation it
        // reaches checkAndDisplayMessage twice.
        getSMManager().checkAndDisplayMessage(getIntent(), this);
        SMManager.NOTIFICATION_ACTIVITY = getClass();
    }

    void unregisterForegroundReceiver() {
        unregisterReceiver(getForegroundGcmBroadcastReceiver());
    }

    /**
     * Created once and kept, so onStop unregisters the very instance that onStart registered;
     * unregisterReceiver throws for a receiver that is not registered.
     */
    SMForegroundGcmBroadcastReceiver getForegroundGcmBroadcastReceiver() {
        if (foregroundGcmBroadcastReceiver == null) {
            foregroundGcmBroadcastReceiver = new SMForegroundGcmBroadcastReceiver(this);
        }
        return foregroundGcmBroadcastReceiver;
    }

    SMManager getSMManager() {
        return SMManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_base);
        checkNotificationOnCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu
        this.getMenuInflater().inflate(R.menu.menu_sell_base, menu);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getSMManager().checkAndDisplayMessage(intent, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerForegroundReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterForegroundReceiver();
    }
}
