/*
 * Shows a bottom sheet that asks the user to confirm activating the coupon whose id comes from the
 * navigation arguments. Tapping the special button asks the view model to activate it. Each
 * observed state drives the button's loading indicator. Success hands the coupon code back as a
 * navigation result and closes the sheet, while an error replaces the content with failure text.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.hide
import app.ui.extensions.navigateBack
import app.ui.extensions.putNavResult
import app.ui.extensions.show
import app.viewbinding.viewBinding
import coupon.ActivateCouponSheetArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetActivateCouponBinding
import spans.SpannableBuilder
import spans.TextStyles

class ActivateCouponSheet : BaseBottomSheetFragment(R.layout.sheet_activate_coupon) {

    private val binding by viewBinding(SheetActivateCouponBinding::bind)
    private val viewModel: CouponActivationViewModel by viewModel()
    private val args: ActivateCouponSheetArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
        // Observation is tied to viewLifecycleOwner, so state updates follow the view's lifetime
        // rather than the fragment's.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleState)
    }

    private fun setupSheet() = with(binding) {
        titleText.text =
            SpannableBuilder()
                .append(getString(R.string.coupon_activate_title_main))
                .appendStyled(getString(R.string.coupon_activate_title_rest), TextStyles.bold())
        secondaryButton.setOnClickListener { navigateBack() }
        specialButton.setOnClickListener { viewModel.activateCoupon(args.couponId) }
    }

    private fun handleState(state: CouponActivationViewModel.CouponActivationState) {
        // This runs for every state, so the spinner clears as soon as Loading gives way to
        // Success, Error or any other state.
        binding.specialButton.showLoading(state is CouponActivationViewModel.CouponActivationState.Loading)

        when (state) {
            CouponActivationViewModel.CouponActivationState.Error -> showErrorContent()
            is CouponActivationViewModel.CouponActivationState.Success -> onCouponActivated(state.couponCode)
            else -> Unit
        }
    }

    // Hands the activated coupon back to the previous screen and closes the sheet.
    private fun onCouponActivated(couponCode: String) {
        // The result is stored before navigating back so the previous screen can read it under
        // this key when it returns.
        putNavResult("coupon_activated_event", couponCode)
        navigateBack()
    }

    private fun showErrorContent() = with(binding) {
        titleText.text = context?.getString(R.string.something_went_wrong)
        messageText.text = context?.getString(R.string.common_error)
        container.hide()

        // In the error layout, primaryButton acts as a dismiss action, and its listener is set
        // before the button is shown.
        primaryButton.setOnClickListener { navigateBack() }

        icon.show()
        primaryButton.show()
    }
}
