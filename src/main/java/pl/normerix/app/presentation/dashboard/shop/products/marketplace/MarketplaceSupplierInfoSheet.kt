/*
 * Shows a bottom sheet that describes who supplies a marketplace offer. The text comes from the
 * offer source in the navigation arguments, and the title comes from supplier details loaded
 * through the view model. onViewCreated wires the close button first. For HEBE offers it then
 * shows only the source description and stops. Otherwise it subscribes to view-model states before
 * starting the load, and handleState sends each state to one show method that sets the progress
 * bar, message and title.
 */
package pl.normerix.app.presentation.dashboard.shop.products.marketplace

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.hide
import app.ui.extensions.show
import androidx.navigation.NavArgsLazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.SheetMarketplaceSupplierBinding
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.MarketplaceSupplierInfoViewModel.MarketplaceSupplierInfoState
import io.reactivex.rxjava3.kotlin.plusAssign
import app.di.ext.getScope
import marketplace.supplier.MarketplaceSupplierInfoSheetArgs
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class MarketplaceSupplierInfoSheet : BaseBottomSheetFragment(R.layout.sheet_marketplace_supplier) {

    private val binding by viewBinding { SheetMarketplaceSupplierBinding.bind(it) }
    /**
     * Arguments are parsed on first access, and a fragment without an arguments bundle throws
     * IllegalStateException here.
     */
    private val args by NavArgsLazy(MarketplaceSupplierInfoSheetArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Resolved on first access from this fragment's store and DI scope
    private val viewModel: MarketplaceSupplierInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MarketplaceSupplierInfoViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getScope(),
            parameters = null
        )
    }
    private val disposeBag = CompositeDisposable()

    /**
     * HEBE and FBH have their own descriptions, and every other source value falls through to the
     * external description.
     */
    private fun getSourceText(): String {
        return when (args.productOfferSource) {
            ProductOfferSource.HEBE -> getString(R.string.marketplace_supplier_description_hebe)
            ProductOfferSource.FBH -> getString(R.string.marketplace_supplier_description_fbh)
            else -> getString(R.string.marketplace_supplier_description_external)
        }
    }

    /**
     * Because this when is used as an expression over the sealed state, adding a state to the view
     * model forces a new branch here.
     */
    private fun handleState(state: MarketplaceSupplierInfoState) = when (state) {
        MarketplaceSupplierInfoState.Loading -> showLoading()
        is MarketplaceSupplierInfoState.Success -> showSupplierDetails(state.supplierDetails)
        is MarketplaceSupplierInfoState.Error -> showFallbackDescription()
    }

    /**
     * This is reached both on a load error and when no supplier id was passed, and the title shows
     * the generic fallback instead of a supplier name.
     */
    private fun showFallbackDescription() {
        binding.progressBar.hide()
        binding.messageView.text = getSourceText()
        binding.titleView.text = getString(R.string.marketplace_supplier_fallback_title)
        binding.titleView.show()
    }

    /**
     * It leaves the progress bar unchanged and is only called on the HEBE path, where no load is
     * started.
     */
    private fun showSourceOnly() {
        binding.messageView.text = getSourceText()
        binding.titleView.hide()
    }

    private fun showLoading() {
        binding.progressBar.show()
        binding.titleView.hide()
    }

    private fun showSupplierDetails(supplierDetails: ApiSupplierDetailsObject?) {
        binding.progressBar.hide()
        binding.messageView.text = getSourceText()
        // The title falls back in order: full name, then short name, then the generic title. For
        // example, details with a null merchantFullName and a merchantName of "A" show "A", and
        // null details show the fallback.
        binding.titleView.text = supplierDetails?.merchantFullName
            ?: supplierDetails?.merchantName
                    ?: getString(R.string.marketplace_supplier_fallback_title)
        binding.titleView.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { dismiss() }
        // HEBE offers return here, so they never subscribe to state or request supplier details.
        if (args.productOfferSource == ProductOfferSource.HEBE) {
            showSourceOnly()
            return
        }
        // The subscription is made before loadSupplierDetails, so the Loading state pushed in
        // doOnSubscribe and the later result arrive at an existing observer bound to the view
        // lifecycle.
        disposeBag += viewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleState)
        // A null supplier id skips the request and goes straight to the fallback description.
        val supplierId = args.supplierId
        if (supplierId != null) {
            viewModel.loadSupplierDetails(supplierId)
        } else {
            showFallbackDescription()
        }
    }
}
