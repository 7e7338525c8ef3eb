/*
 * Runs CountryPickerViewModel over a real AppCountriesLoader and an AppStorage backed by
 * SharedPreferences. Two device locales are fed in, and the market of each DefaultCountry event is
 * collected. The events go to a lifecycle owner held in RESUMED, and the main looper is drained
 * before the check so that the expected two events are read.
 */
package pl.normerix.app.presentation.country

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AppStorage
import app.market.AppCountriesLoader
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.market.Market
import java.util.Locale

/** The country offered on first run follows the device's language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountryPickerViewModelTest {

    /**
     * The registry is set straight to RESUMED so the owner counts as active without any activity
     * or fragment behind it.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun `the device language picks the first-run country, Poland when no market speaks it`() {
        val storage = AppStorage(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE), Json)
        // The storage is given a market before the loader is built from it.
        storage.market = Market.PL.name
        val viewModel = CountryPickerViewModel(AppCountriesLoader(storage))
        val shown = mutableListOf<Market>()
        // The cast fails the test if any event other than DefaultCountry arrives.
        viewModel.observeEvents(owner).subscribe { shown += (it as CountryPickerViewModel.Event.DefaultCountry).appCountry.market }

        // Czech maps to the CZ market. German matches no market and falls back to PL, so the list
        // reads [CZ, PL] in call order.
        viewModel.loadCountries(Locale.forLanguageTag("cs-CZ"))
        viewModel.loadCountries(Locale.forLanguageTag("de-DE"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Market.CZ, Market.PL), shown)
    }
}
