/*
 * Shows one store, passed in through navigation arguments, in a bottom-sheet map cell and lets a
 * signed-in user mark it as their default store. The cell is filled once from the arguments. After
 * that, two shared view models drive it: sign-in state shows or hides the checkbox and starts
 * loading the customer, while store state enables the checkbox, syncs its checked state or reports
 * errors. Checkbox clicks send the chosen store, or null, back to the store view model.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.openDirections
import app.ui.extensions.showErrorMessage
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.openingHours
import pl.normerix.app.databinding.SheetStoreDetailsBinding
import pl.normerix.app.presentation.common.components.cells.CellMap
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel.StoreState
import store.details.StoreDetailsSheetArgs
import app.viewbinding.viewBinding
import app.favorites.SignedInViewModel as SignedInActivityViewModel
import app.favorites.SignedInViewModel.SignedInState

class StoreDetailsSheet : BaseBottomSheetFragment(R.layout.sheet_store_details) {

    private val binding by viewBinding(SheetStoreDetailsBinding::bind)
    private val args by navArgs<StoreDetailsSheetArgs>()

    private val selectionViewModel by sharedViewModel<StoreDetailsViewModel>()
    private val signedInViewModel by sharedViewModel<SignedInActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStore()
        selectionViewModel.observe(viewLifecycleOwner).subscribe(::handleStoreDetailsState)
        signedInViewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(::handleSignedInState)
    }

    /**
     * Customer loading is requested only on sign-in; signed-out users never see the checkbox.
     */
    private fun handleSignedInState(signedInState: SignedInState) {
        when (signedInState) {
            SignedInState.SignedIn -> {
                binding.map.setCheckboxVisibility(true)
                selectionViewModel.loadCustomer()
            }
            SignedInState.SignedOut -> binding.map.setCheckboxVisibility(false)
        }
    }

    private fun handleStoreDetailsState(state: StoreState) {
        // The checkbox is disabled only while the state is Refreshed; every other state, errors
        // included, re-enables it.
        binding.map.setCheckboxEnabled(state != StoreState.Refreshed)
        if (state is StoreState.Success) {
            updateCheckbox(state.defaultStore)
        } else if (state is StoreState.Error) {
            showMessage(state)
        }
    }

    private fun bindStore(): CellMap =
        binding.map.apply {
            val store = args.store
            setHeaderText(store.address.address1)
            // Postal code and city are merged through a string template, so their order and
            // punctuation come from resources.
            setSubheaderText(requireContext().getString(
                R.string.common_address_city_template,
                store.address.postalCode, store.address.city
            ))
            setBodyText(store.openingHours(requireContext()))
            setOnActionClicked { openDirections(store) }
            setOnCheckboxClickedListener { view -> onCheckboxClicked(this, view) }
        }

    private fun openDirections(store: Store) {
        requireContext().openDirections(store.coordinates)
    }

    private fun onCheckboxClicked(map: CellMap, view: View?) {
        // The current checked state decides the update: checked sends this store as the new
        // default, unchecked sends null to clear it.
        selectionViewModel.updateCustomer(if (map.isCheckboxChecked) args.store else null)
    }

    private fun showMessage(state: StoreState.Error) {
        showErrorMessage(state.kind)
        // Revert the checkbox, the update did not go through
        binding.map.setCheckboxChecked(!binding.map.isCheckboxChecked)
    }

    private fun updateCheckbox(store: Store?) {
        // Matches by id, so a null default leaves the box unchecked; default id 7 against sheet
        // store id 7 checks it.
        binding.map.setCheckboxChecked(args.store.id == store?.id)
    }
}
