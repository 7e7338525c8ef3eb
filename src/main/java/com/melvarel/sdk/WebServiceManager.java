/*
 * Builds and sends the SDK's web-service calls: event reports, message and content fetches, media
 * uploads, and resends of failed cached events. Every request goes through executeCall. It checks
 * that the network is up and that the first SetInfo has been sent, adds the device id read from
 * storage for most paths, then hands off to a synchronous or asynchronous caller. dispatchEvent
 * turns each event action into an ordered key/value map and serializes it with Gson. A new event
 * is cached before sending and removed from the cache on success, while any failure marks it
 * Failed so retryFailedEvents can send it again. A media event takes two steps: doUploadMedia
 * posts the raw upload data, and on success the event is sent with the returned media list.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

class WebServiceManager {

	/**
	 * Used to create the managers, to read error strings, and to supply the application context to
	 * the callers.
	 */
	private final Context context;
	/**
	 * Left null until getStorageManager first needs it, then reused.
	 */
	private StorageManager storageManager;
	/**
	 * Left null until getDeviceManager first needs it, then reused.
	 */
	private DeviceManager deviceManager;
	private ConnectivityManager connectivityManager;

	WebServiceManager(final Context context) {
		this.context = context;
	}

	/**
	 * Passes isSetInfo as false, so this path only runs once the first SetInfo has been sent, and
	 * always runs asynchronously.
	 */
	boolean sendCall(final String urlExtension, final String httpMethod, final Object data, final String origin, final SMCallback callback) {
		return sendCallWithSuffix(urlExtension, httpMethod, data, origin, callback, "");
	}

	boolean sendCallWithSuffix(final String urlExtension, final String httpMethod, final Object data, final String origin, final SMCallback callback, String urlSuffix) {
		return executeCall(urlExtension, httpMethod, data, origin, callback, urlSuffix, false, false);
	}

	/**
	 * Returns true only when a caller was started. It returns false when offline or when the first
	 * SetInfo is still pending, and in both cases the callback is never invoked.
	 */
	boolean executeCall(final String urlExtension, final String httpMethod, final Object data, final String origin, final SMCallback callback, String urlSuffix, boolean isSetInfo, boolean isSynchronous) {
		final SMManager smManager = this.getSMManager();
		if (this.getDeviceManager().isNetworkAvailable()) {
			// Until the first SetInfo has gone out, only a call with origin "SetInfo" that is also
			// flagged isSetInfo gets through. Every other call is dropped, not queued.
			if (SMManager.firstSetInfoSent || (origin.equals("SetInfo") && isSetInfo)) {
				SMLog.d("SM_SDK", "Execute call: " + origin);
				if (isSynchronous) {
					WebServiceSyncCaller syncCall = this.createSyncCaller(urlExtension, callback);
					String deviceID = "";
					// The registration, regions and triggers paths carry no device segment. Any
					// other path gets "/" plus the stored id, e.g. "/IAM" + "/abc" + "/id/7".
					if (!(urlExtension.equals("/Devices/Register") || urlExtension.equals("/regions") || urlExtension.equals("/triggers"))) {
						// the unique id is always read from storage
						deviceID = "/" + this.getStorageManager().getString("SMUniqueID");
					}
					CallReturn ret = syncCall.executeRequest(httpMethod, data, origin, urlSuffix, deviceID, this.context.getApplicationContext());
					// In synchronous mode the callback has already run by the time executeCall
					// returns true.
					syncCall.handleResponse(ret);
				} else {
					WebServiceCaller call = this.createAsyncCaller(urlExtension, callback);
					String deviceID = "";
					if (!(urlExtension.equals("/Devices/Register") || urlExtension.equals("/regions") || urlExtension.equals("/triggers"))) {
						// the unique id is always read from storage
						deviceID = "/" + this.getStorageManager().getString("SMUniqueID");
					}
					call.execute(httpMethod, data, origin, urlSuffix, deviceID, context.getApplicationContext());
				}
				return true;
			} else {
				SMLog.d("SM_SDK", "1st SetInfo not done yet. Call not executed: " + origin);
			}
		} else {
			// When offline, the initialized flag is set and false is returned, so callers such as
			// dispatchEvent mark their event Failed.
			smManager.initialized = true;
		}
		return false;
	}

	/**
	 * Lets dispatchEvent pass the SetInfo flag and choose synchronous sending. No URL suffix is
	 * added.
	 */
	boolean sendCallWithOptions(final String urlExtension, final String httpMethod, final Object data, final String origin, final SMCallback callback, boolean isSetInfo, boolean isSynchronous) {
		return executeCall(urlExtension, httpMethod, data, origin, callback, "", isSetInfo, isSynchronous);
	}

	void fetchContent(final SMCallback callback) {
		this.sendCall("/IAC", "GET", "", "Get content", callback);
	}

	void fetchSecurityKey(final SMCallback callback) {
		this.sendCall("/Devices", "GET", "", "Get security key", callback);
	}

	void fetchMessageById(final String messageId, final SMCallback callback) {
		this.sendCallWithSuffix("/IAM", "GET", "", "Get message by id", callback, "/id/" + messageId);
	}

	void fetchAllMessages(final SMCallback callback) {
		this.fetchMessagesAfter(0, callback);
	}

	/**
	 * A timestamp of 0 adds no suffix, so the server is asked for every message. For example, 1500
	 * yields "/IAM" + device + "/date/1500".
	 */
	void fetchMessagesAfter(final long inAppMessageLastUpdateTimestamp, final SMCallback callback) {
		this.sendCallWithSuffix("/IAM", "GET", "", "Get messages after date", callback, (inAppMessageLastUpdateTimestamp == 0) ? "" : "/date/" + inAppMessageLastUpdateTimestamp);
	}

	/**
	 * Runs only when online and after the first SetInfo. Otherwise cached events stay as they are.
	 */
	void retryFailedEvents() {
		if (this.getDeviceManager().isNetworkAvailable() && SMManager.firstSetInfoSent == true) {
			CacheManager cacheManager = this.getSMManager().getCacheManager();
			// Iterating a CopyOnWriteArrayList walks a snapshot, so success callbacks that remove
			// events from the cache during the loop do not break the iteration.
			final CopyOnWriteArrayList<SMEvent> eventsCache = cacheManager.getEvents();
			SMLog.d("SM_SDK", "Retry sending stored events");
			for (final SMEvent event : eventsCache) {
				if (event.getStatus() == SMEvent.Status.Failed) {
					// The count is raised before resending, so the TryCount in the payload already
					// includes this attempt.
					event.tryCount++;
					if (event.getAction() == SMEventActionEnum.MediaEvent) {
						final SMEventMedia mediaEvent = (SMEventMedia) event;
						// A media event whose upload never succeeded restarts at the upload step.
						// One already uploaded only resends its event.
						if (!mediaEvent.uploaded) {
							this.doUploadMedia(mediaEvent, true);
							continue;
						}
					}
					this.dispatchEvent(event, true, false);
				}
			}
			// Saved right after dispatch. Asynchronous results that arrive later change status and
			// cache contents after this save.
			cacheManager.saveEvents();
		}
	}

	void sendEvent(SMEvent event) {
		this.dispatchEvent(event, false, false);
	}

	/**
	 * When isRetry is true the event is not added to the cache again, since it is already there.
	 * isSynchronous is passed through to executeCall.
	 */
	void dispatchEvent(final SMEvent event, final boolean isRetry, final boolean isSynchronous) {
		// Returns before any status change, so an event sent before the SDK is ready is neither
		// cached nor marked Failed.
		if (!this.getSMManager().sdkReady) {
			SMLog.d("SM_SDK", this.context.getString(R.string.sm_error_bad_configuration));
			return;
		}

		boolean hasMediasData = false;
		final SMEventActionEnum eventAction = event.getAction();
		Map<String, Object> eventData = new LinkedHashMap<String, Object>();
		final StorageManager storage = this.getStorageManager();
		final DeviceManager device = this.getDeviceManager();
		String urlExtension = "/Events";
		final Hashtable<String, String> data = event.Data;
		if (data != null) {
			eventData.put("Data", data);
		}

		switch (eventAction) {
		// device related
			case SetInfo:
				urlExtension = "/Devices/Register";
				// For the first SetInfo this flag serves as executeCall's isSetInfo, letting the
				// call pass the first-SetInfo gate. It also keeps that event out of the cache.
				hasMediasData = ((SMEventSetInfo) event).isFirstSetInfo;
				eventData.put("PlatformName", "Android");
				eventData.put("DeviceToken", (SMManager.registrationId == null) ? "" : SMManager.registrationId);
				eventData.put("Identity", android.os.Build.MODEL);
				eventData.put("SystemVersion", android.os.Build.VERSION.RELEASE);
				eventData.put("DeviceType", Build.MANUFACTURER + " " + Build.MODEL);
				eventData.put("Country", device.getLocale());
				eventData.put("SDKVersion", "3.4.0");
				eventData.put("TimeZone", this.getTimeZone().getDisplayName(Locale.ENGLISH));
				// "1" means opted out. Any stored value other than "true" counts as opted out.
				eventData.put("OptOut", (!storage.getString("NotificationEnabled").equals("true")) ? "1" : "0");
				eventData.put("IAMOptOut", !storage.getString("InAppMessageEnabled").equals("true") ? "1" : "0");
				eventData.put("IACOptOut", !SMManager.hasInAppContentRefresh ? "1" : "0");
				eventData.put("GeofencingOptOut", this.getSMManager().isGeolocationEnabled() ? "0" : "1");
				eventData.put("LocationPermission", storage.getString("SMLocationPermission").equals("true") ? "1" : "0");
				eventData.put("ExternalId", storage.getString("SMExternalId"));
				eventData.put("Guid", device.getGuid());
				break;
			case InAppOptOut:
				// update a user info (setinfo)
				eventData.put("InAppOptOut", (!storage.getString("InAppMessageEnabled").equals("true")) ? "1" : "0");
				break;
			case ClickButton:
			case MediaEvent:
			case ClickButtonCancel:
				String param;
				if (eventAction == SMEventActionEnum.ClickButton) {
					param = ((SMEventButtonClick) event).BtnLabel;
					eventData.put("BtnLabel", param);
				} else if (eventAction == SMEventActionEnum.MediaEvent) {
					SMEventMedia mediaEvent = (SMEventMedia) event;
					if (!TextUtils.isEmpty(mediaEvent.medias)) {
						try {
							eventData.put("Medias", new JSONArray(((SMEventMedia) event).medias));
						} catch (Exception e) {
							SMLog.e("SM_SDK", this.context.getString(R.string.sm_error_reading_JSON), e);
						}
					}
					param = mediaEvent.mediaText;
					eventData.put("MediaText", param);
				}

				// All three cases above cast the event to SMEventButtonClick here, including
				// MediaEvent and ClickButtonCancel.
				final SMEventButtonClick buttonEvent = (SMEventButtonClick) event;
				final Hashtable<String, String> btnData = buttonEvent.BtnData;
				if (btnData != null) {
					eventData.put("BtnData", btnData);
				}
				eventData.put("BtnID", buttonEvent.BtnID);
				// falls through: button events also carry the push data
			// notification related
			case PushReceived:
			case PushOpened:
				// Both push cases and the three button cases that fall through read PushID and
				// origin through this cast.
				SMEventAction action = (SMEventAction) event;
				eventData.put("PushID", action.PushID);
				switch (action.origin) {
					case inAppMessage:
						eventData.put("IsIAM", true);
						break;
					case inAppContent:
						eventData.put("IsIAC", true);
						if (eventAction.equals(SMEventActionEnum.PushOpened)) {
							SMInAppContent.DisplayMode mode = ((SMEventPushOpened) action).displayMode;
							if (mode != null) {
								// The enum position is sent, so reordering DisplayMode changes the
								// value the server receives.
								eventData.put("DisplayMode", mode.ordinal());
							}
						}
						break;
					default:
						break;
				}
				break;
			case UserLogin:
			case UserLogout:
			case UserRegistration:
			case UserUnregistration:
				eventData.put("Email", ((SMEventUser) event).Email);
				break;
			case RegionOnEnter:
			case RegionOnLeave:
				eventData.put("RegionId", ((SMEventRegionTransition) event).regionId);
				break;
			case RegionIntersectionExit:
				SMEventRegionIntersectionExit intersectionExit = (SMEventRegionIntersectionExit) event;
				// An exit records TimeSpent and then, through the enter case below, the
				// Intersection id.
				eventData.put("TimeSpent", intersectionExit.timeSpent);
				// falls through: an exit also reports the intersection
			case RegionIntersectionEnter:
				SMEventRegionTransition regionEvent = (SMEventRegionTransition) event;
				eventData.put("Intersection", regionEvent.regionId);
				break;
			case TriggerExecutionRequest:
				SMEventTriggerExecution triggerEvent = (SMEventTriggerExecution) event;
				eventData.put("InitiatorType", triggerEvent.initiatorType);
				eventData.put("SourceRegionId", triggerEvent.regionId);
				eventData.put("TriggerId", triggerEvent.triggerId);
				break;

			default:
				break;
		}

		// These shared fields are added after the action-specific ones. LinkedHashMap keeps
		// insertion order in the JSON, with Data first.
		eventData.put("Action", eventAction.toString());
		eventData.put("DeviceID", storage.getString("SMUniqueID"));
		eventData.put("Time", event.time);
		eventData.put("LastTry", this.currentTime());
		eventData.put("TryCount", event.tryCount);
		// A new event is cached before sending, so a failed send leaves it for retryFailedEvents.
		// Retries are already cached, and the first SetInfo is never cached.
		if (!isRetry && !hasMediasData) {
			this.getSMManager().getCacheManager().addEvent(event);
		}
		GsonBuilder gson = new GsonBuilder();
		gson.disableHtmlEscaping();
		final String json = gson.create().toJson(eventData);
		SMLog.d("SM_SDK", "Sending event " + eventAction.toString() + " with data : " + json);

		// The action name doubles as the origin, so a SetInfo event matches the "SetInfo" check in
		// executeCall.
		boolean success = this.sendCallWithOptions(urlExtension, "POST", json, eventAction.toString(), new SMCallback() {
			@Override
			public void onError(final int state, Exception error) {
				// The event stays in the cache with status Failed, ready for the next
				// retryFailedEvents.
				event.setStatus(SMEvent.Status.Failed);
				if (event.Callback != null) {
					try {
						event.Callback.onError(state, error);
					} catch (Exception e) {
						SMLog.e("SM_SDK", "Error while executing calback", e);
					}
				}
			}

			@Override
			public void onSuccess(final String result) {
				// The event is removed from the cache before the user callback runs. An exception
				// thrown by that callback is logged and does not propagate.
				getSMManager().getCacheManager().removeEvent(event);
				if (event.Callback != null) {
					try {
						event.Callback.onSuccess(result);
					} catch (Exception e) {
						SMLog.e("SM_SDK", "Error while executing calback", e);
					}
				}
			}
		}, hasMediasData, isSynchronous);

		// A call that never started, because the device was offline or the first SetInfo was
		// pending, is also marked Failed so a later retry picks it up.
		if (!success) {
			event.setStatus(SMEvent.Status.Failed);
		}
	}

	void uploadMedia(final SMEventMedia media) {
		this.doUploadMedia(media, false);
	}

	/**
	 * New uploads are cached first. On success the event is removed, filled with the server's
	 * response as its media list, marked uploaded, and sent through sendEvent, which caches it
	 * again as a new event.
	 */
	void doUploadMedia(final SMEventMedia mediaEvent, final boolean isRetry) {
		final CacheManager cacheManager = this.getSMManager().getCacheManager();
		if (!isRetry) {
			cacheManager.addEvent(mediaEvent);
		}

		// Goes through sendCall, so no upload starts before the first SetInfo has been sent.
		boolean success = this.sendCall("/Medias", "POST", mediaEvent.uploadData, "medias", new SMCallback() {
			@Override
			public void onSuccess(final String result) {
				cacheManager.removeEvent(mediaEvent);
				mediaEvent.medias = result;
				mediaEvent.uploaded = true;
				sendEvent(mediaEvent);
			}

			@Override
			public void onError(final int state, final Exception error) {
				// The event stays cached with uploaded still false, so a retry repeats the upload.
				mediaEvent.setStatus(SMEvent.Status.Failed);
				SMLog.e("SM_SDK", error.getMessage(), error);
			}
		});

		if (!success) {
			mediaEvent.setStatus(SMEvent.Status.Failed);
		}
	}

	/**
	 * Supplies the LastTry value in event payloads, in epoch milliseconds.
	 */
	long currentTime() {
		return System.currentTimeMillis();
	}

	SMManager getSMManager() {
		return SMManager.getInstance();
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	DeviceManager getDeviceManager() {
		if (this.deviceManager == null) {
			this.deviceManager = new DeviceManager(this.context);
		}
		return this.deviceManager;
	}

	StorageManager getStorageManager() {
		if (this.storageManager == null) {
			this.storageManager = new StorageManager(this.context);
		}
		return this.storageManager;
	}

	TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	WebServiceCaller createAsyncCaller(String urlExtension, SMCallback callback) {
		return new WebServiceCaller(urlExtension, callback);
	}

	WebServiceSyncCaller createSyncCaller(String urlExtension, SMCallback callback) {
		return new WebServiceSyncCaller(urlExtension, callback);
	}

}
