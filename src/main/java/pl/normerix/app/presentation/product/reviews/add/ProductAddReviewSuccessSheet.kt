/*
 * Confirms that a review was sent, using the base sheet with the success layout. Once the view
 * exists, the OK button's only job is to dismiss the sheet.
 */
package pl.normerix.app.presentation.product.reviews.add

import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.presentation.common.views.sheet.BaseSheet

class ProductAddReviewSuccessSheet : BaseSheet(
    R.layout.sheet_product_add_review_success
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(ViewIds.okButton).setOnClickListener {
            dismiss()
        }
    }
}
