/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and relays them to two marketing
 * SDKs. Each incoming message is checked separately against Insider and Salesforce Marketing
 * Cloud, so one message could reach both. Marketing Cloud work runs inside SFMCSdk.requestSdk
 * callbacks. The companion helpers turn these into calls on the push module's PushMessageManager,
 * and new tokens follow the same path.
 */
package pl.normerix.app.presentation.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.useinsider.insider.Insider
import logging.ErrorLog

class CommonFirebaseMessagingService : FirebaseMessagingService() {
    private fun handleInsiderMessage(remoteMessage: RemoteMessage?) {
        remoteMessage?.data?.let {
            // Only payloads whose data field source equals Insider are passed to the Insider SDK;
            // a null message or data map is ignored.
            if (it.containsKey("source") && it["source"] == "Insider") {
                Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
            }
        }
    }

    private fun handleMarketingCloudMessage(remoteMessage: RemoteMessage) {
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            SFMCSdk.Companion.requestSdk { sdk ->
                forwardRemoteMessage(remoteMessage, sdk)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        handleInsiderMessage(remoteMessage)
        handleMarketingCloudMessage(remoteMessage)
    }

    private fun sendTokenToSdk(token: String) {
        SFMCSdk.Companion.requestSdk { sdk ->
            forwardPushToken(token, sdk)
        }
    }

    private companion object {
        fun forwardRemoteMessage(remoteMessage: RemoteMessage, sdk: SFMCSdk) {
            sdk.mp { handleRemoteMessage(remoteMessage, it) }
        }

        fun forwardPushToken(token: String, sdk: SFMCSdk) {
            sdk.mp { storePushToken(token, it) }
        }

        fun handleRemoteMessage(remoteMessage: RemoteMessage, pushModule: PushModuleInterface) {
            pushModule.pushMessageManager.handleMessage(remoteMessage)
        }

        fun storePushToken(token: String, pushModule: PushModuleInterface) {
            pushModule.pushMessageManager.setPushToken(token)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Errors from forwarding the token are logged instead of thrown, so a failed refresh does
        // not crash the service.
        try {
            sendTokenToSdk(token)
        } catch (e: Exception) {
            ErrorLog.Default.logError(e)
        }
    }
}
