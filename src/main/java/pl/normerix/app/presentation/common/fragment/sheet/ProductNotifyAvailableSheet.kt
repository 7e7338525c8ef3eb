package pl.normerix.app.presentation.common.fragment.sheet

import androidx.navigation.NavArgsLazy
import android.os.Bundle
import android.view.View
import ui.sheet.args.ProductNotifyAvailableSheetArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.putNavResult
import app.ui.extensions.setBoldText
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import kotlin.LazyThreadSafetyMode
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetPredefinedBinding
import app.di.ext.getScope
import product.EmptyArgs
import app.viewmodel.getViewModel
import app.viewbinding.viewBinding
import app.favorites.ProductNotifyViewModel

/**
 * Bottom sheet to confirm product availability notification.
 */
class ProductNotifyAvailableSheet : BaseBottomSheetFragment(R.layout.sheet_predefined) {

    /**
     * Arguments are mandatory. If they are missing, the first access to stateViewModel throws
     * IllegalStateException.
     */
    private val stateViewModel by NavArgsLazy(ProductNotifyAvailableSheetArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val binding by viewBinding(SheetPredefinedBinding::bind)

    // Resolved from the DI scope of this fragment, stored in its own view model store
    private val productNotifyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            ProductNotifyViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getScope(),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderContent()
        // Content is rendered before events are observed. Observation is tied to the view
        // lifecycle, so a recreated view subscribes again.
        productNotifyViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleProductNotifyEvent)
    }

    private fun setLoading(loading: Boolean) {
        binding.content.primaryButton.showLoading(loading)
    }

    /* Update UI based on the result of the request */
    private fun handleProductNotifyEvent(event: ProductNotifyViewModel.Event) {
        // Only a Loading event shows the spinner. Any other event, including Added and Error,
        // hides it.
        setLoading(event == ProductNotifyViewModel.Event.Loading)
        // Events other than Added and Error change nothing but the loading state.
        when {
            event is ProductNotifyViewModel.Event.Added -> navigateToSuccess()
            event is ProductNotifyViewModel.Event.Error -> showApiError(event.kind)
        }
    }

    private fun navigateToSuccess() {
        // The result is stored under the qualified name of EmptyArgs, the key PendingResultObserver
        // reads.
        putNavResult(EmptyArgs::class.qualifiedName!!, EmptyArgs)
        dismiss()
    }

    /* Request notification for the product */
    private fun onNotifyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The item position is always 0 here. The content group comes from the sheet arguments.
        productNotifyViewModel.addProductToNotify(
            product = stateViewModel.product,
            itemPosition = 0,
            contentGroup = stateViewModel.contentGroup.toList()
        )
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        isUserLoggedIn()
    }

    private fun renderContent() = binding.content.run {
        headerText.setText(R.string.sheet_product_notify_heading)

        // Insert email into string resource with bold styling
        val email = productNotifyViewModel.getCurrentUserEmail()
        // Without an email, the body text keeps whatever the layout defines.
        if (email != null) {
            bodyText.setBoldText(getString(R.string.sheet_product_notify_available_body, email), arrayOf(email))
        }

        primaryButton.run {
            setText(R.string.product_notify_add_app)
            setOnClickListener(::onNotifyClick)
            setVisible(true)
        }

        secondaryButton.run {
            setText(R.string.sheet_common_close)
            setOnClickListener(::onCloseClick)
            setVisible(true)
        }
    }
}
