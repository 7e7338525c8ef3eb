/*
 * Bottom sheet that asks the user to confirm removing the address passed in its navigation
 * arguments. The primary button starts removal in AddressRemoveViewModel, which gets the address
 * id from those arguments through Koin parameters. The secondary button only dismisses the sheet.
 * Each state event sets the button's loading indicator, then either navigates on success or shows
 * the error kind.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import args.AddressRemoveSheetArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.showError
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetAddressRemoveBinding
import app.viewbinding.viewBinding

internal class AddressRemoveSheet : BaseBottomSheetFragment(R.layout.sheet_address_remove) {
    private val args by navArgs<AddressRemoveSheetArgs>()

    private val binding by viewBinding(SheetAddressRemoveBinding::bind)

    private val viewModel by viewModel<AddressRemoveViewModel> {
        // The ViewModel is built with the address id from navigation args, so those args must be
        // readable when viewModel is first accessed.
        parametersOf(args.address.addressId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()

        // Subscribes with viewLifecycleOwner because the handler reads binding, which exists only
        // while the view does.
        viewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleAddressRemoveState)
    }

    private fun handleAddressRemoveState(state: AddressRemoveViewModel.AddressRemoveState) {
        // Only Removed, which is emitted when the request starts, turns loading on. Finished and
        // Error turn it off before their own handling runs.
        val loading = when (state) {
            is AddressRemoveViewModel.AddressRemoveState.Removed -> true
            else -> false
        }
        setLoading(loading)

        if (state is AddressRemoveViewModel.AddressRemoveState.Finished) {
            showRemoveSuccess()
        } else if (state is AddressRemoveViewModel.AddressRemoveState.Error) {
            showError(state.kind)
        }
    }

    private fun showRemoveSuccess() {
        // The primary button's text is passed as the source screen for tracking.
        navigateWithTracking(
            direction = AddressRemoveNavigation.createAction(),
            sourceScreen = binding.primaryButton.getText(),
            addBackstackInfo = true
        )
    }

    private fun bindListeners() {
        binding.secondaryButton.setOnClickListener {
            dismiss()
        }

        binding.primaryButton.setOnClickListener {
            viewModel.removeAddress()
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.primaryButton.showLoading(loading)
    }
}
