/*
 * Shows Url-type in-app content by loading the first content item's URL into a web view with
 * JavaScript enabled, then marking that item as displayed. newInstance sets the fragment up for
 * one Url item of a category. createView inflates the layout, configures the web view and loads
 * the page. bindView later reloads the same item's URL into a given view.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Displays an {@link SMContentType#Url} content.
 */
public class SMInAppContentUrlFragment extends SMInAppContentFragment {
    /**
     * Returns null when category is null or setup throws, so callers must check the result before
     * using the fragment.
     */
    public static SMInAppContentUrlFragment newInstance(String category) {
        SMInAppContentUrlFragment fragment = null;

        try {
            if (category == null) {
                SMLog.d("SM_SDK", "Argument 'category' cannot be null");
                return fragment;
            }

            fragment = new SMInAppContentUrlFragment();
            // The last argument limits the fragment to one content item, which is why both view
            // methods read only index 0.
            setupFragment(fragment, SMContentType.Url, category, 1);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while initializing the fragment", e);
        }

        return fragment;
    }

    @Override
    void bindView(View view) {
        SMWebView wvUrl = (SMWebView) view.findViewById(R.id.sm_inappcontent_web_view);
        if (hasContent()) {
            SMInAppContent smInAppContent = contents.get(0);
            // Only the URL is reloaded here; the chrome client and the JavaScript setting are
            // applied only in createView.
            wvUrl.loadUrl(smInAppContent.url.toString());
            markDisplayed(smInAppContent);
        }
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_sm_inappcontent_web_view, container, false);
        if (hasContent()) {
            SMInAppContent smInAppContent = contents.get(0);
            SMWebView wvUrl = (SMWebView) rootView.findViewById(R.id.sm_inappcontent_web_view);

            WebChromeClient wcc = createWebChromeClient();
            wvUrl.setWebChromeClient(wcc);
            wvUrl.getSettings().setJavaScriptEnabled(true);
            wvUrl.loadUrl(smInAppContent.url.toString());
            markDisplayed(smInAppContent);
        }
        return rootView;
    }

    /**
     * Overridable factory for the chrome client that createView installs on the web view.
     */
    WebChromeClient createWebChromeClient() {
        return new WebChromeClient();
    }
}
