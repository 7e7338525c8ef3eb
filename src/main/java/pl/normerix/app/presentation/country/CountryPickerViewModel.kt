/*
 * Loads the available countries, picks the one whose language tag equals the given locale's tag
 * (or Poland when none does), and emits it as a DefaultCountry event to an observer bound to a
 * lifecycle owner. Subscriptions are held until the view model is cleared.
 */
package pl.normerix.app.presentation.country

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.OneShotEventRelay as OneTimeEventChannel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.toAppCountry
import pl.normerix.app.data.market.Market
import app.market.AppCountriesLoader
import java.util.Locale

class CountryPickerViewModel(private val getAppCountriesUseCase: AppCountriesLoader) : ViewModel() {

    private val eventChannel = OneTimeEventChannel<Event>()

    private val disposables = CompositeDisposable()

    // Falls back to Poland when no country matches the locale's language tag
    private fun findDefaultCountry(locale: Locale, list: List<AppCountry>): AppCountry {
        // Matching is exact string equality on the full tag, so a locale giving "pl-PL" does not
        // match a country tagged "pl", and the first match in list order wins.
        return list.firstOrNull { it.languageTag == locale.toLanguageTag() }
            ?: Market.PL.toAppCountry(Market.PL)
    }

    fun loadCountries(locale: Locale) {
        disposables += getAppCountriesUseCase.loadCountries()
            .map { list -> findDefaultCountry(locale, list) }
            .subscribeBy(onError = { }) {
                eventChannel.emit(Event.DefaultCountry(it))
            }
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner) = eventChannel.observe(lifecycleOwner)

    sealed class Event {
        data class DefaultCountry(val appCountry: AppCountry) : Event()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
