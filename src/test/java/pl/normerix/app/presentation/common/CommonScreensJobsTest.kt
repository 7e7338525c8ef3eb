/*
 * Runs three Robolectric tests under the app's own application class, each launching the main
 * activity through the Screens helpers and opening one common screen the way the app does. The
 * companion's init starts the shared test server once, when the class is first initialised, before
 * any test launches the app. After each test the main looper is run for pending work and Koin's
 * global context is stopped, so each launch meets a Koin that is not already running.
 */
package pl.normerix.app.presentation.common

import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.network.interceptors.ServiceUnavailableError
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.mainNavController
import app.testing.Screens.open
import app.ui.extensions.openServiceOfflineScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.presentation.common.components.patterns.EmptyState
import pl.normerix.app.presentation.common.offline.ServiceOfflineActivity

/** Common screens: service offline, the guest gate and a web page inside the app, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class CommonScreensJobsTest {
    companion object { init { Screens.startServer() } }

    // The home tab's content may still be on its way (with the consent pop-up it opens): it arrives while Koin runs.
    @After fun tearDown() { Screens.idle(40); stopKoin() }

    @Test
    fun `a service outage opens the offline screen with the maintenance texts`() {
        // Robolectric does not start activities on its own; it only records the started intent,
        // which the next lines read back.
        val activity = Screens.launch()
        activity.openServiceOfflineScreen(ServiceUnavailableError())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceOfflineActivity::class.java.name, started.component?.className)
        // Building the offline activity from the recorded intent hands it the same extras the app
        // put there, so the title follows from the error passed in.
        val offline = Robolectric.buildActivity(ServiceOfflineActivity::class.java, started).setup().get()
        assertEquals(offline.getString(R.string.offline_error_maintenance), offline.findViewById<TextView>(R.id.offlineTitle).text.toString())
    }

    @Test
    fun `the guest sheet tells what needs an account and its link opens sign-in`() {
        val activity = Screens.launch()
        activity.open(R.id.guestStateSheet, bundleOf("kind" to GuestSheetKind.FAVORITES))
        // The guest sheet lives in the NavHostFragment of nestedQuinaryContainer, not under the
        // main controller; the last of its child fragments is the one just opened.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment
        val emptyState = host.childFragmentManager.fragments.last().requireView().findViewById<EmptyState>(R.id.emptyState)
        assertEquals(activity.getString(R.string.sign_in_header_favorites), emptyState.binding.messageText.text.toString())
        // The click reaches the innermost actionText view through the nested bindings of the empty
        // state's text-link button.
        emptyState.binding.emptyStateTextLinkButton.binding.buttonTextlink.binding.actionText.performClick()
        Screens.idle()
        // The sign-in destination is checked on the main controller, so the link leaves the nested
        // host and navigates in the main graph.
        assertEquals(R.id.signInFragment, activity.mainNavController().currentDestination?.id)
    }

    @Test
    fun `a web page opens inside the app with the app's campaign parameters`() {
        val activity = Screens.launch()
        val screen = activity.open(R.id.webViewFragment, bundleOf("title" to "Regulamin", "url" to "https://www.shop.example/regulamin"))
        val webView = screen.requireView().findViewById<WebView>(R.id.webView)
        // lastLoadedUrl is Robolectric's record of the last loadUrl call; the expected address is
        // the given one with utm_source and utm_medium appended as query parameters.
        assertEquals("https://www.shop.example/regulamin?utm_source=example_app_new&utm_medium=mobile", shadowOf(webView).lastLoadedUrl)
    }
}
