/*
 * Wraps an Android Context to read device facts (API level, locale, ANDROID_ID, connectivity) and
 * to hand actions to other apps: dialer, browser, email, SMS, wallet passes, app launch and the
 * store page. Most launchers build an intent through createIntent and start it only when
 * canResolveIntent finds a matching activity; otherwise they do nothing. Two methods fall back
 * instead: openApp goes to openPlayStore, which falls back to openUrl, and openWalletPass falls
 * back to openUrl. The ConnectivityManager is looked up lazily and kept in a field.
 */
package com.melvarel.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

class DeviceManager {
    private final Context context;
    private ConnectivityManager connectivityManager;

    /**
     * Every service lookup and startActivity call in this class goes through this context.
     */
    public DeviceManager(Context context) {
        this.context = context;
    }

    /**
     * Static so it can be read without an instance; getLocale branches on it, while
     * isNetworkAvailable reads Build directly.
     */
    static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Reached only from getLocale on API N and above; it takes the first entry of the user's
     * locale preference list, for example "fr_FR".
     */
    @TargetApi(Build.VERSION_CODES.N)
    private String getLocaleForNougatAndOver() {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    void dialPhone(String phoneNumber) {
        Intent intent = createIntent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (canResolveIntent(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * The system service is fetched on the first call and the same instance is returned
     * afterwards.
     */
    ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        return connectivityManager;
    }

    /**
     * Returns a fresh empty intent; callers set the action, data and flags themselves.
     */
    Intent createIntent() {
        return new Intent();
    }

    /**
     * Below N the single configuration locale is read; from N the first locale of the preference
     * list is used.
     */
    String getLocale() {
        return getSdkVersion() < Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().locale.toString() :
                getLocaleForNougatAndOver();
    }

    /**
     * On M and above, the INTERNET capability of the active network is checked; with no active
     * network the capabilities are null and the result is false. Below M it falls back to
     * NetworkInfo.isConnected.
     */
    boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = getConnectivityManager();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that an implicit startActivity could pick.
     * Checking this first keeps startActivity from failing when no app handles the intent.
     */
    boolean canResolveIntent(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> appsSupportingIntent = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return appsSupportingIntent.size() > 0;
    }

    public String getGuid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The launch intent is null when the package has no launchable activity here, and the user is
     * then sent to its store page.
     */
    void openApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            openPlayStore(packageName);
        }
    }

    void openUrl(String url) {
        Intent appliclationIntent = createIntent();
        appliclationIntent.setAction(Intent.ACTION_VIEW);
        appliclationIntent.setData(Uri.parse(url));
        if (canResolveIntent(appliclationIntent)) {
            context.startActivity(appliclationIntent);
        }
    }

    /**
     * EXTRA_EMAIL takes an array of addresses; only one recipient is filled in, with no subject or
     * body.
     */
    void sendEmail(String to) {
        Intent emailIntent = createIntent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canResolveIntent(emailIntent)) {
            context.startActivity(emailIntent);
        }
    }

    /**
     * The view intent carries an explicit MIME type. If no app claims that type, the same URL is
     * opened as a plain view intent, which does nothing if that cannot be resolved either.
     */
    void openWalletPass(String url) {
        Intent applicationIntent = createIntent();
        applicationIntent.setAction(Intent.ACTION_VIEW);
        applicationIntent.setDataAndType(Uri.parse(url), "application/vnd-com.apple.pkpass");

        if (canResolveIntent(applicationIntent)) {
            context.startActivity(applicationIntent);
        } else {
            openUrl(url);
        }
    }

    void sendSms(String number) {
        Intent smsIntent = createIntent();
        smsIntent.setAction(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("sms:" + number));
        if (canResolveIntent(smsIntent)) {
            context.startActivity(smsIntent);
        }
    }

    /**
     * Unlike the other launchers, this one does not check resolvability first. It relies on the
     * thrown exception when no store app handles the market URI, then opens the web store page
     * through openUrl.
     */
    void openPlayStore(String packageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(marketIntent);
        } catch (Exception e) {
            openUrl("http://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
