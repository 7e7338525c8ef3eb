/*
 * Shows a bottom sheet after a product lands in the cart: the added product on top, with a
 * recommended product below it from CartAddedViewModel. onViewCreated binds the product from the
 * navigation args and then subscribes to three streams: the recommendation state, add-to-cart
 * results and the shared cart items. Adding the recommended product goes through
 * AddToCartViewModel. Its Added result rebinds the top card with that product and reloads the
 * recommendation for it, so the sheet can chain additions. The cart items stream keeps
 * addedProducts current, and that set decides the state of the recommendation's add button.
 */
package pl.normerix.app.presentation.dashboard.cart.added

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import analytics.IntlRecommendationSlot
import analytics.PageType
import analytics.RecommendationPlacement
import app.bottomsheet.BaseBottomSheetFragment
import app.cart2.CartViewModel
import app.ui.extensions.*
import product.cart.ProductAddedToCartSheetArgs
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.SheetCartProductAddedBinding
import pl.normerix.app.presentation.common.components.products.ProductCompact
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.product.ProductActivity
import app.analytics.ProductAnalyticsTracker
import app.viewbinding.viewBinding

class ProductAddedToCartSheet : BaseBottomSheetFragment(R.layout.sheet_cart_product_added), AndroidScopeComponent {

    /**
     * The Koin scope is created from the fragment's lifecycle, which AndroidScopeComponent
     * requires.
     */
    override val scope: Scope by fragmentScope()
    private val binding by viewBinding(SheetCartProductAddedBinding::bind)
    private val args by navArgs<ProductAddedToCartSheetArgs>()

    /**
     * The parameters are built lazily on first access, from the nav args' product id, product set
     * id and content group. That first access happens in onViewCreated, where the arguments are
     * already available.
     */
    private val viewModel: CartAddedViewModel by viewModel(parameters = {
        parametersOf(
            args.product.id,
            args.product.productSetId,
            args.contentGroup.toList()
        )
    })
    private val addToCartViewModel: AddToCartViewModel by viewModel()
    /**
     * This is activity-scoped, so it is the same cart instance that other screens of the activity
     * use.
     */
    private val cartViewModel: CartViewModel by activityViewModel()
    private val deepLinkState: DashboardDeepLinkState by inject()
    private val analytics: ProductAnalyticsTracker by inject()

    /**
     * Holds the latest snapshot of the cart, replaced whole on each emission. It is read only when
     * the recommended card's button is bound.
     */
    private val addedProducts: MutableSet<CartItem> = mutableSetOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes before subscribing, so the argument product is shown before any stream
        // emits.
        bindProductDetails(args.product)

        viewModel.observeViewState(viewLifecycleOwner).subscribe(::handleFrequentlyBoughtProductEvent)
        addToCartViewModel.observe(viewLifecycleOwner).subscribe(::handleAddToCartEvent)
        // addedProducts is filled only by this stream. The button state computed in
        // bindFeaturedProduct therefore reflects whatever cart snapshot had arrived when the
        // recommendation loaded.
        cartViewModel.observeItems(viewLifecycleOwner).subscribe(::handleCartState)
    }

    private fun handleAddToCartEvent(result: AddToCartViewModel.AddToCartResult) {
        // Error and ProductNotAvailableError become messages, and Idle changes nothing.
        when (result) {
            is AddToCartViewModel.AddToCartResult.Added -> {
                bindProductDetails(result.productDetails)
                viewModel.load(
                    result.productDetails.id,
                    result.productDetails.productSetId,
                )
            }
            is AddToCartViewModel.AddToCartResult.Error -> {
                showErrorMessage(result.kind)
            }
            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> {
                showFormattedMessage(result.quantity)
            }
            AddToCartViewModel.AddToCartResult.Idle -> Unit
        }
    }

    private fun handleCartState(items: List<CartItem>) {
        // The field is a val, so its contents are replaced in place; items removed from the cart
        // drop out of the set.
        addedProducts.clear()
        addedProducts.addAll(items)
    }

    private fun handleFrequentlyBoughtProductEvent(state: CartAddedViewModel.ViewState) {
        with(binding.frequentlyBoughtProduct) {
            // The loader shows only in Loading. A Failure hides the whole recommended card, and
            // Loading leaves the rest of the card untouched.
            itemLoading.isVisible = state == CartAddedViewModel.ViewState.Loading

            when (state) {
                is CartAddedViewModel.ViewState.Loaded -> {
                    bindFeaturedProduct(state.product)
                }
                is CartAddedViewModel.ViewState.Failure -> with(root) {
                    hide()
                }
                CartAddedViewModel.ViewState.Loading -> return@with
            }
        }
    }

    private fun navigateToOmnibus(event: OmnibusEvent) {
        navigateTo(CartAddedDestinations.toOmnibusSheet(event))
    }

    /**
     * A null supplierId is passed through unchanged to the destination.
     */
    private fun navigateToSupplierInfo(supplierId: String?, source: ProductOfferSource) {
        navigateTo(CartAddedDestinations.toMarketplaceSupplierInfo(supplierId, source))
    }

    /**
     * Fills the recommended card the same way bindProductDetails fills the top one, but it sets no
     * counter and adds a card click and an add-to-cart button.
     */
    private fun bindFeaturedProduct(product: ProductDetails): ProductCompact = with(binding.frequentlyBoughtProduct.productCompact) {
        product.images.firstOrNull()?.let(::loadImage)
        product.name?.let { title = it }
        product.shortDescription?.let { description = it }
        // specialPrice goes to the price parameter and price to priceSpecial. isCampaignPrice
        // falls back to false when isLoyalPromotion is null. isCartPromo is true only for a
        // product on promotion that is not a loyalty guest promotion.
        setPrices(
            price = product.specialPrice,
            priceSpecial = product.price,
            currency = product.currency,
            isCampaignPrice = product.badge.isLoyalPromotion ?: false,
            isOmnibusCampaign = product.isGuest,
            isCartPromo = product.isProductOnPromotion() && !product.isLoyaltyGuestPromotion()
        )

        showOmnibusPrice(
            omnibusPrice = product.omnibusPrices,
            currency = product.currency,
            priceVisible = product.isAvailable,
            divisionVisible = product.isNovelty(),
            onOmnibusEvent = { navigateToOmnibus(it as OmnibusEvent) }
        )

        setMarketplaceSupplier(
            offerSource = product.offerSource,
            productVariantId = product.supplierInfo?.supplierId,
            onSupplierClicked = ::navigateToSupplierInfo,
        )

        setOnClickListener {
            // There is a single recommendation slot here, so the position reported is 0.
            analytics.trackRecommendedClick(0, product, IntlRecommendationSlot.ADD_TO_CART)
            openProductDetails(product, PageType.ADD_TO_CART.label, RecommendationPlacement.ADD_TO_CART.label, args.contentGroup)
        }
        setAddToCartVisible(true)
        product.updateAddToCartButton(addedProducts, binding.fab)
        // The add is tagged with the sheet's content group and the ADD_TO_CART labels, the same as
        // the card click. Its result arrives in handleAddToCartEvent.
        setAddToCartButtonClickListener {
            addToCartViewModel.addProductToCart(
                product,
                0,
                contentGroup = args.contentGroup.toList(),
                tabIndex = PageType.ADD_TO_CART.label,
                tab = RecommendationPlacement.ADD_TO_CART.label
            )
        }

        val selectedVariant = product.variants?.selected
        // The nullable type check also matches null, so a missing selected variant clears
        // productColorVariant. A selected variant of another type leaves the previous value in
        // place.
        if (selectedVariant is ProductColorVariant?) {
            productColorVariant = selectedVariant
        }
        // Returns the card so the expression-bodied function yields the ProductCompact.
        this
    }

    private fun bindProductDetails(product: ProductDetails): ProductCompact {
        // setOnClickListener replaces any earlier listener, so calling this again after an Added
        // result does not stack handlers.
        binding.button.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { goBackToDashboard() }
        return with(binding.productCompact) {
            // The counter always comes from the navigation args, even when the card is rebound
            // with a product added from the recommendation.
            productCounter = args.quantity
            product.images.firstOrNull()?.let(::loadImage)
            product.name?.let { title = it }
            product.shortDescription?.let { description = it }
            setPrices(
                price = product.specialPrice,
                priceSpecial = product.price,
                currency = product.currency,
                isCampaignPrice = product.badge.isLoyalPromotion ?: false,
                isOmnibusCampaign = product.isGuest,
                isCartPromo = product.isProductOnPromotion() && !product.isLoyaltyGuestPromotion()
            )

            showOmnibusPrice(
                omnibusPrice = product.omnibusPrices,
                currency = product.currency,
                priceVisible = product.isAvailable,
                divisionVisible = product.isNovelty(),
                onOmnibusEvent = { navigateToOmnibus(it as OmnibusEvent) }
            )

            setMarketplaceSupplier(
                offerSource = product.offerSource,
                productVariantId = product.supplierInfo?.supplierId,
                onSupplierClicked = ::navigateToSupplierInfo,
            )

            val selectedVariant = product.variants?.selected
            if (selectedVariant is ProductColorVariant?) {
                productColorVariant = selectedVariant
            }
            this
        }
    }

    private fun goBackToDashboard() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        when (val activity = requireActivity()) {
            // Shown over a product screen: close it with result code 420 instead of opening the cart
            is ProductActivity -> {
                with(activity) {
                    setResult(420)
                    // setResult must come before finish so the caller receives the code.
                    finish()
                }
            }
            // Over the main screen the sheet leaves its graph's back stack before the cart opens.
            else -> { navigateBack(); activity.openCart(deepLinkState) }
        }
    }

}
