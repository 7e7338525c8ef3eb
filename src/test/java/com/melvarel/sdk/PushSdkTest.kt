/*
 * Runs the push SDK end to end under Robolectric against a StandInServer and judges it by the
 * request texts the server received. setUp starts the server and sets app.serverUrl to its
 * address. It also nulls the SMManager singleton's managers and static settings so each test
 * starts the SDK anew. tearDown stops the server and clears the property. Most tests call start()
 * and then poll with waitFor for what the SDK sends or stores.
 */
package com.melvarel.sdk

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ServerOverride
import app.testing.Screens
import com.plotprojects.retail.android.SentNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.nio.file.Path
import java.security.MessageDigest
import java.util.Hashtable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSdkTest {

    private lateinit var server: StandInServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val sdk get() = SMManager.getInstance()
    private val storage get() = StorageManager(app)

    @Before
    fun setUp() {
        server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
        // Set before the SDK starts and cleared in tearDown, so no test sees another test's
        // server.
        System.setProperty("app.serverUrl", server.baseUrl())
        // The SDK is a process-wide singleton: each test starts it afresh.
        listOf("storageManager", "notificationManager", "webServiceManager", "cacheManager", "inAppContentManager")
            .forEach { SMManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(sdk, null) }
        // Strings go back to empty and flags to false, so no earlier test's id, key or token
        // carries over.
        SMManager.webServiceUrl = ""; SMManager.clientId = ""; SMManager.privateKey = ""; SMManager.encryptionKey = ""
        SMManager.registrationId = ""; SMManager.firstSetInfoSent = false; SMManager.isManagingToken = false
        SMManager.NOTIFICATION_ACTIVITY = SMNotificationActivity::class.java
        // No activity is counted as open when a test begins.
        ApplicationStateHandler.activityCount = 0
        // The active network reports internet capability, so connectivity checks find the device
        // online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.serverUrl")
    }

    /**
     * Polls through Screens.waitUntil. On time-out, check throws an IllegalStateException that
     * lists every request the server got.
     */
    private fun waitFor(what: () -> Boolean) = check(Screens.waitUntil(done = what)) { "timed out; server got ${server.received}" }

    /**
     * contents also turns on daily In-App content refresh. Returns only once a unique device id is
     * stored.
     */
    private fun start(contents: Boolean = false) {
        sdk.start(SMSettings().apply {
            if (contents) InAppContentRefreshType = SMInAppRefreshType.Daily
            WebServiceUrl = ServerOverride.url("https://mobile.slgnt.eu/mobilepush/api/")
            ClientId = "client"
            PrivateKey = "key"
            InAppMessageRefreshType = SMInAppRefreshType.Daily
        }, app)
        waitFor { storage.getString("SMUniqueID").isNotEmpty() }
    }

    @Test
    fun `the device registers with its token and a push becomes a notification that opens its message`() {
        start()
        waitFor { sdk.cacheManager.inAppMessages.size == 2 }
        sdk.setFirebaseToken("token-1")
        // SMTokenSent is stored as the text "true", not as a boolean.
        waitFor { storage.getString("SMTokenSent") == "true" }
        val id = storage.getString("SMUniqueID")
        // The registration must carry both the new token and the stored device id.
        assertTrue(server.received.any { it.contains("/Devices/Register") && it.contains("\"DeviceToken\":\"token-1\"") && it.contains("\"DeviceID\":\"$id\"") })

        // A push as the SDK receives it, with id, title and body extras. Its notification is
        // posted under tag m1 with id 0.
        val push = Intent().putExtra("id", "m1").putExtra("title", "Sale").putExtra("body", "-20% today")
        PushManager().handlePushIntent(push, app)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("m1", 0)
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("-20% today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap must open SMNotificationActivity, which setUp made the notification activity.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SMNotificationActivity::class.java.name, tap.component!!.className)
        waitFor { server.received.any { it.contains("\"Action\":\"PushReceived\"") && it.contains("\"PushID\":\"m1\"") } }

        // Opening the activity with the tap intent shows the body in a dialog once the main looper
        // has run.
        Robolectric.buildActivity(SMNotificationActivity::class.java, tap).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("-20% today", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Both steps report the push id: PushReceived on arrival, PushOpened on the tap.
        waitFor { server.received.any { it.contains("\"Action\":\"PushOpened\"") && it.contains("\"PushID\":\"m1\"") } }
    }

    @Test
    fun `a push whose picture cannot be downloaded is still shown with its text`() {
        start()
        sdk.setFirebaseToken("token-1")
        waitFor { storage.getString("SMTokenSent") == "true" }
        // The picture URL points to a local port where no server answers, yet the text must still
        // show.
        val push = Intent().putExtra("id", "m3").putExtra("title", "Sale").putExtra("body", "-20% today")
            .putExtra("mediaType", "3").putExtra("mediaUrl", "http://127.0.0.1:1/picture.png")
        PushManager().handlePushIntent(push, app)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.getNotification("m3", 0) != null }
        assertEquals("-20% today", notifications.getNotification("m3", 0).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun `a token is sent again only when it changes`() {
        start()
        // Counts the registrations that carry the given token.
        fun sent(token: String) = server.received.count { it.contains("/Devices/Register") && it.contains("\"DeviceToken\":\"$token\"") }
        sdk.setFirebaseToken("token-1")
        waitFor { storage.getString("SMTokenSent") == "true" }
        // Repeating token-1 sends nothing, while token-2 sends one registration and becomes
        // gcmToken.
        sdk.setFirebaseToken("token-1")
        sdk.setFirebaseToken("token-2")
        waitFor { sent("token-2") == 1 }
        assertEquals(1, sent("token-1"))
        assertEquals("token-2", sdk.gcmToken)
    }

    @Test
    fun `events wait for the device's registration, and unchanged custom data is not sent twice`() {
        // Started against an address where nothing answers, so the device does not register and
        // stores no id.
        sdk.start(SMSettings().apply { WebServiceUrl = "http://127.0.0.1:1/api"; ClientId = "client"; PrivateKey = "key" }, app)
        val event = { SMEvent(Hashtable(mapOf("favouriteStore" to "s1"))) }
        sdk.sendSMEvent(event())
        // Two events with equal data are cached only once.
        sdk.sendSMEvent(event())
        assertEquals(1, sdk.cacheManager.events.size)
        assertTrue(storage.getString("SMUniqueID").isEmpty())

        SMManager.webServiceUrl = ""
        start()
        // Once the device registers, the cached event goes out on its first try.
        waitFor { server.received.any { it.contains("\"Action\":\"UserCustomEvent\"") } }
        // single fails if the event was sent twice.
        val sentEvent = server.received.single { it.contains("UserCustomEvent") }
        assertTrue(sentEvent.contains("\"favouriteStore\":\"s1\"") && sentEvent.contains("\"TryCount\":1"))
    }

    @Test
    fun `an encrypted push is read with the device's key and waits for the key without it`() {
        val key = "device-key"
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key is the SHA-256 of the key text, 32 bytes and so AES-256. The IV is the bytes 0
        // to 15.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES"), IvParameterSpec(iv))
        // doFinal leaves the cipher set up as after init, so every text is encrypted with the same
        // key and IV. NO_WRAP keeps each Base64 text on one line.
        fun encrypted(text: String) = Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        val push = Bundle().apply {
            putString("id", "m2"); putString("encrypted", "1"); putString("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
            putString("title", encrypted("Secret sale")); putString("body", encrypted("-30%"))
            putString("buttons", "[{\"id\":\"b1\",\"label\":\"Open\",\"action\":4,\"value\":\"https://www.shop.example\"}]")
            putString("data", "{\"campaign\":\"vip\"}")
        }

        // With the key still empty from setUp, a message with encrypted = "1" stays marked as
        // needing decryption.
        assertTrue(NotificationMessage(push).needsDecryption)
        SMManager.encryptionKey = key
        // Parsed again after the key is set: title and body decrypt and the flag clears. The
        // buttons and data, sent as plain JSON, still parse.
        val message = NotificationMessage(push)
        assertEquals(listOf("Secret sale", "-30%", false), listOf(message.title, message.body, message.needsDecryption))
        assertEquals("https://www.shop.example", message.buttons.single().value)
        assertEquals("vip", message.data["campaign"])
    }
    @Test
    fun `In-App contents come from the server and are reported seen once`() {
        start(contents = true)
        waitFor { sdk.getInAppContents("home", SMContentType.Html, -1).isNotEmpty() }
        val content = sdk.getInAppContents("home", SMContentType.Html, -1).single()
        assertEquals(listOf("Welcome", "Join"), listOf(content.title, content.buttons.single().label))
        // Marked seen twice, but only one PushOpened may reach the server, flagged as In-App
        // content.
        sdk.setInAppContentAsSeen(content)
        sdk.setInAppContentAsSeen(content)
        waitFor { server.received.any { it.contains("\"PushID\":\"iac-welcome\"") } }
        val opened = server.received.filter { it.contains("\"Action\":\"PushOpened\"") }
        assertTrue(opened.single().contains("\"IsIAC\":true") && opened.single().contains("\"DisplayMode\":1"))
    }

    @Test
    fun `a geofence notification from Plot is reported with its message and geofence`() {
        start()
        // The Plot notification id joins message and geofence with a semicolon, and its match id
        // becomes the push id.
        val sent = Intent("pl.normerix.app.plot.SentNotification").putExtra("notification", SentNotification("m7;g3", "match-1"))
        SMPlotNotificationEventReceiver().onReceive(app, sent)
        waitFor { server.received.any { it.contains("\"Action\":\"PushReceived\"") } }
        val event = server.received.single { it.contains("PushReceived") }
        assertTrue(event.contains("\"PushID\":\"match-1\"") && event.contains("\"GeofenceId\":\"g3\"") && event.contains("\"MessageId\":\"m7\""))
    }
}
