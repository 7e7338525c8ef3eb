/*
 * Shows a fixed confirmation that the availability notification was created, using the shared
 * predefined sheet layout with only the primary button made visible. The content is filled in once
 * the view exists, and the button only dismisses the sheet.
 */
package pl.normerix.app.presentation.common.fragment.sheet

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetPredefinedBinding
import app.viewbinding.viewBinding

/**
 * Bottom sheet to confirm product availability notification was created.
 */
class ProductNotifySuccessSheet : BaseBottomSheetFragment(R.layout.sheet_predefined) {

    private val binding by viewBinding(SheetPredefinedBinding::bind)

    private fun renderContent() = binding.content.run {
        headerText.setText(R.string.sheet_product_notify_added_heading)
        bodyText.setText(R.string.sheet_product_notify_added_subheading)

        // The secondary button is not set up here, so it keeps the visibility the layout gives it.
        primaryButton.run {
            setText(R.string.sheet_common_confirm)
            setOnClickListener(::onConfirmClick)
            setVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderContent()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) = dismiss()
}
