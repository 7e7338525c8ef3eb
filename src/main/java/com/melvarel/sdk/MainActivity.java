package com.melvarel.sdk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's message screens: it reads the message from the "Notification" extra, shows its
 * title and offers its buttons in the options menu.
 */
public class MainActivity extends AppCompatActivity {

    InternalInAppMessage inAppMessage;

    /**
     * Stands for onCreate: subclasses call it from their onCreate instead of super.onCreate.
     */
    void initContentView(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        inAppMessage = (InternalInAppMessage) getIntent().getSerializableExtra("Notification");
        if (inAppMessage != null) {
            setTitle(inAppMessage.messageTitle);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    boolean onCreateOptionsMenu(Menu menu, int menuId) {
        getMenuInflater().inflate(menuId, menu);
        if (inAppMessage != null && inAppMessage.buttons != null) {
            for (SMNotificationButton button : inAppMessage.buttons) {
                menu.add(Menu.NONE, button.id.hashCode(), Menu.NONE, button.label);
            }
        }
        return true;
    }

    /**
     * Runs the message's button whose menu item was chosen.
     */
    void processMenuItem(int itemId) {
        if (inAppMessage != null && inAppMessage.buttons != null) {
            for (SMNotificationButton button : inAppMessage.buttons) {
                if (button.id.hashCode() == itemId) {
                    new ButtonFactory(this).onButtonClick(button, inAppMessage);
                    return;
                }
            }
        }
    }

    boolean handleOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
