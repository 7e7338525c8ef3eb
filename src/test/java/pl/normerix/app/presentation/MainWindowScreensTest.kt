package pl.normerix.app.presentation

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.start.StartApp
import app.startup.AppStartupViewModel
import app.testing.Screens
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import country2.CountrySelectionRelay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.toAppCountry
import pl.normerix.app.data.market.Market

/** The main window of the started app: the store's update offer, and the app's language from the chosen country. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class MainWindowScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() {
        // Application locales outlive one test, so they are reset to empty; stopKoin lets the next
        // test's app start its own Koin.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    @Test
    fun `a supported version is offered the store's update as a flexible one, and once downloaded the snackbar offers to install it`() {
        // The fake takes a Context from Koin and reports an available update with version code 2.
        val store = FakeAppUpdateManager(GlobalContext.get().get()).apply { setUpdateAvailable(2) }
        // Loaded before launch, so the app's startup gets the fake in place of the store's
        // manager.
        loadKoinModules(module { single<AppUpdateManager> { store } })
        val activity = Screens.launch(answerHome = false)
        // The version check answers off the main thread, at times after the splash: the offer comes once it has.
        val checked = activity.getViewModel<AppStartupViewModel>().observeUpdateRequired(activity).test()
        Screens.waitUntil { checked.values().isNotEmpty() }
        Screens.idle()
        // The fake reports its confirmation dialog as shown once the app has asked for the update.
        assertTrue(store.isConfirmationDialogVisible)

        // The fake's steps run in the order of a real download: accepted, started, completed; only
        // after the last does the install snackbar appear.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        Screens.waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val snackbarText = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.in_app_update_check_snackbar_text), snackbarText.text.toString())
    }

    @Test
    fun `choosing a country switches the app to its language`() {
        Screens.launch(answerHome = false)
        GlobalContext.get().get<CountrySelectionRelay>().setCountry(Market.CZ.toAppCountry(Market.PL))
        Screens.idle()
        // The CZ country gives the cs-CZ locale tag.
        assertEquals("cs-CZ", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
