/*
 * Shows a bottom sheet with a single button that closes it. The sheet takes no arguments and holds
 * no state beyond its view binding.
 */
package pl.normerix.app.presentation.product.reviews.info

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetCartProductReviewInfoBinding
import app.viewbinding.viewBinding

class ProductReviewInfoCartSheet : BaseBottomSheetFragment(R.layout.sheet_cart_product_review_info) {

    private val binding by viewBinding(SheetCartProductReviewInfoBinding::bind)

    private fun closeSheet() {
        dismiss()
    }

    private fun setupClickListeners() {
        // The listener is attached after the view exists, because the binding is bound to the view
        // created in onViewCreated.
        binding.button.setOnClickListener { closeSheet() }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        setupClickListeners()
    }
}
