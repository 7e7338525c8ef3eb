// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves; a plain stand-in that keeps the
// push token and the messages handed to it (no network). A message counts as a Marketing Cloud
// push when its data names "SFMC" under "source".
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageManager {

    @get:Synchronized
    var pushToken: String? = null
        private set

    private val handled = mutableListOf<RemoteMessage>()

    @Synchronized
    fun setPushToken(token: String) {
        pushToken = token
    }

    /**
     * Keeps a Marketing Cloud message and answers whether it was one.
     */
    @Synchronized
    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message)) return false
        handled += message
        return true
    }

    @Synchronized
    fun handledMessages(): List<RemoteMessage> = handled.toList()

    companion object {
        private const val SOURCE_KEY = "source"
        private const val SOURCE = "SFMC"

        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data[SOURCE_KEY] == SOURCE
    }
}
