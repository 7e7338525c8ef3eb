/*
 * Bottom sheet where the user enters a coupon code for the cart whose id arrives in its navigation
 * arguments. A click validates the text and asks AddCouponViewModel to apply it. That view model's
 * states drive the button's loading indicator and the error messages. On success, the updated cart
 * and coupon are posted to the activity-scoped CouponViewModel before the sheet closes.
 */
package pl.normerix.app.presentation.dashboard.cart.coupon

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.clearError
import app.ui.extensions.getText
import app.ui.extensions.navigateBack
import app.ui.extensions.showError
import app.ui.extensions.showErrorMessage
import cart.coupon.AddCouponSheetArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.databinding.SheetAddCouponBinding
import app.viewbinding.viewBinding

class AddCouponSheet : BaseBottomSheetFragment(R.layout.sheet_add_coupon) {
    private val args: AddCouponSheetArgs by navArgs()

    private val binding: SheetAddCouponBinding by viewBinding(SheetAddCouponBinding::bind)
    private val couponViewModel: AddCouponViewModel by viewModel()
    /**
     * Scoped to the activity, so it outlives this sheet and the screen that opened it can read the
     * posted result.
     */
    private val resultViewModel: CouponViewModel by activityViewModel()

    private fun submitCoupon() {
        // Clearing first keeps an error from an earlier attempt from staying visible during a new
        // one.
        binding.inputLayout.clearError()
        if (validateCouponInput()) {
            couponViewModel.addCoupon(args.cartId, binding.inputLayout.getText())
        }
    }

    private fun handleAddCouponState(state: AddCouponViewModel.AddCouponViewState) {
        // True only for AddCouponLoading; every other state, including Added and Error, turns the
        // loading indicator off.
        setApplyButtonEnabled(isEnabled = state == AddCouponViewModel.AddCouponViewState.AddCouponLoading)

        // AddCouponNoConnection shows the same coupon_empty_error message as an empty entry.
        // Loading and any other state need nothing beyond the button change above.
        when (state) {
            is AddCouponViewModel.AddCouponViewState.Added -> onCouponApplied(state.cart, state.coupon)
            is AddCouponViewModel.AddCouponViewState.Error -> showErrorMessage(state.kind)
            is AddCouponViewModel.AddCouponViewState.AddCouponNoConnection -> showEmptyCouponError()
            else -> Unit
        }
    }

    private fun onCouponApplied(cart: Cart, coupon: String) {
        resultViewModel.postState(CouponViewModel.CouponViewState.Added(cart, coupon))
        navigateBack()
    }

    private fun showEmptyCouponError() {
        binding.inputLayout.showError(R.string.coupon_empty_error)
    }

    private fun setApplyButtonEnabled(isEnabled: Boolean) {
        binding.primaryButton.showLoading(isEnabled)
    }

    private fun validateCouponInput(): Boolean {
        val coupon = binding.inputLayout.getText()
        // Only a zero-length value from getText fails here. In that case the error is shown and
        // addCoupon is not called.
        if (coupon.isEmpty()) {
            showEmptyCouponError()
            return false
        }

        return true
    }

    private fun setupListeners() {
        binding.primaryButton.setOnClickListener { submitCoupon() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        // Subscribed in onViewCreated with viewLifecycleOwner, so each newly created view
        // subscribes again.
        couponViewModel.observeState(viewLifecycleOwner).subscribe {
            handleAddCouponState(it)
        }
    }
}
