package com.melvarel.sdk

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ServerOverride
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
        System.setProperty("app.serverUrl", server.baseUrl())
        // The SDK is a process-wide singleton: each test starts it afresh.
        listOf("storageManager", "notificationManager", "webServiceManager", "cacheManager", "inAppContentManager")
            .forEach { SMManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(sdk, null) }
        SMManager.webServiceUrl = ""; SMManager.clientId = ""; SMManager.privateKey = ""; SMManager.encryptionKey = ""
        SMManager.registrationId = ""; SMManager.firstSetInfoSent = false; SMManager.isManagingToken = false
        SMManager.NOTIFICATION_ACTIVITY = SMNotificationActivity::class.java
        ApplicationStateHandler.activityCount = 0
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.serverUrl")
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out; server got ${server.received}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun start() {
        sdk.start(SMSettings().apply {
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
        waitFor { storage.getString("SMTokenSent") == "true" }
        val id = storage.getString("SMUniqueID")
        assertTrue(server.received.any { it.contains("/Devices/Register") && it.contains("\"DeviceToken\":\"token-1\"") && it.contains("\"DeviceID\":\"$id\"") })

        val push = Intent().putExtra("id", "m1").putExtra("title", "Sale").putExtra("body", "-20% today")
        PushManager().handlePushIntent(push, app)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("m1", 0)
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("-20% today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SMNotificationActivity::class.java.name, tap.component!!.className)
        waitFor { server.received.any { it.contains("\"Action\":\"PushReceived\"") && it.contains("\"PushID\":\"m1\"") } }

        Robolectric.buildActivity(SMNotificationActivity::class.java, tap).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("-20% today", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        waitFor { server.received.any { it.contains("\"Action\":\"PushOpened\"") && it.contains("\"PushID\":\"m1\"") } }
    }
}
