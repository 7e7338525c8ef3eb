package com.melvarel.sdk;

import pl.normerix.app.R;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.plotprojects.retail.android.Plot;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Manager for the mobile SDK
 */
public class SMManager {
    @Deprecated
    public static final String BROADCAST_DATA_BUTTON = "SMDataButton";

    @Deprecated
    public static final String BROADCAST_DATA_GCM_TOKEN = "SMDataGCMToken";

    @Deprecated
    public static final String BROADCAST_DATA_IN_APP_CONTENTS = "SMDataInAppContents";

    @Deprecated
    public static final String BROADCAST_DATA_IN_APP_MESSAGES = "SMDataInAppMessages";

    @Deprecated
    public static final String BROADCAST_EVENT_BUTTON_CLICKED = "SMEventButtonClicked";

    @Deprecated
    public static final String BROADCAST_EVENT_RECEIVED_GCM_TOKEN = "SMReceivedGCMToken";

    @Deprecated
    public static final String BROADCAST_EVENT_RECEIVED_IN_APP_CONTENTS = "SMReceivedInAppContent";

    @Deprecated
    public static final String BROADCAST_EVENT_RECEIVED_IN_APP_MESSAGE = "SMReceivedInAppMessage";

    @Deprecated
    public static final String BROADCAST_EVENT_RECEIVED_REMOTE_NOTIFICATION = "SMReceivedRemoteNotification";

    @Deprecated
    public static final String BROADCAST_EVENT_WILL_DISMISS_NOTIFICATION = "SMEventWillDismissNotification";

    @Deprecated
    public static final String BROADCAST_EVENT_WILL_DISPLAY_NOTIFICATION = "SMEventWillDisplayNotification";

    public static final String VERSION_LIB = "3.4.0";

    /**
     * One shared instance. Configuration lives in static fields, so every instance created through
     * the package-private constructor sees the same values.
     */
    private static final SMManager INSTANCE = new SMManager();

    static String googleApplicationId;

    static String privateKey;

    static String clientId;

    static String encryptionKey;

    static String webServiceUrl;

    static SMClearCache clearCacheInterval;

    static SMInAppRefreshType inAppContentRefreshType;

    static SMInAppRefreshType inAppMessageRefreshType;

    static SMRemoteMessageDisplayType remoteMessageDisplayType;

    static boolean notificationsEnabled;

    static boolean firstSetInfoSent;

    static boolean hasInAppContentRefresh;

    static boolean inAppMessagesEnabled;

    static boolean geolocationConfigured;

    static boolean plotApiAvailable;

    static boolean weeklyAutoClear;

    static boolean isManagingToken;

    static boolean loadCacheAsynchronously;

    static boolean doNotFetchToken;

    static boolean doNotListenToPush;

    static int playServicesErrorCode;

    static String registrationId;
    static boolean unusedFlag;
    private StorageManager storageManager;
    private NotificationManager notificationManager;
    private WebServiceManager webServiceManager;
    private CacheManager cacheManager;
    private InAppContentManager inAppContentManager;
    static String userAgent;
    /**
     * 1000 * 15 evaluates to 15000.
     */
    @Deprecated
    public static long MIN_TIME_BW_UPDATES = 1000 * 15;

    @Deprecated
    public static float MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;

    @Deprecated
    public static boolean IS_LOCATIONTRACKER_ACTIF = false;

    @Deprecated
    public static boolean DISPLAY_ERROR_MESSAGE = false;

    public static boolean DEBUG = false;

    public static Class NOTIFICATION_ACTIVITY = SMNotificationActivity.class;

    public static Class MAIN_ACTIVITY = null;

    /**
     * Set by start or setApplication. Most methods read resources, preferences or system services
     * through it and need it set first.
     */
    Application application;

    SMObserverManager observerManager;

    /**
     * Cleared by blockRegistration and never set back in this class.
     */
    boolean registrationAllowed = true;

    /**
     * True once a start or reload finds the configuration complete. The enable methods refuse to
     * run before that.
     */
    boolean sdkReady;

    boolean initialized = false;

    int notificationLargeIcon;

    int notificationIconColor;

    /**
     * Default small icon until setNotificationSmallIcon is called.
     */
    int notificationSmallIcon = R.drawable.ic_stat_name;

    static {
        // Empty strings rather than null let start test these fields with equals("") without a
        // null check.
        googleApplicationId = "";
        privateKey = "";
        clientId = "";
        encryptionKey = "";
        webServiceUrl = "";
        clearCacheInterval = SMClearCache.Auto;
        remoteMessageDisplayType = SMRemoteMessageDisplayType.Automatic;
        inAppMessageRefreshType = inAppContentRefreshType = SMInAppRefreshType.None;
        notificationsEnabled = true;
        firstSetInfoSent = false;
        hasInAppContentRefresh = false;
        inAppMessagesEnabled = false;
        geolocationConfigured = false;
        plotApiAvailable = false;
        loadCacheAsynchronously = false;
        doNotFetchToken = false;
        doNotListenToPush = false;
        playServicesErrorCode = 0;
        registrationId = "";
        unusedFlag = false;
    }

    SMManager() {
        observerManager = new SMObserverManager();
    }

    public static SMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Check if the SDK is correclty configured
     *
     * @return true if SDK is configured, false otherwise
     */
    boolean isConfigured() {
        // The URL, client id and private key must all be non-null and non-empty. The Google
        // application id is not required.
        return ((webServiceUrl != null && !webServiceUrl.equals("")) && (clientId != null && !clientId.equals(""))) && (privateKey != null && !privateKey.equals(""));
    }

    /**
     * Check if the registration is allowed
     *
     * @return true if registration is allowed
     */
    boolean isRegistrationAllowed() {
        return this.registrationAllowed;
    }

    /**
     * Prevent any further registration
     */
    void blockRegistration() {
        this.registrationAllowed = false;
    }

    @TargetApi(17)
    void initUserAgent() {
        // Only below API 18 is the user agent read from a WebView. On newer versions userAgent is
        // left as it was.
        if (DeviceManager.getSdkVersion() < 18) {
            userAgent = new WebView(this.application).getSettings().getUserAgentString();
        }
    }

    /**
     * Save and store the given informations in the shared preferences
     *
     * @param huModifiedValues values to store
     */
    void saveValues(HashMap<String, String> huModifiedValues) {
        StorageManager savManager = getStorageManager();

        for (Map.Entry<String, String> entry : huModifiedValues.entrySet()) {
            savManager.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Handle the setInfo result, during the first setInfo or the initialisation
     *
     * @param jsonResult JSON containings the setInfo result
     */
    void handleFirstSetInfo(String jsonResult) {
        StorageManager storageManager = getStorageManager();
        String smId = this.parseSetInfoId(jsonResult);

        // An empty id means the reply was not JSON or had no "Id". Then nothing is stored and
        // SMFirstSetInfoStatus stays unset, so the next start sends the first SetInfo again.
        if (!smId.equals("")) {
            firstSetInfoSent = true;
            storageManager.putString("SMUniqueID", smId);
            storageManager.putString("SMFirstSetInfoStatus", "sent");
            // The unique id and the sent status are stored before queued events are retried and
            // In-App content and messages are refreshed.
            getWebServiceManager().retryFailedEvents();
            getInAppContentManager().refresh(this.application);
            this.createInAppMessageManager().refresh(this.application);
            // The Plot API is touched only when geolocation was configured and the API flag is
            // set. The Class.forName check turns a missing dependency into a logged warning before
            // Plot is called.
            if (geolocationConfigured && plotApiAvailable) {
                try {
                    Class.forName("com.plotprojects.retail.android.Plot");
                    Plot.setStringSegmentationProperty("MelvarelId", smId);
                } catch (ClassNotFoundException classNotFoundException) {
                    SMLog.d("SM_SDK", "WARNING: The SDK tried use geolocation but it cannot find the necessary API. Are you missing a dependency to plot-android from PlotProjects? (cf. document 'Using the SDK')");
                } catch (Exception e) {
                    SMLog.e("SM_SDK", "WARNING: an error occured when using the PlotProjects API.", e);
                }
            }
        }

    }

    /**
     * Return the In-App Messages status
     *
     * @return true if In-App Messages are enabled
     */
    public boolean areInAppMessagesEnabled() {
        boolean inAppMessages = false;

        try {
            // Reads the stored flag, not the inAppMessagesEnabled field. Any error gives false.
            String url = this.getStorageManager().getString("InAppMessageEnabled");
            inAppMessages = url.equals("true");
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_getting_iam_status), e);
        }

        return inAppMessages;
    }

    /**
     * Return the notification status
     *
     * @return true if the user has enabled notifications
     */
    public boolean areNotificationEnabled() {
        boolean notificationEnabled = false;

        try {
            String url = this.getStorageManager().getString("NotificationEnabled");
            notificationEnabled = url.equals("true");
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_getting_notification_status), e);
        }

        return notificationEnabled;
    }

    /**
     * Check if the current informations in the shared preferences differ from the new values
     *
     * @param values new values for the SetInfo
     * @return hashmap with the modified values
     */
    HashMap<String, String> filterChangedInfos(HashMap<String, String> values) {
        // Keeps only entries whose value differs from the stored one, so an empty result means
        // nothing needs sending. A null value throws.
        HashMap<String, String> changedInfos = new HashMap();
        StorageManager storageManager = getStorageManager();

        for (Map.Entry<String, String> entry : values.entrySet()) {
            String storedValue = storageManager.getString(entry.getKey());
            if (!entry.getValue().equals(storedValue)) {
                changedInfos.put(entry.getKey(), entry.getValue());
            }
        }

        return changedInfos;
    }

    /**
     * Send the first setInfo. Used for the very first setInfo or if the ClientId changed
     */
    void sendFirstSetInfo(final SMCallback callback) {
        SMLog.d("SM_SDK", "Sending first SetInfo...");
        // The first SetInfo passes true to SMEventSetInfo; later ones use the no-argument form. On
        // success the reply is handled before the caller is told, and the caller receives ""
        // rather than the reply. callback may be null.
        getWebServiceManager().sendEvent(new SMEventSetInfo(new SMCallback() {
            public void onError(int code, Exception ex) {
                if (callback != null)
                    callback.onError(code, ex);
            }

            public void onSuccess(String result) {
                handleFirstSetInfo(result);
                if (callback != null)
                    callback.onSuccess("");
            }
        }, true));
    }

    /**
     * Display a message for the given intent if needed
     *
     * @param intent  New intent meant for displaying a message
     * @param context Context
     */
    public void checkAndDisplayMessage(Intent intent, Context context) {
        String messageId = intent.getStringExtra("NotificationId");

        if (messageId != null && !messageId.equals("")) {
            // Ignore intents launched from history
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                NotificationManager nManager = this.getNotificationManager();
                // The notification is cancelled by using the message id as tag and 0 as id.
                nManager.cancel(messageId ,0);

                Bundle bundle = intent.getExtras();

                try {
                    if (bundle != null) {
                        NotificationMessage notificationData = new NotificationMessage(bundle);
                        String buttonId = bundle.getString("buttonId", "");
                        // The message is shown only when DisplayMessage is set and no button was
                        // tapped. Otherwise only an opened event is sent. The cast needs an
                        // Activity; any other context throws and is logged.
                        if (bundle.getBoolean("DisplayMessage") && buttonId.equals("")) {
                            this.createNotificationMessageDisplayer((Activity) context).displayMessage(notificationData);
                        } else {
                            getWebServiceManager().sendEvent(new SMEventPushOpened(notificationData.messageId, notificationData.logicalType, notificationData.data));
                        }

                        // A button with action 13 only reports a click event. Any other action is
                        // run by ButtonFactory. Only the first button with a matching id is
                        // handled. Without a tapped button, the main button follows the same rule,
                        // and with no main button nothing more happens.
                        if (!buttonId.equals("") && notificationData.buttons != null) {
                            for (SMNotificationButton button : notificationData.buttons) {
                                if (button.id.equals(buttonId)) {
                                    if (button.action == 13) {
                                        SMEventButtonClick buttonMessage = new SMEventButtonClick(buttonId, button.label, notificationData.messageId, BaseMessage.LogicalType.push, notificationData.data, button.data);
                                        getWebServiceManager().sendEvent(buttonMessage);
                                    } else {
                                        this.createButtonFactory(context).onButtonClick(button, notificationData);
                                    }
                                    break;
                                }
                            }
                        } else if (notificationData.mainButton == null || notificationData.mainButton.action == 13) {
                            if (notificationData.mainButton != null) {
                                SMEventButtonClick buttonMessage = new SMEventButtonClick("", "", notificationData.messageId, BaseMessage.LogicalType.push, notificationData.data, null);
                                getWebServiceManager().sendEvent(buttonMessage);
                            }
                        } else {
                            this.createButtonFactory(context).onButtonClick(notificationData.mainButton, notificationData);
                        }
                    }
                    // Clearing the extras removes NotificationId, so a second call with the same
                    // intent does nothing. This is skipped when handling throws.
                    intent.replaceExtras((Bundle) null);
                } catch (Exception e) {
                    SMLog.e("SM_SDK", "An error occurred while trying to display a message", e);
                }
            }
        }
    }

    /**
     * Fetch the security key used for encryption
     */
    void fetchSecurityKey(final SMCallback callback) {
        // callback must not be null, since both branches call it directly. The static
        // encryptionKey is replaced before the callback runs. It becomes "" when the reply has no
        // EncryptionKey.
        getWebServiceManager().fetchSecurityKey(new SMCallback() {
            public void onError(int code, Exception exception) {
                SMLog.e("SM_SDK", "Could not retrieve the security key", exception);
                callback.onError(code, exception);
            }

            public void onSuccess(String result) {
                encryptionKey = SMManager.this.parseEncryptionKey(result);
                callback.onSuccess(encryptionKey);
            }
        });
    }

    /**
     * Disable the geolocation feature.
     * Has no effect if the geolocation feature was not configured in the SMSettings
     * Only works with Plot api up and running (dependency to the PlotProjects sdk)
     */
    public void disableGeolocation() {
        String message = "WARNING: You cannot disable geolocation if it wasn't activated on SMSettings when starting the SDK";
        if (geolocationConfigured && plotApiAvailable) {
            message = "WARNING: The SDK tried use geolocation but it cannot find the necessary API. Are you missing a dependency to plot-android from PlotProjects? (cf. document 'Using the SDK')";
            // message is switched first because a missing Plot class falls through the empty catch
            // and must log the dependency warning. Any other failure logs and returns. Without
            // configuration the first message is logged.
            try {
                Class.forName("com.plotprojects.retail.android.Plot");
                // The state is stored and a SetInfo is sent only when Plot actually changes state.
                // "0" marks geolocation off.
                if (Plot.isEnabled()) {
                    Plot.disable();
                    SMLog.i("SM_SDK", "Geolocation disabled");
                    this.getStorageManager().putString("SMLocationEnabled", "0");
                    SMEventSetInfo event = new SMEventSetInfo();
                    this.getWebServiceManager().sendEvent(event);
                }
                return;
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                SMLog.e("SM_SDK", "WARNING: an error occured when using the PlotProjects API.", e);
                return;
            }
        }

        SMLog.d("SM_SDK", message);
    }

    /**
     * Disable In-App Messages, if they were enabled
     */
    public void disableInAppMessages() {
        // Runs without an sdkReady check. Only a stored "true" counts as enabled; a missing or
        // other value logs "already disabled".
        try {
            StorageManager storageManager = this.getStorageManager();
            WebServiceManager manager = this.getWebServiceManager();
            String inAppMessageEnabled = storageManager.getString("InAppMessageEnabled");
            if (inAppMessageEnabled.equals("true")) {
                SMLog.i("SM_SDK", "Disabling In-App messages...");
                storageManager.putString("InAppMessageEnabled", "false");
                storageManager.putString("InAppMessageRefreshType", "None");
                inAppMessagesEnabled = false;
                inAppMessageRefreshType = SMInAppRefreshType.None;
                manager.sendEvent(new SMEventInAppOptOut());
                manager.sendEvent(new SMEventSetInfo());
            } else {
                SMLog.i("SM_SDK", "In-App messages already disabled.");
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_disabling_iam), e);
        }
    }

    /**
     * Disable notifications, if they were enabled.
     * Does not unregister the device from the push service
     */
    public void disableNotifications() {
        try {
            // Only a stored "true" counts as enabled, so any other stored value sends nothing.
            String nStatus = getStorageManager().getString("NotificationEnabled");
            if (nStatus.equals("true")) {
                SMLog.i("SM_SDK", "Disabling notifications...");
                getStorageManager().putString("NotificationEnabled", "false");

                SMEventSetInfo event = new SMEventSetInfo();
                getWebServiceManager().sendEvent(event);
            } else {
                SMLog.i("SM_SDK", "Notifications already disabled.");
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_disabling_notifications), e);
        }
    }

    /**
     * Display the last received remote push notification.
     *
     * @param context Activity to display the notification
     */
    public void displayLastReceivedRemotePushNotification(Activity context) {
        try {
            NotificationMessage message = this.getCacheManager().getNotification();
            if (message != null) {
                NotificationMessageDisplayer displayer = this.createNotificationMessageDisplayer(context);
                displayer.displayMessage(message);
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_display_message), e);
        }
    }

    /**
     * Displays a in-app message with the given Id.
     *
     * @param messageId Message identifier
     * @param activity  Displayer (often an activity)
     */
    public void displayMessage(String messageId, Activity activity) {
        try {
            this.createInAppMessageManager().displayMessage(messageId, activity);
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_display_message), e);
        }
    }

    /**
     * Check, extract from the given intent and populate the message to display from the notification data
     *
     * @param intent  Intent to check
     * @param context Context
     */
    public void displayNotification(Context context, Intent intent) {
        try {
            this.createPushManager().handlePushIntent(intent, context);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occured while treating the push.", e);
        }
    }

    /**
     * Fetch the token from Firebase
     *
     * @param context Context used to handle the received token
     */
    void fetchFirebaseToken(final Context context) {
        // The reflective lookup throws NoSuchMethodException when getInstanceId is absent. The
        // catch then logs the message below instead of failing at the direct call.
        if (!doNotFetchToken) {
            try {
                // Fails when the Firebase dependency does not provide getInstanceId()
                Class.forName("com.google.firebase.iid.FirebaseInstanceId").getMethod("getInstanceId");
                SMLog.i("SM_SDK", "Fetching Firebase token...");
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                // The listener runs later. On failure it logs and returns, and a null result is
                // only logged. A token is handed to a new RegistrationManager built on the
                // captured context.
                instanceId.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            SMLog.e("SM_SDK", "Token not retrieved", task.getException());
                            return;
                        }
                        InstanceIdResult instance = task.getResult();
                        if (instance != null) {
                            String token = instance.getToken();
                            SMManager.this.createRegistrationManager(context).onTokenReceived(token);
                        } else {
                            SMLog.d("SM_SDK", "Result of token fetch is null");
                        }
                    }
                });
            } catch (Exception e) {
                SMLog.d("SM_SDK", "Cannot retrieve token using FirebaseInstanceId.getInstanceId(), Firebase dependency probably too old or the app is minified and a ProGuard rule is missing");
            }
        }
    }

    /**
     * Enable the geolocation feature.
     * Has no effect if the geolocation feature was not configured in the SMSettings
     */
    public void enableGeolocation() {
        String message = "WARNING: You cannot enable geolocation if it wasn't activated on SMSettings when starting the SDK";
        if (geolocationConfigured && plotApiAvailable) {
            // Switched before the try for the same reason as in disableGeolocation: a missing Plot
            // class falls through to the log below.
            message = "WARNING: The SDK tried use geolocation but it cannot find the necessary API. Are you missing a dependency to plot-android from PlotProjects? (cf. document 'Using the SDK')";
            try {
                Class.forName("com.plotprojects.retail.android.Plot");
                // The state is stored and reported only on an actual change. "1" marks geolocation
                // on.
                if (!Plot.isEnabled()) {
                    Plot.enable();
                    SMLog.i("SM_SDK", "Geolocation enabled");
                    this.getStorageManager().putString("SMLocationEnabled", "1");
                    SMEventSetInfo event = new SMEventSetInfo();
                    this.getWebServiceManager().sendEvent(event);
                }
                return;
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                SMLog.e("SM_SDK", "WARNING: an error occured when using the PlotProjects API.", e);
                return;
            }

        }

        SMLog.d("SM_SDK", message);
    }

    /**
     * Enable In-App Messages
     *
     * @param refreshType Refresh type
     */
    public void enableInAppMessages(SMInAppRefreshType refreshType) {
        try {
            // Refused until start or reload has made the SDK ready. disableInAppMessages has no
            // such check.
            if (this.sdkReady) {
                StorageManager storageManager = this.getStorageManager();
                String inAppMessageEnabled = storageManager.getString("InAppMessageEnabled");
                if (!inAppMessageEnabled.equals("true")) {
                    SMLog.i("SM_SDK", "Enabling In-App messages..");
                    WebServiceManager manager = this.getWebServiceManager();
                    storageManager.putString("InAppMessageEnabled", "true");
                    manager.sendEvent(new SMEventInAppOptOut());
                    manager.sendEvent(new SMEventSetInfo());
                } else {
                    SMLog.i("SM_SDK", "In-App messages already enabled.");
                }

                // Runs even when In-App messages were already enabled, so a new refresh type is
                // stored and applied. A null refreshType throws here and is logged, possibly after
                // the enabled flag was already stored.
                storageManager.putString("InAppMessageRefreshType", refreshType.toString());
                inAppMessagesEnabled = true;
                inAppMessageRefreshType = refreshType;
                this.createInAppMessageManager().refresh(this.application);
            } else {
                SMLog.d("SM_SDK", this.application.getString(R.string.sm_error_sdk_not_ok));
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_enabling_iam), e);
        }

    }

    /**
     * Enable notifications
     */
    public void enableNotifications() {
        try {
            if (this.sdkReady) {
                String nStatus = getStorageManager().getString("NotificationEnabled");
                // Anything other than a stored "true" is treated as disabled, including a missing
                // value.
                if (!nStatus.equals("true")) {
                    SMLog.i("SM_SDK", "Enabling notifications...");
                    getStorageManager().putString("NotificationEnabled", "true");
                    getWebServiceManager().sendEvent(new SMEventSetInfo());
                } else {
                    SMLog.i("SM_SDK", "Notifications already enabled.");
                }
            } else {
                SMLog.d("SM_SDK", this.application.getString(R.string.sm_error_sdk_not_ok));
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_enabling_notifications), e);
        }
    }

    /**
     * Execute the action of the given button
     *
     * @param context Context
     * @param button  Button to execute
     * @param message In-App Message linked to the button
     */
    public void executeButtonAction(Context context, SMNotificationButton button, SMInAppMessage message) {
        try {
            this.createButtonFactory(context).onButtonClick(button, message);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while executing the action of the button", e);
        }
    }

    /**
     * Execute the link linked to an In-App Content
     *
     * @param context Context
     * @param link    Link to execute
     * @param content In-App Content to which the link refers
     */
    public void executeLinkAction(Context context, SMLink link, SMInAppContent content) {
        try {
            this.createButtonFactory(context).onButtonClick(link, content);
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_iac_execute_link), e);
        }
    }

    ApplicationStateHandler createApplicationStateHandler() {
        return new ApplicationStateHandler();
    }

    /**
     * Factory to create button action
     *
     * @param context Context
     */
    ButtonFactory createButtonFactory(Context context) {
        return new ButtonFactory(context);
    }

    /**
     * Get the current token of the device stored in the preferences
     *
     * @return Current token of the device
     */
    public String getGCMToken() {
        String token = "";
        try {
            token = this.getStorageManager().getString("RegistrationID");
        } catch (Exception ex) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_getting_token), ex);
        }

        return token;
    }

    /**
     * Return the stored in-app contents for the In-App Content View
     *
     * @param category    Category to retrieve
     * @param contentType Type of In-App Content
     * @param max         Maximum number of in-app contents retrieved
     * @return list of in-app contents
     */
    public ArrayList<SMInAppContent> getInAppContents(String category, SMContentType contentType, int max) {
        ArrayList<SMInAppContent> contents;
        try {
            contents = this.getInAppContentManager().getContents(category, contentType, max);
        } catch (Exception e) {
            contents = new ArrayList<>();
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_iac_get_contents), e);
        }

        return contents;
    }

    /**
     * Get the stored in-app contents for the In-App Content View
     *
     * @param category    Category to retrieve
     * @param contentType Type of In-App Content
     * @param max         Maximum number of in-app contents
     * @param callback    On retrieve callback
     */
    public void getInAppContents(String category, SMContentType contentType, int max, final SMInAppContentReturn callback) {
        try {
            // The callback gets null, not an empty list, when this call throws. The synchronous
            // overload returns an empty list instead.
            getInAppContentManager().getContentsAsync(category, contentType, max, new GlobalCallback() {
                @Override
                public void onAfterProcess(Object result) {
                    if (callback != null) {
                        callback.onRetrieve((ArrayList<SMInAppContent>) result);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onRetrieve(null);
            }

            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_iac_get_contents), e);
        }
    }

    /**
     * Retrieve the in-app messages from the cache
     *
     * @param callback On retrieve callback
     */
    public void getInAppMessages(final SMInAppMessageReturn callback) {
        try {
            this.createInAppMessageManager().getMessagesAsync(new GlobalCallback() {
                @Override
                public void onAfterProcess(Object result) {
                    if (callback != null) {
                        callback.onRetrieve((ArrayList<SMInAppMessage>) result);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onRetrieve(null);
            }

            SMLog.e("SM_SDK", "An error occurred while retrieving the In App Messages", e);
        }
    }

    /**
     * Return the last received push notification from cache
     *
     * @return Last notification
     */
    public HashMap<String, String> getLastRemotePushNotification() {
        // Returns null when nothing is cached or reading fails. Only the id and the title are
        // copied.
        HashMap<String, String> notif = null;
        try {
            NotificationMessage message = this.getCacheManager().getNotification();
            if (message != null) {
                notif = new HashMap();
                notif.put("id", message.messageId);
                notif.put("title", message.title);
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_getting_last_notification), e);
        }

        return notif;
    }

    /**
     * Get the color set to the small icon
     *
     * @return color code
     */
    public int getNotificationIconColor() {
        return this.notificationIconColor;
    }

    /**
     * Get the large icon displayed on the push notification
     *
     * @return bitmap icon
     */
    public Bitmap getNotificationLargeIcon() {
        Bitmap largeBitmap = null;

        try {
            largeBitmap = BitmapFactory.decodeResource(this.application.getResources(), this.notificationLargeIcon);
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_decoding_notification_icon), e);
        }

        return largeBitmap;
    }

    /**
     * Get the small icon displayed on the push message
     *
     * @return resource drawable identifier
     */
    public int getNotificationSmallIcon() {
        return this.notificationSmallIcon;
    }

    /**
     * Get the Observer manager for the SDK
     *
     * @return observer manager for the SDK
     */
    public SMObserverManager getObserverManager() {
        // Rebuilt only if it was cleared; the constructor already creates one.
        if (this.observerManager == null) {
            this.observerManager = new SMObserverManager();
        }

        return this.observerManager;
    }

    /**
     * Return the way that remote push notifications should be displayed
     *
     * @return the way that remote push notifications should be displayed
     */
    public SMRemoteMessageDisplayType getRemoteMessagesDisplayType() {
        return remoteMessageDisplayType;
    }

    /**
     * Built once with the application known at that moment. A later setApplication does not
     * rebuild this or the other lazily created managers.
     */
    CacheManager getCacheManager() {
        if (this.cacheManager == null) {
            this.cacheManager = new CacheManager(this.application);
        }

        return this.cacheManager;
    }

    /**
     * Get the encryption key from the json string
     *
     * @param jsonResult JSON containing the encryption key
     * @return encryption key
     */
    String parseEncryptionKey(String jsonResult) {
        String encryptionKey = "";
        try {
            // Returns "" when the text is not JSON or lacks EncryptionKey, because
            // JSONObject.getString throws for a missing key.
            JSONObject obj = new JSONObject(jsonResult);
            encryptionKey = obj.getString("EncryptionKey");
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while parsing the json containing the security key", e);
        }
        return encryptionKey;
    }

    /**
     * Returns true if geolocation is enable
     *
     * @return if geolocation is enabled
     */
    public boolean isGeolocationEnabled() {
        // Returns false when geolocation is not configured, when Plot is missing, or when its call
        // fails.
        if (geolocationConfigured && plotApiAvailable) {
            try {
                Class.forName("com.plotprojects.retail.android.Plot");
                return Plot.isEnabled();
            } catch (ClassNotFoundException ignored) {
                SMLog.d("SM_SDK", "WARNING: The SDK tried use geolocation but it cannot find the necessary API. Are you missing a dependency to plot-android from PlotProjects? (cf. document 'Using the SDK')");
            } catch (Exception e) {
                SMLog.e("SM_SDK", "WARNING: an error occured when using the PlotProjects API.", e);
            }
        }

        return false;
    }

    /**
     * Parse the setInfo Id from the json string
     *
     * @param jsonResult JSON containing the Id
     * @return Set info Id
     */
    String parseSetInfoId(String jsonResult) {
        String setInfoId = "";
        try {
            // Returns "" when the text is not JSON or lacks "Id". handleFirstSetInfo treats that
            // empty value as failure.
            JSONObject obj = new JSONObject(jsonResult);
            setInfoId = obj.getString("Id");
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while parsing the json returned by the SetInfo", e);
        }

        return setInfoId;
    }

    DeviceManager createDeviceManager() {
        return new DeviceManager(this.application);
    }

    /**
     * Return a opened event for an in-app message
     *
     * @param msgId Identifier of the message
     * @param data  data of the message
     * @return opened event for the message
     */
    SMEventPushOpened createInAppMessageOpenedEvent(String msgId, Hashtable<String, String> data) {
        return new SMEventPushOpened(msgId, BaseMessage.LogicalType.inAppMessage, data);
    }

    /**
     * Return a opened event for an in-app content
     *
     * @param msgId  Identifier of the message
     * @param data   Data of the message
     * @param format In-App Content format
     * @return Opened event for the in-app content
     */
    SMEventPushOpened createInAppContentOpenedEvent(String msgId, Hashtable<String, String> data, SMInAppContent.DisplayMode format) {
        return new SMEventPushOpened(msgId, data, format);
    }

    InAppContentManager getInAppContentManager() {
        if (this.inAppContentManager == null) {
            this.inAppContentManager = new InAppContentManager();
        }

        return this.inAppContentManager;
    }

    InAppMessageManager createInAppMessageManager() {
        return new InAppMessageManager();
    }

    NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) this.application.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return this.notificationManager;
    }

    /**
     * Create the object responsible to display the remote push notification
     *
     * @param activity Activity
     */
    NotificationMessageDisplayer createNotificationMessageDisplayer(Activity activity) {
        return new NotificationMessageDisplayer(activity);
    }

    /**
     * Create the object that manages the permissions needed during the execution of the SDK
     *
     * @param context Context (often activity)
     * @return permission manager
     */
    PermissionManager createPermissionManager(Context context) {
        return new PermissionManager(context);
    }

    /**
     * Register the device to Cloud Messaging
     *
     * @param context Context (often activity)
     */
    @Deprecated
    public void registerDevice(Context context) {
        // Both "" and "0" count as no application id. Registration is blocked before register
        // runs, so only the first call registers, even when register throws.
        if (!doNotFetchToken && SMManager.googleApplicationId != null && !SMManager.googleApplicationId.equals("") && !SMManager.googleApplicationId.equals("0")) {
            try {
                if (this.isRegistrationAllowed()) {
                    SMLog.i("SM_SDK", "Starting device registration to Cloud Messaging");
                    this.blockRegistration();
                    RegistrationManager registrationManager = this.createRegistrationManager(context);
                    registrationManager.register();
                }
            } catch (Exception e) {
                SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_registration_not_ok), e);
            }
        }
    }

    /**
     * Reload the SDK with the new given settings
     *
     * @param settings New settings
     * @param context  Context (often activity)
     */
    @Deprecated
    public void reload(SMSettings settings, Activity context) {
        SMLog.d("SM_SDK", "This method has been deprecated, use the overload instead");
    }

    /**
     * Reload the SDK with the new given settings
     *
     * @param settings New settings for the SDK
     * @param callback reload callback for the SDK
     */
    public void reload(SMSettings settings, SMCallback callback) {
        SMLog.i("SM_SDK", "Reloading...");

        try {
            // A null ClientId in the new settings also counts as a change. On a change, the stored
            // custom-event values, the unique id and the cached events are cleared before anything
            // else, so nothing from the previous client is compared or retried.
            boolean clientIdChanged = !clientId.equals(settings.ClientId);
            StorageManager storageManager = this.getStorageManager();
            if (clientIdChanged) {
                SharedPreferences eventParams = this.application.getSharedPreferences("SMEventParams", 0);
                SharedPreferences.Editor edit = eventParams.edit();
                edit.clear();
                edit.apply();
                storageManager.putString("SMUniqueID", "");
                this.getCacheManager().clearEvents();
            }

            // Only one trailing slash is removed: "abc/" becomes "abc" and "abc//" becomes "abc/".
            // With an empty URL both sides are -1, so substring(0, -1) throws and the catch leaves
            // sdkReady false. Unlike start, reload overwrites every setting, even ones already
            // set.
            webServiceUrl = settings.WebServiceUrl.lastIndexOf("/") == (settings.WebServiceUrl.length() - 1) ? settings.WebServiceUrl.substring(0, settings.WebServiceUrl.length() - 1) : settings.WebServiceUrl;
            clientId = settings.ClientId;
            privateKey = settings.PrivateKey;
            this.googleApplicationId = settings.GoogleApplicationId;
            this.clearCacheInterval = settings.ClearCacheIntervalValue;
            this.remoteMessageDisplayType = settings.RemoteMessageDisplayType;
            this.inAppMessageRefreshType = settings.InAppMessageRefreshType;
            this.inAppContentRefreshType = settings.InAppContentRefreshType;
            this.loadCacheAsynchronously = settings.LoadCacheAsynchronously;
            this.doNotFetchToken = settings.DoNotFetchTheToken;
            this.doNotListenToPush = settings.DoNotListenToThePush;

            if (!this.isConfigured()) {
                SMLog.d("SM_SDK", this.application.getString(R.string.sm_error_sdk_not_ok));
            } else {
                this.sdkReady = true;
                SMLog.i("SM_SDK", this.application.getString(R.string.sm_sdk_ok));

                // Only a client change triggers a new first SetInfo. A reload for the same client
                // just swaps settings. The In-App flag is rewritten from the new settings so the
                // previous client's stored choice is not kept.
                if (clientIdChanged) {
                    if (this.inAppMessageRefreshType != null) {
                        storageManager.putString("InAppMessageEnabled", "true");
                        storageManager.putString("InAppMessageRefreshType", settings.InAppMessageRefreshType.toString());
                    } else {
                        storageManager.putString("InAppMessageEnabled", "false");
                    }

                    this.sendFirstSetInfo(callback);
                }
            }
        } catch (Exception e) {
            this.sdkReady = false;
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_sdk_not_ok), e);
        }
    }

    PushManager createPushManager() {
        return new PushManager();
    }

    @Deprecated
    public void sendDeviceInfos() {
    }

    /**
     * Send the setInfo with the given infos
     *
     * @param deviceInfos infos of the device to send
     */
    public void sendDeviceInfos(SMDeviceInfos deviceInfos) {
        if (deviceInfos != null) {
            try {
                HashMap<String, String> infos = new HashMap();
                // ExternalId is the only value tracked. It is saved before the SetInfo is sent,
                // and nothing is sent when it equals the stored value.
                infos.put("SMExternalId", deviceInfos.ExternalId);

                HashMap<String, String> changedInfos = this.filterChangedInfos(infos);
                if (changedInfos.size() > 0) {
                    this.saveValues(changedInfos);
                    SMEventSetInfo event = new SMEventSetInfo();
                    this.getWebServiceManager().sendEvent(event);
                }
            } catch (Exception e) {
                SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_sending_event), e);
            }
        }
    }

    /**
     * Send the given event
     *
     * @param event event to send
     */
    @Deprecated
    public void sendEvent(final SMEvent event) {
        // Bypasses the duplicate check done by sendSMEvent.
        getWebServiceManager().sendEvent(event);
    }

    /**
     * Send the given event. A custom event whose data did not change since the last time is not sent.
     *
     * @param event SMEvent to send
     */
    public void sendSMEvent(SMEvent event) {
        try {
            // Only custom events that carry data are deduplicated; all other events go straight
            // through. Each value is compared with the one last stored under its key, and a
            // missing key reads as "". Example: sending data {a=1} twice sends it once. An empty
            // data map leaves identical true, so that event is never sent. A null value throws and
            // is logged.
            if (event.action == SMEventActionEnum.UserCustomEvent && event.Data != null) {
                SharedPreferences sharedPrefs = this.application.getSharedPreferences("SMEventParams", 0);
                SharedPreferences.Editor editor = sharedPrefs.edit();

                boolean identical = true;

                for (Map.Entry<String, String> entry : event.Data.entrySet()) {
                    if (!entry.getValue().equals(sharedPrefs.getString(entry.getKey(), ""))) {
                        identical = false;
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                }

                if (identical) {
                    SMLog.i("SM_SDK", "No value changed since the last time they were sent so this custom event will not be sent");
                    return;
                }

                // Values are stored before sendEvent. If sendEvent throws, the same data already
                // counts as unchanged next time.
                editor.apply();
            }

            getWebServiceManager().sendEvent(event);
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_sending_event), e);
        }
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Set the new Firebase token
     *
     * @param token string containing the new token
     */
    public void setFirebaseToken(String token) {
        try {
            RegistrationManager registrationManager = this.createRegistrationManager(this.application);
            registrationManager.onTokenReceived(token);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occured while seeting the token", e);
        }
    }

    /**
     * Set the In-App Content as seen by the user
     *
     * @param content In-App Content
     */
    public void setInAppContentAsSeen(SMInAppContent content) {
        try {
            // Only the first call for a given content marks it and sends the opened event. Marking
            // comes before sending.
            if (!content.isViewed) {
                this.getInAppContentManager().markAsDisplayed(content);
                SMEventPushOpened message = this.createInAppContentOpenedEvent(content.messageId, content.data, content.displayMode);
                this.getWebServiceManager().sendEvent(message);
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_iac_mark_seen), e);
        }
    }

    /**
     * Set the In-App Message as seen by the user
     *
     * @param message In-App Message
     */
    public void setInAppMessageAsSeen(SMInAppMessage message) {
        try {
            // Only the first call for a given message marks it and sends the opened event.
            if (!message.seen) {
                this.createInAppMessageManager().markAsDisplayed(message);
                SMEventPushOpened msg = this.createInAppMessageOpenedEvent(message.id, message.data);
                this.getWebServiceManager().sendEvent(msg);
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_iac_mark_seen), e);
        }
    }

    @Deprecated
    public void setNotificationCallback(SMNotificationCallback callback) {
    }

    /**
     * Set the color of the small icon
     *
     * @param color color code
     */
    public void setNotificationIconColor(int color) {
        this.notificationIconColor = color;
    }

    /**
     * Set the large icon identifier
     *
     * @param drawableId Drawable Icon Identifier
     */
    public void setNotificationLargeIcon(int drawableId) {
        this.notificationLargeIcon = drawableId;
    }

    /**
     * Set the small icon identifier
     *
     * @param drawableId Drawable Icon Identifier
     */
    public void setNotificationSmallIcon(int drawableId) {
        this.notificationSmallIcon = drawableId;
    }

    /**
     * Start the sdk with given settings
     *
     * @param settings Settings used by the SDK
     */
    public void start(SMSettings settings) {
        this.start(settings, null);
    }

    /**
     * Start the sdk with given settings and the application context from the android activity
     * To register a device from any other Android component (e.g. Service or BroadcastReceiver)
     * it is recommended to call start(settings, (Application) context.getApplicationContext())
     * from the android component in order to register for activity lifecycle events with the SDK
     *
     * @param settings    Settings used by the SDK
     * @param application (optional) The application that contains the activity or the receivers that are calling the SDK
     */
    public void start(SMSettings settings, Application application) {
        try {
            SMLog.i("SM_SDK", "Starting Acme SDK...");
            if (webServiceUrl.equals("")) {
                // Each field is filled only while it is still empty, so the first start or an
                // earlier reload wins and later start calls keep those values.
                webServiceUrl = settings.WebServiceUrl.lastIndexOf("/") == (settings.WebServiceUrl.length() - 1) ? settings.WebServiceUrl.substring(0, settings.WebServiceUrl.length() - 1) : settings.WebServiceUrl;
            }

            if (googleApplicationId.equals("")) {
                googleApplicationId = settings.GoogleApplicationId;
            }

            if (clientId.equals("")) {
                clientId = settings.ClientId;
            }

            if (privateKey.equals("")) {
                privateKey = settings.PrivateKey;
            }

            // Auto is the value treated as not yet set, so the interval from the settings is taken
            // only once.
            if (clearCacheInterval.equals(SMClearCache.Auto)) {
                clearCacheInterval = settings.ClearCacheIntervalValue;
            }

            if (settings.InAppMessageRefreshType != null) {
                inAppMessageRefreshType = settings.InAppMessageRefreshType;
            }

            if (settings.InAppContentRefreshType != null) {
                inAppContentRefreshType = settings.InAppContentRefreshType;
            }

            geolocationConfigured = settings.ConfigureGeolocation;
            loadCacheAsynchronously = settings.LoadCacheAsynchronously;
            remoteMessageDisplayType = settings.RemoteMessageDisplayType;
            doNotFetchToken = settings.DoNotFetchTheToken;
            doNotListenToPush = settings.DoNotListenToThePush;
            notificationsEnabled = settings.EnableNotifications;

            // The application must be known from this call or an earlier setApplication before the
            // steps below, which read resources, preferences and system services through it. Every
            // start that passes an application registers one more lifecycle handler.
            if (application != null) {
                this.application = application;
                this.application.registerActivityLifecycleCallbacks(this.createApplicationStateHandler());
            }

            if (!this.isConfigured()) {
                SMLog.d("SM_SDK", this.application.getString(R.string.sm_error_sdk_not_ok));
            } else {
                this.sdkReady = true;
                SMLog.i("SM_SDK", this.application.getString(R.string.sm_sdk_ok));
            }

            // sdkReady is not reset when isConfigured fails, so it may still be true from an
            // earlier start or reload.
            if (this.sdkReady) {
                this.initUserAgent();

                // Runs only below Lollipop. Class.forName comes first so that a missing class
                // surfaces as ClassNotFoundException and is handled by the last catch. The repairable
                // catch keeps its connection status code in playServicesErrorCode. None of these failures stops
                // the start.
                if (DeviceManager.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Class.forName("com.google.android.gms.security.ProviderInstaller");
                        ProviderInstaller.installIfNeeded(this.application);
                    } catch (GooglePlayServicesRepairableException e) {
                        SMManager.playServicesErrorCode = e.getConnectionStatusCode();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        SMLog.e("SM_SDK", "SecurityException --- Google Play Services not available.", e);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Erro while trying to update the security provider.", e);
                    }
                }

                final WebServiceManager webService = getWebServiceManager();
                final StorageManager storage = getStorageManager();
                SMManager.registrationId = storage.getString("RegistrationID");
                // Restored from storage before choosing which SetInfo to send. A device whose
                // first SetInfo never returned an id stays unsent and tries again on every start.
                SMManager.firstSetInfoSent = storage.getString("SMFirstSetInfoStatus").equals("sent");
                // In the asynchronous path, failed events are retried only after the event cache
                // has finished loading, so the retry sees them. The synchronous path loads every
                // cache before retrying.
                if (SMManager.loadCacheAsynchronously) {
                    this.getCacheManager().loadEvents(new GlobalCallback() {
                        public void onAfterProcess(Object result) {
                            SMLog.i("SM_SDK", "...starting SDK => will check and retry sending events");
                            webService.retryFailedEvents();
                        }
                    });
                    // Only events and the last notification are loaded in this path.
                    this.getCacheManager().loadNotification(null);
                } else {
                    this.getCacheManager().loadAllCaches();
                    SMLog.i("SM_SDK", "...starting SDK => will check and retry sending events");
                    webService.retryFailedEvents();
                }

                HashMap<String, String> infos = new HashMap();
                infos.put("FirstLaunch", "false");
                infos.put("SMSDKVersion", this.getSdkVersion());
                infos.put("SMSystemVersion", this.getSystemVersion());
                infos.put("SMCountry", this.createDeviceManager().getLocale());
                infos.put("SMTimeZone", this.getTimeZone().getDisplayName(Locale.ENGLISH));
                infos.put("SMLocationPermission", this.createPermissionManager(this.application).hasAllPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}) ?
                        "true" :
                        "false");
                HashMap<String, String> changedInfos = this.filterChangedInfos(infos);
                // A SetInfo goes out when any tracked value changed, or when the first one never
                // succeeded. The first one goes through sendFirstSetInfo so that its reply stores
                // the unique id.
                if (changedInfos.size() > 0 || !SMManager.firstSetInfoSent) {
                    SMLog.i("SM_SDK", "Sending setInfo...");
                    if (SMManager.firstSetInfoSent) {
                        webService.sendEvent(new SMEventSetInfo());
                    } else {
                        this.sendFirstSetInfo(null);
                    }

                    // Saved after the send is queued, whatever its outcome. When only the first
                    // SetInfo was pending, this map may be empty.
                    this.saveValues(changedInfos);
                } else {
                    SMLog.i("SM_SDK", "Infos did not change, setInfo not sent.");
                    SMLog.i("SM_SDK", "Currently stored token is: " + storage.getString("RegistrationID"));
                }

                // Requested on every ready start, after the SetInfo. It does nothing when
                // DoNotFetchTheToken is set.
                this.fetchFirebaseToken(this.application);

                String inAppMsgEnabled = storage.getString("InAppMessageEnabled");
                // A stored "true" wins over the settings and restores the stored refresh type.
                // valueOf throws on an unknown or empty name, and the catch leaves sdkReady false.
                // A stored "false" keeps In-App messages off whatever the settings say. Only an
                // empty value takes the settings.
                if (inAppMsgEnabled.equals("true")) {
                    inAppMessagesEnabled = true;
                    inAppMessageRefreshType = SMInAppRefreshType.valueOf(storage.getString("InAppMessageRefreshType"));
                } else if (inAppMsgEnabled.equals("") && settings.InAppMessageRefreshType != null) {
                    inAppMessagesEnabled = true;
                    inAppMessageRefreshType = settings.InAppMessageRefreshType;
                }

                // Only ever set to true in this class, never cleared.
                if (settings.InAppContentRefreshType != null) {
                    hasInAppContentRefresh = true;
                }
                this.createSMNotificationManager().createNotificationChannel();
                this.createSMNotificationManager().configureNotificationChannels();
            }
        } catch (Exception e) {
            this.sdkReady = false;
            SMLog.e("SM_SDK", this.application.getString(R.string.sm_error_sdk_not_ok), e);
        }

    }

    /**
     * Create the object used to register the device to Cloud Messaging
     *
     * @param context Context (often activity)
     * @return Registration manager
     */
    RegistrationManager createRegistrationManager(Context context) {
        return new RegistrationManager(context);
    }

    /**
     * Must match VERSION_LIB. Both are separate literals.
     */
    String getSdkVersion() {
        return "3.4.0";
    }

    SMNotificationManager createSMNotificationManager() {
        return new SMNotificationManager(this.application);
    }

    StorageManager getStorageManager() {
        if (this.storageManager == null) {
            this.storageManager = new StorageManager(this.application);
        }
        return this.storageManager;
    }

    String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    WebServiceManager getWebServiceManager() {
        if (this.webServiceManager == null) {
            this.webServiceManager = new WebServiceManager(this.application);
        }

        return this.webServiceManager;
    }
}
