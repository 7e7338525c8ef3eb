/*
 * Shows its layout through BaseSheet and closes when the OK button is tapped, returning no result.
 */
package pl.normerix.app.presentation.product.reviews.add

import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import pl.normerix.app.R
import pl.normerix.app.presentation.common.views.sheet.BaseSheet

class ProductAddReviewDuplicateSheet : BaseSheet(R.layout.sheet_product_add_review_duplicate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the base setup is finished before the button is wired.
        view.findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            dismiss()
        }
    }
}
