package pl.normerix.app.presentation.dashboard.zenvara.country

import Kb.a
import Kb.d
import Kb.l
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import deeplink.DeepLinkNavigator
import events.EventRelay2
import kb.e_2
import app.market.AppCountriesLoader
import app.market.MarketSwitcher
import app.deeplink.DeepLinkLauncher
import ob.a_2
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

    /**
     * Loaded is the only state, so this class has no loading or error state for the country list.
     */
    sealed class CountryState {
        data class Loaded(val countries: List<AppCountry>) : CountryState()
    }

    /**
     * Only selectCountryWithDeepLink emits SelectionStarted; selectCountry goes straight to
     * Selected or SelectionFailed.
     */
    sealed class CountryEffect {
        object SelectionStarted : CountryEffect()
        data class Selected(val country: AppCountry) : CountryEffect()
        object SelectionFailed : CountryEffect()
    }

    private val countriesRelay = EventRelay2<CountryState>()
    private val selectionRelay = EventRelay2<CountryEffect>()
    private val disposables = a_2()

    /**
     * Countries are requested once, at construction, with the optional country passed on as is,
     * null included.
     */
    init {
        loadCountries(country)
    }

    private fun loadCountries(country: AppCountry?) {
        disposables.a(getAppCountriesUseCase.loadCountries(country)
            .l { countriesRelay.emit(CountryState.Loaded(it)) })
    }

    /**
     * Switches the market without signing out or clearing recently viewed products, unlike
     * selectCountryWithDeepLink.
     */
    fun selectCountry(country: AppCountry) {
        disposables.a(selectCountryUseCase.selectMarket(country.market)
            .d(onError = { selectionRelay.emit(CountryEffect.SelectionFailed) },
                onComplete = { selectionRelay.emit(CountryEffect.Selected(country)) }))
    }

    fun navigateToMain() {
        navigateToMainUseCase.open()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun observeCountries(lifecycleOwner: LifecycleOwner): e_2<CountryState> {
        return countriesRelay.observe(lifecycleOwner)
    }

    fun observeSelection(lifecycleOwner: LifecycleOwner): e_2<CountryEffect> {
        return selectionRelay.observe(lifecycleOwner)
    }

    fun selectCountryWithDeepLink(
        country: AppCountry,
        dynamicLink: Uri? = null,
        oneLinkDeepLink: OneLinkDeepLink? = null
    ) {
        // signOut(dynamicLink, oneLinkDeepLink) is called while this chain is being built, before
        // the market switch runs; only its return value goes into the chain.
        disposables.a(selectCountryUseCase.selectMarket(country.market)
            .p { selectionRelay.emit(CountryEffect.SelectionStarted) }
            .e(signOutUseCase.signOut(dynamicLink, oneLinkDeepLink))
            .m { appStorage.clearRecentlyViewedProducts() }
            .d(
                onError = { selectionRelay.emit(CountryEffect.SelectionFailed) },
                onComplete = {
                    selectionRelay.emit(CountryEffect.Selected(country))
                }))
    }
}
