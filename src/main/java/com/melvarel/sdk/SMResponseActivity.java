/*
 * Screen showing a message's body above a text field and an OK button; on OK it sends the typed
 * text as a media event for the button whose id came in the intent, then closes.
 */
package com.melvarel.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Answer to a push button that asks for a reply: the user types a text, which is sent as a media
 * event of that button.
 */
public class SMResponseActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final InternalInAppMessage message = (InternalInAppMessage) getIntent().getSerializableExtra("Notification");
        final String buttonId = getIntent().getStringExtra("NotificationButtonID");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView body = new TextView(this);
        body.setText(message.body);
        final EditText answer = new EditText(this);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upload data is passed, so the answer travels only as the media text.
                SMEventMedia event = new SMEventMedia(buttonId, message.messageId, message.logicalType, null, answer.getText().toString());
                // Set before sending because there is no file to upload; the event carries only
                // the typed text.
                event.uploaded = true;
                new WebServiceManager(SMResponseActivity.this).sendEvent(event);
                // The activity closes right after handing the event to sendEvent.
                finish();
            }
        });
        layout.addView(body);
        layout.addView(answer);
        layout.addView(send);
        setContentView(layout);
    }
}
