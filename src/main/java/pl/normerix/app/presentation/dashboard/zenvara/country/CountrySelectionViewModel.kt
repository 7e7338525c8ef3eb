/*
 * Drives a country picker: on creation it loads the country list and publishes it as CountryState,
 * and it reports selection outcomes as CountryEffect through a separate one-shot relay. Each relay
 * is exposed as a Flowable bound to a LifecycleOwner. Choosing a country switches the market. The
 * deep-link variant also chains a navigation completable and clears recently viewed products
 * before it reports success. Every subscription goes into one CompositeDisposable, which is
 * cleared in onCleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.country

import io.reactivex.rxjava3.kotlin.subscribeBy
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import deeplink.DeepLinkNavigator
import events.EventRelay2
import events.OneShotEventRelay
import io.reactivex.rxjava3.core.Flowable
import app.market.AppCountriesLoader
import app.market.MarketSwitcher
import app.deeplink.DeepLinkLauncher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import app.account.AppStorage

class CountrySelectionViewModel(
    private val getAppCountriesUseCase: AppCountriesLoader,
    private val selectCountryUseCase: MarketSwitcher,
    private val navigateToMainUseCase: DeepLinkLauncher,
    private val signOutUseCase: DeepLinkNavigator,
    private val appStorage: AppStorage,
    country: AppCountry? = null
) : ViewModel() {

    sealed class CountryState {
        data class Loaded(val countries: List<AppCountry>) : CountryState()
    }

    /**
     * Only selectCountryWithDeepLink emits SelectionStarted. Both selection methods emit Selected
     * on completion and SelectionFailed on error.
     */
    sealed class CountryEffect {
        object SelectionStarted : CountryEffect()
        data class Selected(val country: AppCountry) : CountryEffect()
        object SelectionFailed : CountryEffect()
    }

    private val countriesRelay = EventRelay2<CountryState>()
    private val selectionRelay = OneShotEventRelay<CountryEffect>()
    private val disposables = CompositeDisposable()

    init {
        loadCountries(country)
    }

    /**
     * The error handler is empty, so a failed load emits no state and observers receive no
     * CountryState for it.
     */
    private fun loadCountries(country: AppCountry?) {
        disposables.add(getAppCountriesUseCase.loadCountries(country)
            .subscribeBy(onError = { }) { countriesRelay.emit(CountryState.Loaded(it)) })
    }

    /**
     * The market switch is the only step: completion yields Selected with the chosen country and
     * any error yields SelectionFailed.
     */
    fun selectCountry(country: AppCountry) {
        disposables.add(selectCountryUseCase.switchMarket(country.market)
            .subscribeBy(onError = { selectionRelay.emit(CountryEffect.SelectionFailed) },
                onComplete = { selectionRelay.emit(CountryEffect.Selected(country)) }))
    }

    fun navigateToMain() {
        navigateToMainUseCase.open()
    }

    /**
     * clear() cancels pending loads and switches, so their callbacks no longer emit into the
     * relays after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun observeCountries(lifecycleOwner: LifecycleOwner): Flowable<CountryState> {
        return countriesRelay.observe(lifecycleOwner)
    }

    fun observeSelection(lifecycleOwner: LifecycleOwner): Flowable<CountryEffect> {
        return selectionRelay.observe(lifecycleOwner)
    }

    /**
     * Steps run in this order: SelectionStarted on subscribe, then the market switch, then the
     * navigation completable, then clearing recently viewed products, and only then Selected. A
     * failure at any step skips everything after it, including the clearing, and emits
     * SelectionFailed instead.
     */
    fun selectCountryWithDeepLink(
        country: AppCountry,
        dynamicLink: Uri? = null,
        oneLinkDeepLink: OneLinkDeepLink? = null
    ) {
        // navigateToMain(dynamicLink, oneLinkDeepLink) is called while this chain is being built, before
        // the market switch runs; only its return value goes into the chain.
        disposables.add(selectCountryUseCase.switchMarket(country.market)
            .doOnSubscribe { selectionRelay.emit(CountryEffect.SelectionStarted) }
            .andThen(signOutUseCase.navigateToMain(dynamicLink, oneLinkDeepLink))
            .doOnComplete { appStorage.clearRecentlyViewedProducts() }
            .subscribeBy(
                onError = { selectionRelay.emit(CountryEffect.SelectionFailed) },
                onComplete = {
                    selectionRelay.emit(CountryEffect.Selected(country))
                }))
    }
}
