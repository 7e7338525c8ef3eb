/*
 * A bottom sheet that asks the user to confirm switching to the country that a deep link's
 * navigation args point to. On confirm, it hands the target market and the link data to
 * CountrySelectionViewModel. The sheet then reacts to the effects that view model emits. A
 * Selected effect clears shared animation, favorites and cart state, resubscribes to signed-in
 * state and publishes the new country through the relay.
 */
package pl.normerix.app.presentation.country

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import ui.animation.LottieCrossfadeController
import app.bottomsheet.BaseBottomSheetFragment
import app.cart2.CartViewModel
import country2.CountrySelectionRelay
import country2.DeepLinkChangeCountrySheetArgs
import app.ui.extensions.navigateBack
import app.ui.extensions.showApiError
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.toAppCountry
import pl.normerix.app.databinding.SheetDeeplinkChangeCountryBinding
import pl.normerix.app.presentation.dashboard.zenvara.country.CountrySelectionViewModel
import app.viewbinding.viewBinding

class DeepLinkChangeCountrySheet : BaseBottomSheetFragment(R.layout.sheet_deeplink_change_country) {
    private val args: DeepLinkChangeCountrySheetArgs by navArgs()
    private val binding: SheetDeeplinkChangeCountryBinding by viewBinding { SheetDeeplinkChangeCountryBinding.bind(it) }
    /**
     * Scoped to this sheet, unlike the three activity-scoped view models below, whose state lives
     * on after the sheet and is reset on a successful switch. It receives null as its Koin
     * parameter.
     */
    private val countryViewModel: CountrySelectionViewModel by viewModel { parametersOf(null) }
    private val signedInViewModel: SignedInViewModel by activityViewModel()
    private val favoritesViewModel: FavoritesViewModel by activityViewModel()
    private val cartViewModel: CartViewModel by activityViewModel()
    private val lottieCrossfadeController: LottieCrossfadeController by inject()
    private val countrySelector: CountrySelectionRelay by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        countryViewModel
            .observeSelection(viewLifecycleOwner)
            .subscribe(::handleSelectCountryState)
    }

    private fun handleSelectCountryState(state: CountrySelectionViewModel.CountryEffect) {
        // The button spinner shows only for SelectionStarted, so every other effect, Selected and
        // SelectionFailed included, hides it.
        binding.primaryButton.showLoading(isLoading = state == CountrySelectionViewModel.CountryEffect.SelectionStarted)
        when (state) {
            is CountrySelectionViewModel.CountryEffect.Selected -> {
                // Shared state is cleared first, so it is already reset when the relay publishes
                // the new country.
                lottieCrossfadeController.reset()
                signedInViewModel.subscribeToSignedInState()
                favoritesViewModel.resetFavorites()
                cartViewModel.resetCounters()
                countrySelector.setCountry(state.country)
            }

            is CountrySelectionViewModel.CountryEffect.SelectionFailed ->
                showApiError(ApiErrorKind.DEFAULT(""))

            else -> Unit
        }
    }

    private fun bindListeners() {
        binding.actionButton.setOnClickListener(::onCloseClicked)
        binding.primaryButton.setOnClickListener(::onConfirmClicked)
    }

    /**
     * Closing only navigates back and starts no selection.
     */
    private fun onCloseClicked(view: View) {
        navigateBack()
    }

    private fun onConfirmClicked(view: View) {
        // The converted country depends on both targetMarket and currentMarket from the args.
        countryViewModel.selectCountryWithDeepLink(
            country = args.targetMarket.toAppCountry(args.currentMarket),
            dynamicLink = args.targetDestination,
            oneLinkDeepLink = args.oneLinkDeepLink,
        )
    }
}
