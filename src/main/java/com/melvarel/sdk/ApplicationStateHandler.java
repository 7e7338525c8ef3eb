/*
 * Tracks which activity is in front and whether any activity is started, and runs start-up work
 * from the activity lifecycle callbacks. The static activityCount goes up in onActivityStarted and
 * down in onActivityStopped, so zero means background. On create and resume it asks Google Play
 * Services to make itself available. On start it shows any pending Play Services error dialog and
 * tells the in-app content and message managers when the app comes to the foreground. It also
 * initialises Plot geolocation once when that is configured. The managers it uses are created on
 * first request and then reused.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.plotprojects.retail.android.Plot;

class ApplicationStateHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every handler instance; it counts activities that are started and
     * not yet stopped.
     */
    static int activityCount = 0;

    /**
     * Holds the last started activity. It is cleared only when the activity that stops is still
     * this one, so a late stop of an older activity does not clear a newer one.
     */
    static Activity currentActivity = null;

    private InAppContentManager inAppContentManager = null;

    private InAppMessageManager inAppMessageManager = null;

    private StorageManager storageManager = null;

    private WebServiceManager webServiceManager = null;

    /**
     * Get the current activity
     * @return An activity
     */
    static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Check if the application is in the background
     * @return true when no activity is started
     */
    static boolean isInBackground() {
        return activityCount==0;
    }

    /**
     * Check if the play services are available
     * @param activity an activity
     */
    void checkPlayServices(final Activity activity) {
        // When SMManager.MAIN_ACTIVITY is null every activity qualifies; otherwise only instances
        // of that class do. The task listeners only log a cancelled or failed resolution.
        if (SMManager.MAIN_ACTIVITY == null || SMManager.MAIN_ACTIVITY.isInstance(activity)) {
            Task<Void> t = getApiAvailability().makeGooglePlayServicesAvailable(activity);
            t.addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    SMLog.d("SM_SDK", "Google Play Services problem resolution dialog was cancelled");
                }
            });
            t.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    SMLog.d("SM_SDK", "Google Play Services problem resolution failed");
                }
            });
        }
    }

    /**
     * Get the Google API availability helper
     * @return API availability helper
     */
    GoogleApiAvailability getApiAvailability(){
        return GoogleApiAvailability.getInstance();
    }

    /**
     * Get the in-app content manager
     * @return in-app content manager
     */
    InAppContentManager getInAppContentManager() {
        // Created on the first call and reused by every later call.
        if (inAppContentManager == null)
            inAppContentManager = new InAppContentManager();
        return inAppContentManager;
    }

    /**
     * Get the in-app message manager
     * @return in-app message manager
     */
    InAppMessageManager getInAppMessageManager() {
        if (inAppMessageManager == null)
            inAppMessageManager = new InAppMessageManager();
        return inAppMessageManager;
    }

    /**
     * Get the storage manager
     * @param context a context
     * @return STORAGE manager
     */
    StorageManager getStorageManager(Context context) {
        if (storageManager == null)
            storageManager = new StorageManager(context.getApplicationContext());
        return storageManager;
    }

    /**
     * Get the web service manager
     * @param context a context
     * @return web service manager
     */
    WebServiceManager getWebServiceManager(Context context) {
        if (webServiceManager == null)
            webServiceManager = new WebServiceManager(context.getApplicationContext());
        return webServiceManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // The check runs on both create and resume, so returning to a qualifying activity checks
        // again.
        checkPlayServices(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        checkPlayServices(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // A non-zero SMManager.playServicesErrorCode is a pending error. It is shown once, with
        // request code 0, and reset to 0. On a non-qualifying activity it stays pending until a
        // qualifying one starts.
        if (SMManager.playServicesErrorCode!=0 && (SMManager.MAIN_ACTIVITY == null || SMManager.MAIN_ACTIVITY.isInstance(activity))) {
            GoogleApiAvailability apiAvailability = getApiAvailability();
            Dialog dialog = apiAvailability.getErrorDialog(activity, SMManager.playServicesErrorCode, 0);
            dialog.show();
            SMManager.playServicesErrorCode = 0;
        }
        // Checked before the increment at the end of this method, so it is true only on the move
        // from zero started activities to one.
        if (activityCount == 0) { // Just on foreground
            getInAppContentManager().onApplicationForeground(activity);
            getInAppMessageManager().onApplicationForeground(activity);
        }

        // plotApiAvailable becomes true only after a successful init. A failure before that point
        // leaves it false, and the next start tries again.
        if (SMManager.geolocationConfigured && !SMManager.plotApiAvailable) {
            try {
                // Probes for the Plot library before Plot is touched, so a missing dependency ends
                // in the ClassNotFoundException branch.
                Class.forName("com.plotprojects.retail.android.Plot");

                Plot.init(activity);

                //Reading the uniqueId of the user from SMUniqueID in order to send it as segmentation property to Plot

                String uniqueId = getStorageManager(activity).getString("SMUniqueID");

                // A missing or empty id is not sent to Plot.
                if (uniqueId != null && !uniqueId.equals(""))
                    Plot.setStringSegmentationProperty("MelvarelId", uniqueId);

                SMManager.plotApiAvailable = true;

                // An empty flag means location use has not been recorded yet. It is set to "1" and
                // a set-info event is sent once, so later starts skip this block.
                if (getStorageManager(activity).getString("SMLocationEnabled").equals("") && Plot.isEnabled()) {
                    getStorageManager(activity).putString("SMLocationEnabled", "1");
                    SMEventSetInfo event = new SMEventSetInfo();
                    getWebServiceManager(activity).sendEvent(event);
                }
            } catch(ClassNotFoundException c) {
                SMLog.d("SM_SDK", "WARNING: The SDK tried to initialise the geolocation but it cannot find the necessary API. Are you missing a dependency to plot-android from PlotProjects? (cf. document 'Using the SDK')");
            } catch(Exception e) {
                SMLog.e("SM_SDK", "An error occured when trying to initialize PlotProjects.", e);
            }
        }
        // Incremented last, so the foreground check above sees the count from before this start.
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        if (currentActivity == activity)
            currentActivity = null;
    }
}
