package pl.normerix.app.presentation.product

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductPromotion
import pl.normerix.app.data.entities.ProductVariant
import pl.normerix.app.databinding.FragmentProductBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.common.viewModel.FavoritesActivityViewModel
import app.favorites.ProductNotifyViewModel
import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel
import app.favorites.TutorialViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.product.quantity.ProductQuantityActivityViewModel

/**
 * Open, and viewModel is protected open, so a subclass can supply its own ProductViewModel while
 * keeping this wiring.
 */
open class ProductFragment : Fragment(R.layout.fragment_product) {

    /**
     * Only valid while the view exists, between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentProductBinding::bind)

    protected open val viewModel: ProductViewModel by viewModel()

    /**
     * Activity-scoped view models outlive this fragment and share state with other screens; the
     * unscoped ones below are recreated with the fragment.
     */
    private val sharedViewModel: FavoritesActivityViewModel by viewModel(ownerProducer = { requireActivity() })

    val cartViewModel: AddToCartViewModel by viewModel()

    /**
     * Activity-scoped, so another destination under the same activity, such as the quantity screen
     * opened by navToProductQuantity, can post events that handleQuantityEvent receives here.
     */
    private val quantityViewModel: ProductQuantityActivityViewModel by viewModel(ownerProducer = { requireActivity() })

    private val notifyViewModel: ProductNotifyViewModel by viewModel()

    private val tutorialViewModel: TutorialViewModel by viewModel()

    private val signedInViewModel: SignedInActivityViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop once the view is destroyed
     * and never touch a stale binding; they are registered again whenever the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            promotionCell.onClick = ::onCellPromotionClicked

            buttonContainer.onQuantityClick = ::navToProductQuantity

            imagesRecycler.adapter = ImagePreviewAdapter(productDetailsClick = ::onImageClicked)
        }

        sharedViewModel.observeState(viewLifecycleOwner, ::handleFavoriteState)

        tutorialViewModel.observeState(viewLifecycleOwner, ::handleTutorialState)

        viewModel.observeProductState(viewLifecycleOwner, ::handleProductDetailsState)
        viewModel.observeOthersYouMayLikeState(viewLifecycleOwner, ::handleOthersYouMayLikeState)
        viewModel.observeBrandProductsState(viewLifecycleOwner, ::handleBrandProductsState)
        viewModel.observeViewEvents(viewLifecycleOwner, ::handleProductViewEvents)

        cartViewModel.observeEvents(viewLifecycleOwner, ::handleAddToCartEvent)

        quantityViewModel.observeEvents(viewLifecycleOwner, ::handleQuantityEvent)

        notifyViewModel.observeNavigation(viewLifecycleOwner, ::handleNotifyNavigationEvent)

        signedInViewModel.observeState(viewLifecycleOwner, ::handleSignedInState)

        with(binding) {
            brandProducts.setup(
                onProductClick = ::brandProductSelected,
                onNotifyClick = ::onNotifyClicked,
                onFavoriteGuestClick = ::navigateToFavoriteGuest,
                onOmnibusClick = ::navigateToOmnibus,
            )

            productInfo.onSupplierClick = ::navigateToSupplierInfo
        }
    }

    /**
     * productDetails is rendered from several sources (favorites, tutorial, product state,
     * add-to-cart events), each passing its own state type.
     */
    private fun handleFavoriteState(state: FavoritesActivityViewModel.FavoritesState) {
        binding.productDetails.render(state)
    }

    private fun handleTutorialState(state: TutorialViewModel.TutorialState) {
        binding.productDetails.render(state)
    }

    private fun handleProductDetailsState(state: ProductViewModel.ProductState) {
        binding.productDetails.render(
            state = state,
            onQuantityClick = ::navToProductQuantity,
            onOmnibusClick = ::navigateToOmnibus,
            onVariantSelected = ::onVariantSelected,
        )
    }

    private fun handleOthersYouMayLikeState(state: ProductViewModel.OthersYouMayLikeState) {
        binding.othersYouMayLike.render(state)
    }

    private fun handleBrandProductsState(state: ProductViewModel.BrandProductsState) {
        binding.brandProducts.render(state)
    }

    private fun handleProductViewEvents(event: ProductViewModel.ProductViewEvent): Unit? =
        viewModel.onViewEvent(event)

    private fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartEvent) {
        binding.productDetails.render(event)
    }

    private fun handleQuantityEvent(event: ProductQuantityActivityViewModel.ProductQuantityEvent) {
        viewModel.onQuantityEvent(event)
    }

    /**
     * The event's contents are ignored; any notify navigation event opens the signed-in screen.
     */
    private fun handleNotifyNavigationEvent(event: ProductNotifyViewModel.ProductNotifyNavigationEvent) {
        findNavController().navigate(R.id.signedInFragment)
    }

    /**
     * Sign-in changes are forwarded so the view model can react, since product state may depend on
     * the user being signed in.
     */
    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        viewModel.onSignedInStateChanged(state)
    }

    private fun navToProductQuantity() {
        findNavController().navigate(R.id.action_product_to_quantity)
    }

    private fun navigateToOmnibus(event: OmnibusEvent) {
        viewModel.onOmnibusEvent(event)
    }

    private fun navigateToFavoriteGuest() {
        viewModel.onFavoriteGuestClicked()
    }

    private fun navigateToSupplierInfo(sellerId: String?, offerSource: ProductOfferSource) {
        viewModel.onSupplierInfoClicked(sellerId, offerSource)
    }

    private fun onCellPromotionClicked(promotion: ProductPromotion) {
        viewModel.onPromotionClicked(promotion)
    }

    private fun onVariantSelected(variant: ProductVariant) {
        viewModel.onVariantSelected(variant)
    }

    private fun onImageClicked(position: Int) {
        viewModel.onImageClicked(position)
    }

    private fun onNotifyClicked(product: ProductDetails) {
        notifyViewModel.checkNotify(product = product)
    }

    private fun brandProductSelected(position: Int, product: ProductDetails) {
        viewModel.onBrandProductClicked(position, product)
    }
}
