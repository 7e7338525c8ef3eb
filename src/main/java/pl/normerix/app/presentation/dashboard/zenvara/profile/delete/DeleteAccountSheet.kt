/*
 * Shows a bottom sheet for deleting the account. The primary button starts deleteAccount on a
 * sheet-scoped DeleteAccountViewModel. That view model's state stream drives the button's loading
 * indicator and the error display, and on success it triggers resets in three activity-scoped view
 * models. onViewCreated wires the views first and then subscribes to the state stream with the
 * view's lifecycle owner.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.delete

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.cart2.CartViewModel
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.showError
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetDeleteAccountBinding
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class DeleteAccountSheet : BaseBottomSheetFragment(R.layout.sheet_delete_account) {

    private val binding by viewBinding(SheetDeleteAccountBinding::bind)

    private val viewModel by viewModel<DeleteAccountViewModel>()

    /**
     * Loading is the only state that keeps the button's loading indicator on, so Error and Success
     * both switch it off before being handled.
     */
    private fun handleDeleteAccountState(state: DeleteAccountViewModel.DeleteAccountState) {
        binding.primaryButton.showLoading(state == DeleteAccountViewModel.DeleteAccountState.Loading)
        when (state) {
            is DeleteAccountViewModel.DeleteAccountState.Error -> showError(state.kind)
            is DeleteAccountViewModel.DeleteAccountState.Success -> {
                // These view models are obtained with activityViewModel, so the sign-in refresh
                // and the favorites and cart resets reach other screens sharing this activity, not
                // only this sheet.
                signedInViewModel.subscribeToSignedInState()
                favoritesViewModel.resetFavorites()
                cartViewModel.resetCounters()
            }
            else -> Unit
        }
    }

    private val signedInViewModel by activityViewModel<SignedInViewModel>()

    private val favoritesViewModel by activityViewModel<FavoritesViewModel>()

    private val cartViewModel by activityViewModel<CartViewModel>()

    private fun setupViews() {
        // The message is built from two strings, with the second appended using the default text
        // style.
        binding.messageView.text = SpannableBuilder(requireContext().getString(R.string.profile_delete_account_removing))
            .appendStyled(requireContext().getString(R.string.profile_delete_account_definition), TextStyles.defaultStyle())

        binding.primaryButton.setOnClickListener {
            viewModel.deleteAccount()
        }

        binding.secondaryButton.setOnClickListener {
            isUserLoggedIn()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The view's lifecycle owner is passed rather than the fragment's, so the subscription
        // follows the view created here.
        viewModel.observe(viewLifecycleOwner)
            .subscribe { handleDeleteAccountState(it) }
    }
}
