package com.melvarel.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the In-App contents; an image is shown scaled to its width.
 */
public class SMWebView extends WebView {

    public SMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void loadImage(String url) {
        String html = "<html><body style=\"margin:0\"><img src=\"" + url + "\" style=\"width:100%\"/></body></html>";
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
