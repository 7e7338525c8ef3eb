/*
 * Lets the user pick a country from a list and applies that choice. Country states from the view
 * model fill the adapter. The button opens a follow-up destination, and when that destination
 * posts a "countrySelectionConfirmed" result back, the adapter's current pick is sent to the view
 * model. Selection effects then drive the button's loading indicator. A successful selection
 * resets the animation controller and the activity-scoped signed-in, favorites and cart state,
 * then hands the country to the relay, while a failure shows a default API error.
 */
package pl.normerix.app.presentation.dashboard.zenvara.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ui.animation.LottieCrossfadeController
import app.cart2.CartViewModel
import country.CountriesAdapter
import app.ui.extensions.navigate
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.setDivider
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.databinding.FragmentSelectCountryBinding
import country2.CountrySelectionRelay
import app.viewbinding.viewBinding

class SelectCountryFragment : Fragment(R.layout.fragment_select_country) {

    private val binding by viewBinding(FragmentSelectCountryBinding::bind)

    /**
     * This view model is scoped to the fragment, while the three below are activity-scoped, so the
     * resets done here also reach other screens of the same activity.
     */
    private val viewModel by viewModel<CountrySelectionViewModel> { parametersOf(null) }

    private val signedInViewModel by activityViewModel<SignedInViewModel>()

    private val favoritesViewModel by activityViewModel<FavoritesViewModel>()

    private val cartViewModel by activityViewModel<CartViewModel>()

    private val lottieCrossfadeController: LottieCrossfadeController by inject()

    private val countryRepository: CountrySelectionRelay by inject()

    private val adapter = CountriesAdapter()

    /**
     * States other than Loaded fall through and leave the list unchanged.
     */
    private fun handleMarketsEvent(state: CountrySelectionViewModel.CountryState) {
        when (state) {
            is CountrySelectionViewModel.CountryState.Loaded -> adapter.setItems(state.countries)
        }
    }

    private fun handleSelectCountryState(effect: CountrySelectionViewModel.CountryEffect) {
        // Loading shows only while the effect is SelectionStarted, so any other effect, including
        // Selected or SelectionFailed, hides it.
        binding.specialButton.showLoading(effect is CountrySelectionViewModel.CountryEffect.SelectionStarted)
        when (effect) {
            is CountrySelectionViewModel.CountryEffect.Selected -> {
                lottieCrossfadeController.reset()
                signedInViewModel.subscribeToSignedInState()
                favoritesViewModel.resetFavorites()
                cartViewModel.resetCounters()
                // This runs last, so the relay gets the country only after favorites, cart
                // counters and the signed-in subscription have been reset.
                countryRepository.setCountry(effect.country)
            }

            is CountrySelectionViewModel.CountryEffect.SelectionFailed -> showApiError(ApiErrorKind.DEFAULT(""))

            else -> Unit
        }
    }

    private fun selectCountry(country: AppCountry) {
        viewModel.selectCountry(country)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // Passing viewLifecycleOwner ties both subscriptions to this view's lifecycle rather than
        // to the fragment's.
        viewModel.observeCountries(viewLifecycleOwner).subscribe(::handleMarketsEvent)
        viewModel.observeSelection(viewLifecycleOwner).subscribe(::handleSelectCountryState)
        // The Boolean delivered under this key is never read, so any result posted here starts
        // selection with whatever country the adapter holds at that moment.
        observeResultForBackStack<Boolean>(R.id.selectCountryFragment, "countrySelectionConfirmed") {
            selectCountry(adapter.getSelectedCountry())
        }
    }

    private fun setUpViews() {
        showMessage(getString(R.string.text_what_is_your_country))
        binding.countryList.adapter = adapter
        binding.countryList.setDivider()
        // The button's current text becomes the destination's title.
        binding.specialButton.setOnClickListener {
            navigate(
                SelectCountryDefaults.createLayoutConfig(),
                title = binding.specialButton.getText(),
            )
        }
    }
}
