package pl.normerix.app.presentation.notification

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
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

/** P09 jobs J11 (the notification permission sheet) and J12 (the loyalty card widget); J09 and J10 have their own tests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class PushJobsTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    @Test
    fun `J11 the hub's permission sheet hands "ask" back to the screen under it`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Screens.launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment
        host.navController.navigate(R.id.zenvaRaFragment)
        Screens.idle()
        host.navController.navigate(ZenvaRaDirections.toNotificationPermission())
        Screens.idle()
        val sheet = host.childFragmentManager.fragments.last()
        assertTrue(sheet is NotificationPermissionRequestSheet)
        SheetCartNotificationPermissionRequestBinding.bind(sheet.requireView()).actionButton.performClick()
        Screens.idle()
        // The answer goes to the entry under the sheet (the hub, or its first-visit tutorial over it).
        assertTrue(host.navController.currentDestination?.id != R.id.notificationPermissionRequestSheet)
        assertEquals(NotificationPermissionState.ASK,
            host.navController.currentBackStackEntry!!.savedStateHandle.get<NotificationPermissionState>("NotificationPermissionState"))
    }

    @Test
    fun `J12 a widget placed by a guest offers signing in`() {
        Screens.launch()
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(CardWidgetProvider::class.java, R.layout.card_widget)
        Screens.idle()
        val view = widgets.getViewFor(id)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.signInView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.hebeWidgetCard).visibility)
        assertEquals(app.getString(R.string.SignInRegisterButton), view.findViewById<TextView>(R.id.signInViewButton).text.toString())
    }
}
