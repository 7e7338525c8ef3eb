package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.appsflyer.DeepLinkManager
import app.review.ReviewController
import app.review.ReviewPrompt
import app.testing.AndroidKeyStoreStandIn
import com.google.android.play.core.appupdate.AppUpdateManager
import country2.CountrySelectionRelay
import notifications.InsiderNotificationDispatcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.annotation.Config
import pl.normerix.app.core.service.AppService
import pl.normerix.app.core.startup.AppInit
import pl.normerix.app.presentation.app.AppViewModel
import ui.animation.LottieCrossfadeController

/** J01: HebeApp's Koin start, AppService.start and AppViewModel.initialize, and what MainActivity injects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun processStartResolvesTheStartPath() {
        AndroidKeyStoreStandIn.install()
        // What the manifest's FirebaseInitProvider does before the application starts, then HebeApp's flag.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "pl.normerix.app.firebaseinitprovider")
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        AppInit.initAndroidThreeTen(ApplicationProvider.getApplicationContext())
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModules)
        }.koin

        koin.get<AppService>().start()
        val appViewModel = koin.get<AppViewModel>()
        appViewModel.initialize()

        assertTrue(appViewModel.initialized)
        listOf(
            ReviewController::class, ReviewPrompt::class, AppUpdateManager::class,
            InsiderNotificationDispatcher::class, LottieCrossfadeController::class, CountrySelectionRelay::class,
            DeepLinkManager::class, app.consent.ConsentManager::class, com.useinsider.insider.Insider::class
        ).forEach { koin.get<Any>(it) }
    }
}
