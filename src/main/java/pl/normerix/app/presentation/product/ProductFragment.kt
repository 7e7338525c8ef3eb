/*
 * Shows one product's detail page and wires every control on it to a set of Koin-provided view
 * models. ProductViewModel loads a product by id and emits detail, recommendation, brand-product
 * and navigation streams, which onViewCreated subscribes to. When the details state becomes
 * Success, handleProductState binds the views from viewModel.currentProduct and then starts
 * favorites and cart subscriptions, which adjust the favorite toggle and the quantity limits. User
 * actions go to their own view model or to a ProductPaths destination, and analytics go through
 * the tracker objects. Rx subscriptions live in one CompositeDisposable that is cleared in
 * onDestroyView; the favorites, cart and screen-tracking subscriptions are swapped in place so
 * that repeated loads do not stack them.
 */
package pl.normerix.app.presentation.product

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart2.CartViewModel
import app.recycler.ListDividerItemDecoration
import app.ui.extensions.disableOverScroll
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.updateAvailability
import app.ui.extensions.showStandardAndPairBadges
import app.ui.extensions.bindNameAndDescription
import app.ui.extensions.bindQuantitySelector
import app.ui.extensions.bindShortId
import app.ui.extensions.bindUnitPrice
import app.ui.extensions.bindVariants
import app.ui.extensions.copyToClipboard
import app.ui.extensions.buildProductDeepLink
import app.ui.extensions.hide
import app.ui.extensions.navigateTo
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.shareText
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.showIf
import app.ui.extensions.showMessage
import app.ui.extensions.showFormattedMessage
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.trackScreen
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Objects
import utils.PendingResultObserver
import app.notifications2.NotificationPermissionViewModel
import notifications.NotificationPromptTrigger
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductDetailsType
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductPromotion
import pl.normerix.app.data.entities.ProductVariant
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.data.entities.brandIdToShopBrand
import pl.normerix.app.data.entities.findProduct
import pl.normerix.app.data.entities.hasProduct
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.toShopPromotion
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductDetailsContentOptimizer
import pl.normerix.app.data.market.Market
import pl.normerix.app.databinding.FragmentProductBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import product.ProductFragmentArgs
import product.ProductImagesAdapter
import product.EmptyArgs
import product.ProductCellPromotionsAdapter
import app.analytics.ProductAnalyticsTracker
import analytics.IntlRecommendationSlot
import analytics.PageType
import analytics.RecommendationPlacement
import app.analytics2.ScreenTracker
import app.favorites.FavoritesViewModel
import app.favorites.TutorialViewModel
import app.favorites.SignedInViewModel
import variants.ProductVariantsAdapter
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.favorites.ProductNotifyViewModel
import app.product.quantity.ProductQuantityViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Open, and viewModel is protected open, so a subclass can supply a different ProductViewModel
 * while reusing all the binding and navigation below.
 */
open class ProductFragment : Fragment(R.layout.fragment_product), AndroidScopeComponent {

    /**
     * Koin scope tied to this fragment's lifecycle, required by AndroidScopeComponent.
     */
    override val scope: Scope by fragmentScope()
    private val args: ProductFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentProductBinding::bind)
    protected open val viewModel: ProductViewModel by viewModel {
        // A full product in the nav args wins over a bare id; if both are null, the !! throws
        // NullPointerException on first access of viewModel.
        val productId = args.product?.id ?: args.productId!!
        // The content group is also passed to trackProductView and notify-me; null entries are
        // dropped, and a missing array becomes an empty list.
        parametersOf(productId, args.contentGroup?.filterNotNull() ?: emptyList<String>())
    }
    /**
     * The adapters are built once per fragment instance and hold method references, so they
     * outlive view recreation and are re-attached by setupImagesPager and showPromotions.
     */
    private val imagesAdapter = ProductImagesAdapter(::openGallery)
    private val variantsAdapter = ProductVariantsAdapter(::onVariantSelected)
    private val promotionsAdapter = ProductCellPromotionsAdapter(::onPromotionClicked)
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    /**
     * Activity-scoped, so another destination under the same activity, such as the quantity screen
     * opened by openQuantityPicker, can post events that handleQuantityEvent receives here.
     */
    private val quantityViewModel: ProductQuantityViewModel by activityViewModel()
    private val cartItemsViewModel: CartViewModel by viewModel()
    private val addToCartViewModel: AddToCartViewModel by viewModel()
    private val tutorialViewModel: TutorialViewModel by viewModel()
    private val notifyMeViewModel: ProductNotifyViewModel by viewModel()
    private val signedInViewModel: SignedInViewModel by viewModel()
    private val notificationPermissionViewModel: NotificationPermissionViewModel by viewModel()
    private val productDetailsContentOptimizer: ProductDetailsContentOptimizer by inject()
    private val featuredProductsContentOptimizer: FeaturedProductsContentOptimizer by inject()
    private val sessionConfig: AppSessionConfig by inject()
    /**
     * Replays the last loaded product to each new subscriber, so the onResume tracking
     * subscription fires at once when the user returns to the page; before the first Success it
     * emits nothing.
     */
    private val productDetailsSubject: BehaviorSubject<ProductDetails> = BehaviorSubject.create()
    private val screenTracker: ScreenTracker by inject()
    private val productTracker: ProductAnalyticsTracker by inject()
    private val lbxTracker: LBXTracker by inject()
    private val notificationPrompt: NotificationPromptTrigger by inject()
    /**
     * Holds every subscription made by this fragment; the three nullable fields below only
     * remember which entry to swap out in replaceDisposable.
     */
    private val disposables = CompositeDisposable()
    private var favoritesDisposable: Disposable? = null
    private var cartItemsDisposable: Disposable? = null
    private var screenTrackingDisposable: Disposable? = null
    /**
     * Three callbacks: one calls updateAskAgain(false), one opens the primary destination, and one
     * calls updateAskAgain with its default argument.
     */
    private var notificationPermissionLauncher = notificationPermissionLauncher(
        { notificationPermissionViewModel.updateAskAgain(false) },
        { navigateTo(ProductPaths.toPrimaryDestination()) },
        { notificationPermissionViewModel.updateAskAgain() }
    )
    /**
     * Enabled from the start, so every back press goes to viewModel.goBack first; the actual pop
     * happens only when the view model answers with the GoBack event.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.goBack()
        }
    }

    /**
     * Quantity comes from the activity-scoped quantity view model. Null page or list fall back to
     * PRODUCT_PAGE and PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE, so the main button, which passes (0,
     * null, null), is reported under those labels.
     */
    private fun addToCart(
        product: ProductDetails,
        position: Int,
        page: PageType?,
        list: RecommendationPlacement?
    ) {
        addToCartViewModel.addProductToCart(
            product,
            position,
            quantityViewModel.quantity,
            listOf(screenName(product.offerSource)),
            (page ?: PageType.PRODUCT_PAGE).label,
            (list ?: RecommendationPlacement.PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE).label
        )
    }

    private fun onBrandProductClicked(position: Int, product: ProductDetails) {
        // Analytics are sent before the new product is opened in this same fragment.
        productTracker.selectItemFromPlacement(
            position,
            product,
            PageType.PRODUCT_PAGE,
            RecommendationPlacement.PRODUCT_PAGE_BRAND_PRODUCTS,
            listOf(screenName(product.offerSource)),
            IntlRecommendationSlot.PRODUCT_PAGE
        )
        openProduct(product.id)
    }

    private fun showErrorState(isNetworkError: Boolean) {
        // The retry action reloads the current id with true, the same call pull-to-refresh makes.
        binding.containerActionPrice.setupErrorState(isNetworkError) {
            viewModel.openProduct(viewModel.getProductId(), true)
        }
    }

    private fun hideContent() {
        // Both stay hidden until a later Success; handleProductState shows pagerSpecial again
        // there.
        binding.pagerSpecial.hide()
        binding.containerActionPrice.hide()
    }

    private fun trackProductScreen() {
        productTracker.trackScreen(requireActivity())
    }

    private fun trackProductView(product: ProductDetails) {
        // List id, list name and content group come from the nav args. A product reached later on
        // this page, such as a variant or a recommendation, is still reported with the args of the
        // first navigation.
        productTracker.trackProductDetails(
            product,
            itemListId = args.itemListId,
            itemListName = args.itemListName,
            contentGroup = args.contentGroup?.filterNotNull() ?: emptyList()
        )
        lbxTracker.logImpressionEvent(product.id, product.name)
    }

    /**
     * Reads viewModel.currentProduct, so it is only valid once the product state is Loaded. It ends by
     * resetting the quantity so a quantity picked for the previous product is not carried over.
     */
    private fun bindProduct(optimizer: ProductDetailsContentOptimizer) {
        val product = viewModel.currentProduct
        imagesAdapter.setItems(product.images)
        product.showStandardAndPairBadges(
            binding.cellTop,
            binding.containerDelivery,
            binding.deliveryTitle,
            binding.listAdditional,
            binding.quantityMinus
        )
        product.bindNameAndDescription(
            optimizer.reverseProductNameAndDescriptionOrder,
            binding.quantityPlus,
            binding.quantityView
        )
        binding.cellActionStars.setReviews(
            product.reviewsCount,
            product.rating,
            sessionConfig.featureFlags.areReviewsEnabled
        )
        bindDetailsButtons()
        // The sixth argument is true only for a guest whose badge is a loyalty promotion; a null
        // isLoyalPromotion counts as false.
        binding.paymentContainerView.updatePrices(
            product.specialPrice,
            product.price,
            true,
            product.currency,
            product.isAvailable,
            product.isGuest && (product.badge.isLoyalPromotion ?: false),
            product.isProductOnPromotion() && !product.isLoyaltyGuestPromotion()
        )
        product.bindShortId(binding.rating)
        product.bindUnitPrice(binding.sopEmployeeNumberLabel)
        product.bindVariants(binding.imageOptions, variantsAdapter)
        product.updateAvailability(
            binding.webView,
            binding.addToCartButtonView,
            binding.listLead,
            binding.bannerOmnibusView
        )
        bindActions(product)
        // First binding uses isAvailable; handleCartItems rebinds it with isOrderable once the
        // cart shows this product is already in it.
        binding.progress.bindQuantitySelector(
            product.isAvailable,
            optimizer.hideProductQuantitySelector,
            ::openQuantityPicker
        )
        binding.bannerOmnibusView.bindPrice(
            product.omnibusPrices,
            product.currency,
            product.isAvailable,
            product.isNovelty(),
            ::openOmnibusInfo
        )
        quantityViewModel.reset()
    }

    private fun onOtherProductClicked(position: Int, product: ProductDetails) {
        // Unlike the brand carousel, a click here also sends trackRecommendedClick.
        productTracker.selectItemFromPlacement(
            position,
            product,
            PageType.PRODUCT_PAGE,
            RecommendationPlacement.PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE,
            listOf(screenName(product.offerSource)),
            IntlRecommendationSlot.PRODUCT_PAGE
        )
        productTracker.trackRecommendedClick(position, product, IntlRecommendationSlot.PRODUCT_PAGE)
        openProduct(product.id)
    }

    private fun openProduct(productId: String) {
        // Scroll is reset before the reload so the next product starts at the top.
        binding.quantityContainer.scrollTo(0, 0)
        trackProductScreen()
        viewModel.openProduct(productId)
    }

    /**
     * Any offer source other than MARKETPLACE, FBH included, gets the second label; every screen
     * list passed to analytics and navigation here is built from this.
     */
    private fun screenName(offerSource: ProductOfferSource): String =
        if (offerSource == ProductOfferSource.MARKETPLACE) {
            "Product page - Marketplace"
        } else {
            "Product page - Examplestore"
        }

    private fun enableFavoriteToggle() {
        // Used when the favorites list is empty, so the product cannot be checked; the listener
        // reads currentProduct at click time, not the product at bind time.
        with(binding.containerAdditional) {
            isEnabled = true
            isChecked = false
            setOnClickListener { toggleFavorite(viewModel.currentProduct, 0, null, null) }
        }
    }

    private fun disableFavorite() {
        binding.containerAdditional.isEnabled = false
    }

    // Guests are sent to the sign-in sheet instead of toggling the favorite.
    private fun bindFavoriteForGuest() {
        with(binding.containerAdditional) {
            isEnabled = true
            isChecked = false
            setOnClickListener {
                // Undoes the check the tap just applied, since a guest's tap only opens the
                // sign-in sheet and favorites nothing.
                isChecked = false
                navigateWithTracking(
                    ProductPaths.toGuestState(GuestSheetKind.FAVORITES),
                    sourceScreen = binding.containerAdditional.text.toString(),
                    addBackstackInfo = true
                )
            }
        }
    }

    private fun resetFavoriteWhileLoading(isLoading: Boolean) {
        val checkBox = binding.containerAdditional
        // Acts only while loading; once loading ends, the favorites handlers set the checkbox
        // again.
        if (isLoading) {
            checkBox.isEnabled = false
            checkBox.isChecked = false
        }
    }

    private fun handleAddToCartState(state: AddToCartViewModel.AddToCartResult) {
        binding.addToCartButtonView.showLoading(state == AddToCartViewModel.AddToCartResult.Idle)
        // After a successful add, the picked quantity is cleared before the added-to-cart screen
        // opens with the quantity from the result.
        if (state is AddToCartViewModel.AddToCartResult.Added) {
            quantityViewModel.reset()
            // The cart is read again, so the quantity sheet offers only what is left after this add.
            cartItemsViewModel.subscribe()
            navigateTo(
                ProductPaths.toProductAddedToCart(
                    state.productDetails,
                    arrayOf(screenName(viewModel.currentProduct.offerSource)),
                    state.quantity
                )
            )
        } else if (state is AddToCartViewModel.AddToCartResult.Error) {
            showError(state.kind)
        } else if (state is AddToCartViewModel.AddToCartResult.ProductNotAvailableError) {
            // The result carries a quantity, which is passed to the message.
            showFormattedMessage(state.quantity)
        }
    }

    private fun bindFavorites(favorites: List<FavoriteItem>) {
        with(binding.containerAdditional) {
            isEnabled = true
            // Checked only when the current product id is in the list; a variant reload re-runs
            // this through observeFavorites, so the check follows the product shown.
            isChecked = favorites.hasProduct(viewModel.currentProduct.id)
            setOnClickListener { toggleFavorite(viewModel.currentProduct, 0, null, null) }
        }
    }

    private fun handleBrandProductsState(state: ProductViewModel.BrandProductsState) {
        // The carousel shows its spinner only for the BrandProductsLoading state.
        binding.bestSellersCarousel.setLoading(state == ProductViewModel.BrandProductsState.BrandProductsLoading)
        if (state is ProductViewModel.BrandProductsState.Loaded) {
            binding.bestSellersCarousel.setProducts(state.brandProducts)
            // See more opens the shop search for the brand id carried by the loaded state.
            binding.bestSellersCarousel.showSeeMore(2131953551) { openBrand(state.brandId) }
        } else if (state is ProductViewModel.BrandProductsState.BrandProductsEmpty) {
            // Empty brand results clear the carousel and remove its action text instead of leaving
            // the previous brand's products.
            binding.bestSellersCarousel.setProducts(emptyList())
            binding.bestSellersCarousel.hideActionText()
        }
    }

    private fun enableShare() {
        binding.quantitySelector.isEnabled = true
    }

    private fun handleCartItems(optimizer: ProductDetailsContentOptimizer, cartItems: List<CartItem>) {
        // Both carousels get the cart so their cells can reflect what is already added.
        binding.listSheet.setCartItems(cartItems)
        binding.bestSellersCarousel.setCartItems(cartItems)
        // Enabled for every emission; it is narrowed below only when this product is already in
        // the cart.
        binding.addToCartButtonView.isEnabled = true
        val cartItem = cartItems.findProduct(viewModel.getProductId())
        if (cartItem != null) {
            val product = viewModel.currentProduct
            // The quantity already in the cart is applied to the product's user maximum, so the
            // picker and button below follow isOrderable instead of isAvailable.
            product.updateUserMaximumQuantity(cartItem.quantity)
            binding.progress.bindQuantitySelector(
                product.isOrderable(),
                optimizer.hideProductQuantitySelector,
                ::openQuantityPicker
            )
            binding.addToCartButtonView.isEnabled = product.isOrderable()
        }
    }

    private fun disableShareWhileLoading(isLoading: Boolean) {
        // Share stays disabled after an Error, because only the Success branch calls enableShare.
        if (isLoading) {
            binding.quantitySelector.isEnabled = false
        }
    }

    private fun handleFavoritesState(state: FavoritesViewModel.FavoritesState) {
        if (state is FavoritesViewModel.FavoritesState.SuccessState) {
            bindFavorites(state.items)
            binding.listSheet.setFavorites(state.items)
            binding.bestSellersCarousel.setFavorites(state.items)
        } else if (state is FavoritesViewModel.FavoritesState.EmptyState) {
            enableFavoriteToggle()
            binding.listSheet.enableFavoriteToggle()
            binding.bestSellersCarousel.enableFavoriteToggle()
        } else if (state is FavoritesViewModel.FavoritesState.EmptyGuestState) {
            bindFavoriteForGuest()
            binding.listSheet.enableGuestFavoriteMode()
            binding.bestSellersCarousel.enableGuestFavoriteMode()
        } else if (state is FavoritesViewModel.FavoritesState.ErrorState) {
            // Passes false as the second argument, unlike the other showError calls in this
            // fragment.
            showError(state.kind, false)
        }
    }

    private fun bindDetailsButtons() {
        // Listeners capture the product at bind time; bindProduct calls this again for each loaded
        // product, so they are replaced on every reload.
        val product = viewModel.currentProduct
        binding.imageView.setOnClickListener { openDetailsInfo(product, ProductDetailsType.DESCRIPTION) }
        binding.imageViewWorld.setOnClickListener { openDetailsInfo(product, ProductDetailsType.INFORMATION) }
        binding.listActionUnavailable.setOnClickListener { openDetailsInfo(product, ProductDetailsType.INGREDIENTS) }
        // HEBE offers get a fixed supplier label; every other source shows the merchant name from
        // the view model.
        if (product.offerSource == ProductOfferSource.HEBE) {
            bindHebeSupplier()
        } else {
            bindSupplier(product.offerSource)
        }
        // Each info button is shown only when its content exists: non-null HTML description, a
        // non-empty information list, non-null ingredients.
        binding.imageView.showIf(product.htmlDescription != null)
        binding.imageViewWorld.showIf(product.additionalInformation.additionalInformation.isNotEmpty())
        binding.listActionUnavailable.showIf(product.ingredients != null)
    }

    private fun handleNotifyMeEvent(event: ProductNotifyViewModel.State) {
        // Each notify-me state maps to one destination; the available-notification screen also
        // gets the content group from the nav args.
        when (event) {
            ProductNotifyViewModel.State.SignedIn ->
                navigateTo(ProductPaths.toGuestState(GuestSheetKind.NOTIFY))

            is ProductNotifyViewModel.State.NavToNotifyAvailable ->
                navigateTo(ProductPaths.toNotifyAvailable(event.product, args.contentGroup?.filterNotNull()?.toTypedArray() ?: emptyArray()))

            ProductNotifyViewModel.State.AlreadyNotifying ->
                navigateTo(ProductPaths.toTertiaryDestination())

            is ProductNotifyViewModel.State.Error -> showError(event.kind)
        }
    }

    private fun handleRecommendationsState(state: ProductViewModel.OthersYouMayLikeState) {
        // Spinner only for OthersYouMayLikeLoading; a failure clears the list instead of keeping
        // stale products.
        binding.listSheet.setLoading(state == ProductViewModel.OthersYouMayLikeState.OthersYouMayLikeLoading)
        if (state is ProductViewModel.OthersYouMayLikeState.Loaded) {
            binding.listSheet.setProducts(state.othersYouMayLikeProducts)
        } else if (state is ProductViewModel.OthersYouMayLikeState.OthersYouMayLikeFailed) {
            binding.listSheet.setProducts(emptyList())
        }
    }

    private fun handleProductState(state: ProductViewModel.ProductDetailsState) {
        // Loading flags are applied for every state before the branch, so Success and Error both
        // clear the loading look.
        val isLoading = state == ProductViewModel.ProductDetailsState.Loading
        resetFavoriteWhileLoading(isLoading)
        disableShareWhileLoading(isLoading)
        // The swipe-to-refresh indicator mirrors the loading state.
        binding.sopEmployeeNumberEdit.isRefreshing = isLoading
        when (state) {
            is ProductViewModel.ProductDetailsState.Success -> {
                // Order matters here: bindProduct resets the quantity before the cart subscription
                // may narrow it. The product is pushed into the subject after the view event, so
                // screen tracking sees the new product.
                observeFavorites()
                bindProduct(productDetailsContentOptimizer)
                observeCartItems(productDetailsContentOptimizer)
                enableShare()
                trackProductView(viewModel.currentProduct)
                productDetailsSubject.onNext(viewModel.currentProduct)
                bindPromotions(viewModel.currentProduct)
                bindPriceWithCoupon(viewModel.currentProduct)
                binding.pagerSpecial.show()
            }

            is ProductViewModel.ProductDetailsState.Error -> {
                showErrorState(state.kind is ApiErrorKind.NETWORK)
                disableFavorite()
            }

            ProductViewModel.ProductDetailsState.Loading -> hideContent()
        }
    }

    /**
     * Returns Unit? because the GoBack branch ends in a safe-call chain whose value can be null.
     */
    private fun handleEvent(event: ProductViewModel.ProductNavigationEvent): Unit? = when (event) {
        ProductViewModel.ProductNavigationEvent.GoBack -> {
            // Disabled before redispatching, otherwise the dispatcher would hand the press
            // straight back to this callback and call goBack again.
            backPressedCallback.isEnabled = false
            requireActivity().takeIf { Objects.nonNull(it) }?.onBackPressedDispatcher?.onBackPressed()
        }

        is ProductViewModel.ProductNavigationEvent.ProductReloaded -> {
            // A reload started by the view model gets the same scroll reset and screen event as
            // openProduct.
            binding.quantityContainer.scrollTo(0, 0)
            trackProductScreen()
            Unit
        }
    }

    private fun bindHebeSupplier() {
        // Passes null supplier details to the destination, unlike bindSupplier.
        binding.cellLead.binding.headerText.text = getString(R.string.ProductDetails_HBE_supply)
        binding.paymentButton.setOnClickListener {
            navigateWithTracking(
                ProductPaths.toWeltaBex(ProductOfferSource.HEBE, null),
                sourceScreen = binding.cellLead.headerText,
                addBackstackInfo = true
            )
        }
    }

    private fun handleQuantityEvent(event: ProductQuantityViewModel.QuantityEvent) {
        when (event) {
            is ProductQuantityViewModel.QuantityEvent.QuantitySelected -> binding.progress.setItemsQuantity(event.quantity)
        }
    }

    private fun handleUserEvent(event: SignedInViewModel.SignedInState) {
        // After a sign-in, a notify-me request that had failed is retried.
        if (event == SignedInViewModel.SignedInState.SignedIn) {
            notifyMeViewModel.retryAfterError()
        }
    }

    private fun attachDotsIndicator() {
        binding.imageGallery.dotsIndicator.attachTo(binding.imageGallery.viewPager)
    }

    private fun handleTutorialEvent(event: TutorialViewModel.TutorialEvent) {
        when (event) {
            is TutorialViewModel.TutorialEvent.Show -> navigateTo(ProductPaths.toTutorial(event.flow))
        }
    }

    private fun setupImagesPager() {
        binding.imageGallery.viewPager.apply {
            // Keeps three pages on each side of the current image created, so nearby images are
            // ready when swiping.
            offscreenPageLimit = 3
            adapter = imagesAdapter
            disableOverScroll()
        }
    }

    private fun openBrand(brandId: String) {
        // The brand is built from the id in the brand-products state plus the current product's
        // brand field.
        val brand = brandIdToShopBrand(brandId, viewModel.currentProduct.brand)
        navigateTo(ProductPaths.toShopSearch(arrayOf(screenName(viewModel.currentProduct.offerSource)), brand))
    }

    private fun bindActions(product: ProductDetails) {
        binding.cellActionStars.setOnReviewsClickListener { openReviews() }
        // Captures the product passed in, which is re-bound on each load; the main button uses
        // position 0 and the default analytics labels.
        binding.addToCartButtonView.setOnClickListener { addToCart(product, 0, null, null) }
        binding.listLead.setOnClickListener { notifyMe(product) }
    }

    private fun openDetailsInfo(product: ProductDetails, type: ProductDetailsType) {
        navigateTo(ProductPaths.toProductDetails(type, product))
    }

    private fun openQuantityPicker() {
        // The picker is limited by userMaximumQuantity, which handleCartItems may have lowered;
        // the chosen value returns through handleQuantityEvent.
        navigateTo(ProductPaths.toProductQuantity(viewModel.currentProduct.userMaximumQuantity))
    }

    private fun openPromotion(promotion: ProductPromotion) {
        navigateTo(
            ProductPaths.toShopSearch(
                arrayOf(screenName(viewModel.currentProduct.offerSource)),
                promotion.toShopPromotion(),
                navigationOrigin = NavigationOrigin.PRODUCT
            )
        )
    }

    private fun openReviews() {
        navigateTo(ProductPaths.toProductReviews(viewModel.currentProduct))
    }

    private fun bindSupplier(offerSource: ProductOfferSource) {
        // FBH gets one label resource and every other non-HEBE source gets the other.
        val label = getString(if (offerSource == ProductOfferSource.FBH) 2131953337 else 2131953338)
        // Prefers the full merchant name, then the short one. With no supplier details, the header
        // becomes the label followed by a single space.
        val merchantName = viewModel.getSupplierDetails()?.merchantFullName
            ?: viewModel.getSupplierDetails()?.merchantName
            ?: ""
        binding.cellLead.binding.headerText.text = "$label $merchantName"
        binding.paymentButton.setOnClickListener {
            // Supplier details are read again at click time, so the destination gets whatever the
            // view model holds then.
            navigateWithTracking(
                ProductPaths.toWeltaBex(offerSource, viewModel.getSupplierDetails()),
                sourceScreen = binding.cellLead.headerText,
                addBackstackInfo = true
            )
        }
    }

    private fun openFavoritesGuestSheet() {
        navigateTo(ProductPaths.toGuestState(GuestSheetKind.FAVORITES))
    }

    private fun openOmnibusInfo(event: OmnibusEvent) {
        navigateTo(ProductPaths.toOmnibusSheet(event))
    }

    private fun bindPriceWithCoupon(product: ProductDetails) {
        val couponBinding = binding.pagerOption
        val priceWithCouponData = product.priceWithCouponData
        // Three outcomes: no coupon hides the whole layout; a coupon with a description shows
        // both; a coupon without one hides the description.
        if (priceWithCouponData != null) {
            couponBinding.priceWithCouponLayout.show()
            couponBinding.priceText.text = product.currency.formatAsPrice(priceWithCouponData.price)
            couponBinding.codeText.text = priceWithCouponData.code
            couponBinding.copyButton.setOnClickListener {
                // The copy button copies the code, tracks it against the product id, and then
                // shows a confirmation message.
                copyToClipboard(text = priceWithCouponData.code)
                productTracker.trackPromoCodeCopy(
                    priceWithCouponData.code,
                    product.id,
                    listOf(screenName(product.offerSource))
                )
                showMessage(2131952132)
            }
            val description = priceWithCouponData.description
            if (description != null) {
                couponBinding.descriptionText.text = description
                couponBinding.descriptionLayout.show()
                return
            }
            couponBinding.descriptionLayout.hide()
            return
        }
        couponBinding.priceWithCouponLayout.hide()
    }

    private fun openOffer(offerId: String?, offerSource: ProductOfferSource) {
        navigateTo(ProductPaths.toMarketplaceSupplierInfo(offerId, offerSource))
    }

    private fun observeCartItems(optimizer: ProductDetailsContentOptimizer) {
        // Runs on every Success; replacing the old subscription keeps one cart listener bound to
        // the latest optimizer instead of one per loaded product.
        cartItemsDisposable = replaceDisposable(
            cartItemsDisposable,
            cartItemsViewModel.observeItems(viewLifecycleOwner).subscribe { cartItems ->
                handleCartItems(optimizer, cartItems)
            }
        )
    }

    private fun replaceDisposable(old: Disposable?, new: Disposable): Disposable {
        // CompositeDisposable.remove also disposes the removed entry, so the old stream stops. A
        // reference left behind by clear() is simply not found.
        old?.let { disposables.remove(it) }
        disposables += new
        return new
    }

    private fun bindPromotions(product: ProductDetails) {
        val hasCoupon = product.priceWithCouponData != null
        // Only promotions with a callout message are listed.
        val promotions = product.productPromotions?.filter { !it.calloutMsg.isNullOrBlank() }
        // The section is hidden only when there is neither a coupon nor any listed promotion; a
        // coupon with zero promotions still shows it with an empty list.
        if (!hasCoupon && promotions.isNullOrEmpty()) {
            binding.priceContainer.hide()
            return
        }
        binding.priceContainer.show()
        bindPriceWithCoupon(product)
        showPromotions(promotions.orEmpty(), hasCoupon)
    }

    private fun showPromotions(promotions: List<ProductPromotion>, hasCoupon: Boolean) {
        val recyclerView = binding.priceView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = promotionsAdapter
        // showPromotions runs on every load; without this guard each reload would stack another
        // divider decoration.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(ListDividerItemDecoration(recyclerView.context))
        }
        recyclerView.show()
        // The title appears only when promotions and a coupon are both present.
        if (promotions.isNotEmpty() && hasCoupon) {
            binding.paymentTitle.show()
        } else {
            binding.paymentTitle.hide()
        }
        promotionsAdapter.setItems(promotions)
    }

    private fun setupViews() {
        binding.bannerImageView.setOnClickListener { viewModel.goBack() }
        binding.quantitySelector.setOnClickListener {
            // Enum valueOf throws IllegalArgumentException if the country code is not one of
            // Market's constant names.
            val market = Market.valueOf(sessionConfig.marketDefaults.countryCode)
            val deepLink = buildProductDeepLink(market, requireContext(), viewModel.getProductId())
            // A null deep link still opens the share sheet with an empty string.
            shareText(deepLink?.toString() ?: "")
        }
        binding.quantityContainer.elevateAppBarOnScroll(binding.listActionPreSales)
        setupImagesPager()
        attachDotsIndicator()
        // Both carousels get the same callbacks, differing only in the placement label passed to
        // favorites and add-to-cart analytics and in the click handler.
        binding.listSheet.setupWithTitle(
            2131953195,
            ::onOtherProductClicked,
            { product, position ->
                toggleFavorite(product, position, PageType.PRODUCT_PAGE, RecommendationPlacement.PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE)
            },
            { product, position ->
                addToCart(product, position, PageType.PRODUCT_PAGE, RecommendationPlacement.PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE)
            },
            ::notifyMe,
            ::openFavoritesGuestSheet,
            featuredProductsContentOptimizer,
            sessionConfig.featureFlags.areReviewsEnabled,
            ::openOmnibusInfo,
            ::openOffer
        )
        binding.bestSellersCarousel.setupWithTitle(
            2131953191,
            ::onBrandProductClicked,
            { product, position ->
                toggleFavorite(product, position, PageType.PRODUCT_PAGE, RecommendationPlacement.PRODUCT_PAGE_BRAND_PRODUCTS)
            },
            { product, position ->
                addToCart(product, position, PageType.PRODUCT_PAGE, RecommendationPlacement.PRODUCT_PAGE_BRAND_PRODUCTS)
            },
            ::notifyMe,
            ::openFavoritesGuestSheet,
            featuredProductsContentOptimizer,
            sessionConfig.featureFlags.areReviewsEnabled,
            ::openOmnibusInfo,
            ::openOffer
        )
        // On Android 13+ the runtime permission is requested; below it the settings sheet is shown when notifications are off.
        disposables += notificationPrompt.promptRequests().subscribe {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                requestNotificationPermission(notificationPermissionLauncher) {
                    navigateTo(ProductPaths.toSecondaryDestination())
                }
            }
            // Below API 33 the sheet opens only when notifications are currently off; at API 33 or
            // above this branch never runs.
            if (!areNotificationsEnabled() && sdkInt < 33) {
                navigateTo(ProductPaths.toPrimaryDestination())
            }
            // Marked handled after every request, whichever branch ran.
            notificationPrompt.onPromptHandled()
        }
        binding.sopEmployeeNumberEdit.setOnRefreshListener {
            // Pull-to-refresh makes the same forced reload as the error retry.
            viewModel.openProduct(viewModel.getProductId(), true)
        }
    }

    private fun observeFavorites() {
        // Replaced on every Success so only one favorites listener exists; refresh then asks for a
        // fresh state for the new product.
        favoritesDisposable = replaceDisposable(
            favoritesDisposable,
            favoritesViewModel.observeState(viewLifecycleOwner).subscribe {
                handleFavoritesState(it)
            }
        )
        favoritesViewModel.refresh()
    }

    private fun onPromotionClicked(promotion: ProductPromotion) {
        openPromotion(promotion)
    }

    private fun openGallery(index: Int) {
        navigateTo(ProductPaths.toGallery(viewModel.currentProduct, index))
    }

    private fun notifyMe(product: ProductDetails) {
        notifyMeViewModel.checkProductNotifyStatus(product)
    }

    private fun toggleFavorite(
        product: ProductDetails,
        position: Int,
        page: PageType?,
        list: RecommendationPlacement?
    ) {
        // The screen label comes from the page's own product even when a recommendation cell is
        // toggled; null page and list are passed as null labels.
        favoritesViewModel.toggleFavorite(
            product,
            position,
            listOf(screenName(viewModel.currentProduct.offerSource)),
            page?.label,
            list?.label
        )
    }

    private fun onVariantSelected(variant: ProductVariant) {
        // A variant is loaded into this same fragment, not pushed as a new destination.
        trackProductScreen()
        viewModel.openProduct(variant.productId)
    }

    override fun onDestroyView() {
        // Disposes every subscription, including the three replaceable ones; their fields keep
        // stale references that later replaceDisposable calls cannot find.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Read again: a guest may have signed in on the sign-in screen this page opened.
        signedInViewModel.subscribeToSignedInState()
        // Re-created on each resume; the subject replays the last product, so a screen event is
        // sent each time the page comes back into view.
        screenTrackingDisposable = replaceDisposable(
            screenTrackingDisposable,
            productDetailsSubject.subscribe { product ->
                trackFragmentScreen(screenTracker, listOf(screenName(product.offerSource)))
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().takeIf { Objects.nonNull(it) }
            ?.onBackPressedDispatcher
            ?.addCallback(this, backPressedCallback)
        // Watches the current back stack entry for an EmptyArgs result and opens the quaternary
        // destination when one arrives.
        PendingResultObserver(EmptyArgs::class, findNavController().currentBackStackEntry) {
            navigateTo(ProductPaths.toQuaternaryDestination())
        }
        // Views and listeners are set up before any state subscription, so the first emitted state
        // finds them ready.
        setupViews()
        disposables += viewModel.observeDetailsState(viewLifecycleOwner).subscribe { handleProductState(it) }
        disposables += viewModel.observeRecommendations(viewLifecycleOwner).subscribe {
            handleRecommendationsState(it)
        }
        disposables += viewModel.observeBrandProducts(viewLifecycleOwner).subscribe {
            handleBrandProductsState(it)
        }
        disposables += viewModel.observeNavigation(viewLifecycleOwner).subscribe { handleEvent(it) }
        disposables += addToCartViewModel.observe(viewLifecycleOwner).subscribe { handleAddToCartState(it) }
        // The cart view model loads the cart only once asked: what is already in it narrows the quantity sheet.
        cartItemsViewModel.subscribe()
        disposables += quantityViewModel.observe(viewLifecycleOwner).subscribe { handleQuantityEvent(it) }
        disposables += notifyMeViewModel.observeState(viewLifecycleOwner).subscribe { handleNotifyMeEvent(it) }
        disposables += signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe { handleUserEvent(it) }
        disposables += tutorialViewModel.observeEvents(viewLifecycleOwner).subscribe { handleTutorialEvent(it) }
        // Asks for the product-page tutorial; a Show event from it navigates via
        // handleTutorialEvent.
        tutorialViewModel.showTutorial(TutorialPlace.PRODUCT, sessionConfig.featureFlags.isMainPageHebeCardEnabled)
    }

    /**
     * Exposes the private navigation handlers to other code in the same module.
     */
    internal fun navigateToOmnibus(event: OmnibusEvent) {
        openOmnibusInfo(event)
    }

    internal fun navigateToFavoriteGuest() {
        openFavoritesGuestSheet()
    }

    internal fun navigateToSupplierInfo(sellerId: String?, offerSource: ProductOfferSource) {
        openOffer(sellerId, offerSource)
    }

    internal fun onNotifyClicked(product: ProductDetails) {
        notifyMe(product)
    }

    private fun navToProductQuantity() {
        findNavController().navigate(R.id.action_product_to_quantity)
    }

    private fun onCellPromotionClicked(promotion: ProductPromotion) {
        onPromotionClicked(promotion)
    }

    private fun onImageClicked(position: Int) {
        openGallery(position)
    }

    private fun brandProductSelected(position: Int, product: ProductDetails) {
        onBrandProductClicked(position, product)
    }
}
