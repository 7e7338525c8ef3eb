/*
 * Shows a bottom sheet that lists countries. The country selected in the navigation arguments is
 * passed to the view model, whose Loaded states fill the list adapter. Tapping a row stores that
 * country as the navigation result under "countrySelected".
 */
package pl.normerix.app.presentation.country

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import country2.SelectCountrySheetArgs
import app.bottomsheet.BaseBottomSheetFragment
import country.CountriesAdapter
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.putNavResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.databinding.SheetSelectCountryBinding
import pl.normerix.app.presentation.dashboard.zenvara.country.CountrySelectionViewModel
import app.viewbinding.viewBinding

class SelectCountrySheet : BaseBottomSheetFragment(R.layout.sheet_select_country) {

    private val navArgs by navArgs<SelectCountrySheetArgs>()
    private val binding: SheetSelectCountryBinding by viewBinding(SheetSelectCountryBinding::bind)

    /**
     * The factory lambda reads navArgs only when viewModel is first used, here in onViewCreated,
     * so the arguments must already be present then.
     */
    private val viewModel by viewModel<CountrySelectionViewModel> {
        parametersOf(navArgs.selectedCountry)
    }

    private val adapter = CountriesAdapter(::setResult)

    private fun handleMarketsEvent(state: CountrySelectionViewModel.CountryState) {
        // Only the Loaded case updates the adapter, replacing its items with the state's
        // countries.
        when (state) {
            is CountrySelectionViewModel.CountryState.Loaded -> adapter.setItems(state.countries)
        }
    }

    private fun setResult(country: AppCountry) {
        putNavResult("countrySelected", country)
        isUserLoggedIn()
    }

    private fun setupRecycler() {
        binding.countriesList.adapter = adapter
        binding.countriesList.addDefaultDividers()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setupRecycler()

        // Observation is tied to the view's lifecycle owner rather than the fragment's, so it
        // follows each recreation of the view.
        viewModel.observeCountries(viewLifecycleOwner).subscribe(::handleMarketsEvent)
    }

}
