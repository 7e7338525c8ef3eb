/*
 * Drives MainActivity under Robolectric to check three things: how answers to the notification
 * permission move the app between screens, what the loyalty card widget shows, and how a tapped
 * push comes back into the app. Each test launches the app through Screens and steps the main
 * looper with Screens.idle or Screens.waitUntil. It then reads the navigation back stack, the
 * fragments on screen or the activities the shadow recorded as started. Koin's global context is
 * stopped after every test, so each launch builds its graph again.
 */
package pl.normerix.app.presentation.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import androidx.test.platform.app.InstrumentationRegistry
import app.testing.Screens.open
import app.testing.Screens.mainNavController
import app.testing.Screens.tabScreen
import app.ui.extensions.buildCardDeepLink
import org.robolectric.shadows.ShadowActivity
import pl.normerix.app.data.market.Market
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.dashboard.home.card.CardBarcodeSheet
import android.content.pm.PackageManager
import android.provider.Settings
import com.google.android.material.textfield.TextInputLayout
import com.melvarel.sdk.SMBackgroundGcmBroadcastReceiver
import com.melvarel.sdk.SMManager
import com.melvarel.sdk.SMMessagingService
import org.robolectric.Robolectric
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton
import androidx.navigation.fragment.NavHostFragment
import app.notifications2.NotificationPermissionState
import app.start.StartApp
import app.testing.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetCartNotificationPermissionRequestBinding
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaDirections
import pl.normerix.app.presentation.notification.permission.NotificationPermissionRequestSheet
import pl.normerix.app.presentation.widget.CardWidgetProvider

/** Push and notifications: a tapped push, the notification permission and the loyalty card widget; receiving pushes and the push SDK itself have their own SDK tests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class PushJobsTest {
    /**
     * The companion's init runs once, when the class is first loaded, so startServer is called
     * before any test here runs.
     */
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    @Test
    fun `the hub's permission sheet hands "ask" back to the screen under it`() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are reported as disabled before launch, so the app starts without the
        // permission.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Screens.launch()
        // The hub's screens sit in the nested host in nestedQuinaryContainer, not in the main
        // graph, so navigation and the result check both go through this host's controller.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment
        host.navController.navigate(R.id.zenvaRaFragment)
        Screens.idle()
        host.navController.navigate(ZenvaRaDirections.toNotificationPermission())
        Screens.idle()
        // After idling, the sheet is the newest child fragment of the host.
        val sheet = host.childFragmentManager.fragments.last()
        assertTrue(sheet is NotificationPermissionRequestSheet)
        SheetCartNotificationPermissionRequestBinding.bind(sheet.requireView()).actionButton.performClick()
        Screens.idle()
        // The answer goes to the entry under the sheet (the hub, or its first-visit tutorial over it).
        assertTrue(host.navController.currentDestination?.id != R.id.notificationPermissionRequestSheet)
        // The action button should write ASK under the key NotificationPermissionState into the
        // saved state of whatever entry is now on top, which is how the screen under the sheet
        // gets the answer.
        assertEquals(NotificationPermissionState.ASK,
            host.navController.currentBackStackEntry!!.savedStateHandle.get<NotificationPermissionState>("NotificationPermissionState"))
    }

    @Test
    fun `a widget placed by a guest offers signing in`() {
        Screens.launch()
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Robolectric's createWidget gives a new widget id of CardWidgetProvider with the
        // card_widget layout and runs the provider's update; idling lets posted work finish before
        // the views are read.
        val id = widgets.createWidget(CardWidgetProvider::class.java, R.layout.card_widget)
        Screens.idle()
        val view = widgets.getViewFor(id)
        // With no signed-in user, the sign-in view and its button with the app's sign-in text
        // show, and the card view is gone.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.signInView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.hebeWidgetCard).visibility)
        assertEquals(app.getString(R.string.SignInRegisterButton), view.findViewById<TextView>(R.id.signInViewButton).text.toString())
    }

    /** Signs Anna in on the form with notifications off and waits for the permission request that follows. */
    private fun MainActivity.signInAsked(): ShadowActivity.PermissionsRequest {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // open navigates the main graph to the sign-in form with the DASHBOARD flow and returns
        // the fragment, whose fields are then filled and submitted as a user would.
        val form = open(R.id.signInFragment, bundleOf("flow" to AuthFlow.DASHBOARD)).requireView()
        form.findViewById<TextInputLayout>(R.id.email_input).editText!!.setText("anna@example.com")
        form.findViewById<TextInputLayout>(R.id.password_input).editText!!.setText("Secret123!")
        form.findViewById<BaseLoadingButton>(R.id.submit_button).buttonView.performClick()
        // Sign-in waits on the server, so the loop polls until the shadow activity records a
        // permission request instead of idling a fixed number of times.
        Screens.waitUntil { shadowOf(this).lastRequestedPermission != null }
        return shadowOf(this).lastRequestedPermission
    }

    @Test
    fun `signing in with notifications off asks for the permission once the tabs show again`() {
        val activity = Screens.launch()
        // The request must hold exactly one permission, POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), activity.signInAsked().requestedPermissions.toList())
    }

    @Test
    fun `the permission refused for good on home offers the permission sheet, and the card widget's link then opens the card`() {
        val activity = Screens.launch()
        // The refusal goes back through onRequestPermissionsResult with the request code the
        // activity itself used, as the system would deliver it.
        activity.onRequestPermissionsResult(activity.signInAsked().requestCode, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idle()
        assertTrue(activity.tabScreen() is NotificationPermissionRequestSheet)
        // The card link arrives as a new intent while the permission sheet is still on the tab;
        // waitUntil polls until the card's sheet replaces it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, buildCardDeepLink(Market.PL, activity)))
        Screens.waitUntil { activity.tabScreen() is CardBarcodeSheet }
        assertTrue(activity.tabScreen() is CardBarcodeSheet)
    }

    @Test
    fun `the permission refused for good on the cart opens the app's notification settings`() {
        val activity = Screens.launch()
        // Opening the cart makes the permission request by itself, so no sign-in is needed before
        // waiting for it.
        activity.open(R.id.cartDestination)
        val asked = { shadowOf(activity).lastRequestedPermission }
        Screens.waitUntil { asked() != null }
        activity.onRequestPermissionsResult(asked()!!.requestCode, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idle()
        // A refusal here starts the system's notification settings screen for this package, while
        // the cart stays the current destination of the main graph.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals(R.id.cartDestination, activity.mainNavController().currentDestination?.id)
    }

    @Test
    fun `a push tapped while the app is in the background shows its message in the app`() {
        val app = RuntimeEnvironment.getApplication()
        // The push SDK is a process-wide singleton that earlier tests' apps leave set up: its stores and its count of
        // started activities start afresh.
        listOf("storageManager", "notificationManager", "webServiceManager", "cacheManager", "inAppContentManager")
            .forEach { SMManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(SMManager.getInstance(), null) }
        // activityCount is a static int, so it is set with a null receiver.
        Class.forName("com.melvarel.sdk.ApplicationStateHandler").getDeclaredField("activityCount").apply { isAccessible = true }.setInt(null, 0)
        val activity = Screens.launch()
        // Firebase hands the device its token, which registers it for pushes.
        Robolectric.buildService(SMMessagingService::class.java).create().get().onNewToken("token-1")
        // Registration finishes in the background; waiting on areNotificationEnabled keeps the
        // push from arriving before the device is registered.
        Screens.waitUntil { SMManager.getInstance().areNotificationEnabled() }
        // The user leaves the app; a push arrives and becomes a notification.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity) }
        // The message travels as intent extras; the posted notification is then found under tag m9
        // with notification id 0.
        SMBackgroundGcmBroadcastReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("id", "m9").putExtra("title", "Sale").putExtra("body", "-20% today"))
        // The notification's content PendingIntent is unwrapped to the Intent it would send, and
        // that Intent must target MainActivity.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("m9", 0).contentIntent).savedIntent
        assertEquals(activity.javaClass.name, tap.component!!.className)
        // The tap brings MainActivity (singleTask) back with the tap as its new intent: the message shows over the app.
        InstrumentationRegistry.getInstrumentation().run {
            // onNewIntent comes after start and before resume, the order the system uses when it
            // brings a stopped activity back.
            callActivityOnRestart(activity); callActivityOnStart(activity); callActivityOnNewIntent(activity, tap); callActivityOnResume(activity)
        }
        Screens.idle()
        // The message is looked for in the DialogFragment tagged dialog; if there is none, the
        // safe calls yield null and the assertion fails instead of throwing.
        val message = (activity.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.dialog
        assertEquals("-20% today", message?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
