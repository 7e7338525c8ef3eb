/*
 * Robolectric creates StartApp.App as the application, which runs the process start. The test then
 * checks what that start leaves behind: the push SDK's main activity is MainActivity, AppViewModel
 * reports itself initialized, and a set of start-path types resolve from the global Koin graph.
 */
package app.di

import app.appsflyer.DeepLinkManager
import app.review.ReviewController
import app.review.ReviewPrompt
import app.start.StartApp
import app.testing.Screens
import com.google.android.play.core.appupdate.AppUpdateManager
import com.melvarel.sdk.SMManager
import country2.CountrySelectionRelay
import notifications.InsiderNotificationDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.app.AppViewModel
import ui.animation.LottieCrossfadeController

/** The process start (HebeApp under the start command's host): the push SDK, Koin, AppService.start, AppViewModel.initialize, and what MainActivity injects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class AppStartTest {
    companion object { init { Screens.startServer() } }

    @After
    fun tearDown() {
        // The application starts Koin globally, and stopping it lets the next test's start run.
        stopKoin()
    }

    @Test
    fun processStartResolvesTheStartPath() {
        val koin = GlobalContext.get()

        assertEquals(MainActivity::class.java, SMManager.MAIN_ACTIVITY)
        assertTrue(koin.get<AppViewModel>().initialized)
        // koin.get throws for a type with no definition or one whose construction fails, so any
        // listed type that can't be built fails the test.
        listOf(
            ReviewController::class, ReviewPrompt::class, AppUpdateManager::class,
            InsiderNotificationDispatcher::class, LottieCrossfadeController::class, CountrySelectionRelay::class,
            DeepLinkManager::class, app.consent.ConsentManager::class, com.useinsider.insider.Insider::class
        ).forEach { koin.get<Any>(it) }
    }
}
