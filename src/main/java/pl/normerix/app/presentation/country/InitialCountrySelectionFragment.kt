/*
 * Lets the user confirm or change a country and then continue with it. When the view is created,
 * it subscribes to both view models, then asks CountryPickerViewModel to load countries for the
 * current locale. A DefaultCountry event, or a country returned from the selection screen, is
 * stored in selectedCountry and shown on the countryList row. Tapping Continue passes that stored
 * country to CountrySelectionViewModel. A Selected effect then calls navigateToMain and hands the
 * country to the relay, while SelectionFailed shows a generic API error.
 */
package pl.normerix.app.presentation.country

import country2.CountrySelectionRelay
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.extensions.navigate
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.showApiError
import io.sentry.Sentry
import java.util.Locale
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.databinding.FragmentInitialCountrySelectionBinding
import pl.normerix.app.presentation.dashboard.zenvara.country.CountrySelectionViewModel
import app.viewbinding.viewBinding

class InitialCountrySelectionFragment : Fragment(R.layout.fragment_initial_country_selection) {

    private val binding by viewBinding(FragmentInitialCountrySelectionBinding::bind)

    private val initialCountryViewModel: CountryPickerViewModel by viewModel()
    private val selectCountryViewModel: CountrySelectionViewModel by viewModel { parametersOf(null) }
    private val countryService: CountrySelectionRelay by inject()

    /**
     * Holds the country currently shown and is set only by showSelectedCountry. It stays
     * uninitialized until a default or a returned country arrives, so the Continue handler must
     * check it first.
     */
    private lateinit var selectedCountry: AppCountry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Sentry.reportFullyDisplayed()
        // Both subscriptions are tied to viewLifecycleOwner and are made in the same order on each
        // view creation.
        initialCountryViewModel.observeEvents(viewLifecycleOwner).subscribe { handleInitialCountryState(it) }
        initialCountryViewModel.loadCountries(getCurrentLocale())
        selectCountryViewModel.observeSelection(viewLifecycleOwner).subscribe { handleSelectCountryState(it) }
        // A country returned under "countrySelected" from selectCountrySheet replaces whatever
        // is currently shown, including the default loaded above.
        observeResultForBackStack<AppCountry>(
            R.id.initialCountrySelectionFragment, "countrySelected"
        ) { showSelectedCountry(it) }
        initViews()
    }

    private fun handleInitialCountryState(state: CountryPickerViewModel.Event) {
        return when (state) {
            is CountryPickerViewModel.Event.DefaultCountry -> {
                showSelectedCountry(state.appCountry)
            }
        }
    }

    private fun handleSelectCountryState(state: CountrySelectionViewModel.CountryEffect) {
        when (state) {
            is CountrySelectionViewModel.CountryEffect.Selected -> {
                // Navigation is requested first, and only then is the chosen country stored in
                // CountrySelectionRelay.
                selectCountryViewModel.navigateToMain()
                countryService.setCountry(state.country)
            }
            is CountrySelectionViewModel.CountryEffect.SelectionFailed -> {
                // The error has an empty message. Any effect other than Selected or
                // SelectionFailed is ignored.
                showApiError(ApiErrorKind.DEFAULT(""))
            }
            else -> Unit
        }
    }

    private fun bindListeners() = with(binding) {
        continueButton.setOnClickListener {
            // Taps made before any country has been shown do nothing rather than throwing on the
            // uninitialized lateinit property.
            if (::selectedCountry.isInitialized) {
                selectCountryViewModel.selectCountry(selectedCountry)
            }
        }
    }

    private fun showSelectedCountry(selected: AppCountry) {
        selectedCountry = selected
        with(binding) {
            countryList.also {
                it.setHeaderTextOrHide(getString(selected.name))
                it.setStartIconOrHide(AppCompatResources.getDrawable(requireContext(), selected.flag))
                // The listener is replaced on every call. It reads the field at click time, so it
                // always navigates with the latest shown country.
                it.setOnClickListener {
                    navigate(SelectCountryPath.create(selectedCountry))
                }
            }
        }
    }

    // Uses the first application locale, falling back to the device default.
    private fun getCurrentLocale(): Locale {
        return AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
    }

    /**
     * Listeners are bound only after the observers are registered in onViewCreated.
     */
    private fun initViews() {
        bindListeners()
    }
}
