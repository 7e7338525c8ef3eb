/*
 * Shows a bottom sheet telling the customer a product is unavailable, filling the shared
 * predefined sheet layout with a title, a body naming the customer's email and a dismiss button.
 * Setup runs once from onViewCreated, after the binding can reach the views, header first and then
 * content, with the email read from the Koin-injected account preferences at that moment.
 */
package pl.normerix.app.presentation.common.fragment.sheet

import app.account.AccountPrefs
import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.setBoldText
import app.ui.extensions.setVisible
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetPredefinedBinding
import app.viewbinding.viewBinding

class ProductNotifyUnavailableSheet : BaseBottomSheetFragment(R.layout.sheet_predefined) {
    private val binding by viewBinding(SheetPredefinedBinding::bind)
    private val accountPrefs: AccountPrefs by inject()

    private fun setupViews() {
        binding.setupHeader()
        // With no customer the email is null, and the body text keeps whatever the layout set.
        binding.setupContent(accountPrefs.customer?.email)
    }

    private fun SheetPredefinedBinding.setupHeader() {
        content
            .headerText
            .setText(R.string.product_unavailable_product_title)
    }

    private fun SheetPredefinedBinding.setupContent(email: String?) {
        // The email is formatted into the description and also passed as the only string to show
        // in bold.
        email?.let { value ->
            content.bodyText.setBoldText(
                getString(R.string.product_unavailable_product_description, value),
                listOf(value).toTypedArray()
            )
        }

        with(content.primaryButton) {
            setText(R.string.button_dismiss)
            setOnClickListener(::onDismissClick)
            setVisible(true)
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
