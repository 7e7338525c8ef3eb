/*
 * Shows a payment-failure bottom sheet and reports the user's choice back as a
 * PaymentFailureResult under the "paymentFailed" key. Each button stores its result and navigates
 * back. onDismiss then stores Retry when nothing was stored, so closing the sheet any other way
 * still leaves a result.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.summary.fail

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.getNavResult
import app.ui.extensions.navigateBack
import app.ui.extensions.putNavResult
import kotlinx.parcelize.Parcelize
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetPaymentFailureBinding
import app.viewbinding.viewBinding

class PaymentFailureSheet : BaseBottomSheetFragment(R.layout.sheet_payment_failure) {
    private val binding: SheetPaymentFailureBinding by viewBinding(SheetPaymentFailureBinding::bind)

    /**
     * Parcelable so the result can be passed through putNavResult. Both cases are objects and
     * carry no data.
     */
    @Parcelize
    sealed class PaymentFailureResult : Parcelable {
        @Parcelize
        object Dismiss : PaymentFailureResult()

        @Parcelize
        object Retry : PaymentFailureResult()
    }

    /**
     * The result is stored before navigateBack, so it is already present when onDismiss checks for
     * it.
     */
    private fun publishResultAndDismiss(result: PaymentFailureResult) {
        putNavResult("paymentFailed", result)
        navigateBack()
    }

    private fun setupClickListeners() {
        binding.secondButton.setOnClickListener {
            publishResultAndDismiss(PaymentFailureResult.Retry)
        }
        binding.firstButton.setOnClickListener {
            publishResultAndDismiss(PaymentFailureResult.Dismiss)
        }
    }

    /**
     * Example: the user swipes the sheet away, getNavResult finds nothing under "paymentFailed",
     * and Retry is stored. After a button tap, the value that tap stored is kept as is.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (getNavResult<PaymentFailureResult>(
                key = "paymentFailed"
            ) == null
        ) {
            putNavResult(
                key = "paymentFailed",
                value = PaymentFailureResult.Retry
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }
}
