/*
 * Activity that shows the current message's body in a web view, choosing how by the message type:
 * Html as inline markup, Image through SMWebView.loadImage, and any other type as an address to
 * load.
 */
package com.melvarel.sdk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import pl.normerix.app.R;

/**
 * Shows a message of type Url, Html, Image or Passbook in a web view.
 */
public class SMViewActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initContentView(savedInstanceState, R.layout.fragment_sm_inappcontent_web_view);
        SMWebView webView = findViewById(R.id.sm_inappcontent_web_view);
        // Without a message the layout stays in place but nothing is loaded into it.
        if (inAppMessage == null) {
            return;
        }
        switch (inAppMessage.messageType) {
            case Html:
                webView.loadDataWithBaseURL(null, inAppMessage.body, "text/html", "UTF-8", null);
                break;
            case Image:
                webView.loadImage(inAppMessage.body);
                break;
            // Url and any other type treat the body as an address; JavaScript is turned on only in
            // this branch.
            default:
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(inAppMessage.body);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return onCreateOptionsMenu(menu, R.menu.menu_sell_base);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        processMenuItem(item.getItemId());
        return handleOptionsItemSelected(item);
    }
}
