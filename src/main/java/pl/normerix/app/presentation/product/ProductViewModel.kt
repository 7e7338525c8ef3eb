/*
 * Drives a product details screen: it loads one product by id, then starts the recommendations,
 * brand products, recently-viewed and, for some offers, supplier details requests. Each outcome
 * goes to its own relay, which a lifecycle owner observes. A stack of opened ids lets the screen
 * move between products; goBack reloads the previous id or emits GoBack. Every load first clears
 * the shared CompositeDisposable, so requests for the previous product are dropped before new ones
 * start. The product and supplier chains are wired to productRelay and its wrapper for offline
 * handling and retry.
 */
package pl.normerix.app.presentation.product

import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.errors.ErrorMapper
import events.OneShotEventRelay
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import java.util.Stack
import app.partners.SupplierDetailsRepository
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.sentry.SentryTracker
import similarproducts.GetProductDetailsUseCase
import similarproducts.SimilarProductsLoader
import recentlyviewed.AddRecentlyViewedProductUseCase
import app.recommendations.RecommendationsRepository
import app.retry.RetryForwarder
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import app.tracking2.ProductListTracker

class ProductViewModel(
    private val initialId: String,
    private val contentGroup: List<String>,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getPlacementRecommendationsUseCase: RecommendationsRepository,
    private val getBrandProductsUseCase: SimilarProductsLoader,
    private val addRecentlyViewedProductUseCase: AddRecentlyViewedProductUseCase,
    private val mapErrorUseCase: ErrorMapper,
    private val getWeltaBexDetailsUseCase: SupplierDetailsRepository,
    private val sentryTracker: SentryTracker,
    private val productsListTracker: ProductListTracker,
) : ViewModel() {

    /**
     * Assigned only when a product details request succeeds, so reading it earlier throws;
     * getProductId guards with isInitialized.
     */
    lateinit var currentProduct: ProductDetails
        private set
    /**
     * Filled only by a successful supplier request, and null before one has succeeded.
     */
    private var supplierDetails: ApiSupplierDetailsObject? = null

    /**
     * Shared by the product request and every follow-up request it starts, so one clear in
     * loadProduct cancels them all together.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    private val detailsState = EventRelay2<ProductDetailsState>()
    private val recommendationsState = EventRelay2<OthersYouMayLikeState>()
    private val brandProductsState = EventRelay2<BrandProductsState>()
    /**
     * Retry trigger passed to retryObservable; productRelayWrapper hands it to the offline
     * observation.
     */
    private val productRelay = PublishSubject.create<Unit>()
    private val productRelayWrapper = RetryForwarder(productRelay)
    private val navigationState = OneShotEventRelay<ProductNavigationEvent>()
    /**
     * Ids opened through openProduct without isInitialProduct; the top entry is the product being
     * shown.
     */
    private val productHistory = Stack<String>()

    fun getProductId(): String {
        // Before the first successful load this falls back to initialId, which is why init can use
        // it.
        return when (::currentProduct.isInitialized) {
            true -> currentProduct.id
            false -> initialId
        }
    }

    fun getSupplierDetails() = supplierDetails

    init {
        // Uses the default isInitialProduct false, so initialId becomes the bottom entry of
        // productHistory.
        openProduct(getProductId())
    }

    /**
     * Loading is emitted on subscribe, Success only after the supplier step when one runs, and
     * Error carries the mapped kind from either request.
     */
    sealed class ProductDetailsState {

        data object Loading : ProductDetailsState()

        data object Success : ProductDetailsState()

        data class Error(val kind: ApiErrorKind) : ProductDetailsState()
    }

    sealed class BrandProductsState {

        object BrandProductsLoading : BrandProductsState()

        /**
         * brandId is the first value of the pair returned by loadSimilarProducts.
         */
        data class Loaded(val brandId: String, val brandProducts: List<ProductDetails>) : BrandProductsState()

        object BrandProductsEmpty : BrandProductsState()
    }

    sealed class OthersYouMayLikeState {
        object OthersYouMayLikeLoading : OthersYouMayLikeState()

        data class Loaded(val othersYouMayLikeProducts: List<ProductDetails>) : OthersYouMayLikeState()

        object OthersYouMayLikeFailed : OthersYouMayLikeState()
    }

    sealed class ProductNavigationEvent {

        data class ProductReloaded(val productId: String) : ProductNavigationEvent()
        data object GoBack : ProductNavigationEvent()
    }

    fun observeBrandProducts(lifecycleOwner: LifecycleOwner) = brandProductsState.observe(owner = lifecycleOwner)

    fun observeRecommendations(lifecycleOwner: LifecycleOwner) = recommendationsState.observe(owner = lifecycleOwner)

    fun observeDetailsState(lifecycleOwner: LifecycleOwner) = detailsState.observe(owner = lifecycleOwner)

    fun observeNavigation(lifecycleOwner: LifecycleOwner) = navigationState.observe(owner = lifecycleOwner)

    fun goBack() {
        // Example: init pushes A, openProduct(B) gives [A, B]; goBack pops B, peeks A, emits
        // ProductReloaded(A) and reloads A; a second goBack sees size 1 and emits GoBack.
        if (productHistory.size > 1) {
            productHistory.pop()
            val productId = productHistory.peek()!!
            navigationState.accept(ProductNavigationEvent.ProductReloaded(productId))
            loadProduct(productId)
        } else {
            navigationState.accept(ProductNavigationEvent.GoBack)
        }
    }

    fun openProduct(productId: String, isInitialProduct: Boolean = false) {
        // An id opened with isInitialProduct true is loaded but not recorded, so goBack cannot
        // return to it.
        if (!isInitialProduct) productHistory.push(productId)
        loadProduct(productId)
    }

    private fun loadProduct(productId: String) {
        // clear rather than dispose keeps the container usable for the requests added below.
        disposables.clear()
        // The doOnSuccess steps run in order: store currentProduct, check the content fields, then
        // start recommendations, brand products and the recently-viewed write. Those sub-requests
        // join disposables after the clear above.
        val loadProductObservable = getProductDetailsUseCase.getProductDetails(productId)
            .doOnSubscribe { detailsState.accept(ProductDetailsState.Loading) }
            .doOnSuccess { currentProduct = it }
            .doOnSuccess {
                // Missing content is only reported; the product still proceeds to Success.
                if (it.htmlDescription == null || it.ingredients == null || it.additionalInformation.isEmpty)
                    sentryTracker.logProductEvent(
                        event = SentryTracker.SentryErrorEvent.FETCH_PRODUCT_INFO,
                        productId = productId,
                        cause = IllegalStateException("Empty description, ingredients or additionalInformation"),
                    )
            }
            .doOnSuccess { loadRecommendationsFromDetails(it) }
            .doOnSuccess { loadBrandProducts(it) }
            .doOnSuccess { addRecentlyViewedProductUseCase.add(productId).subscribeBy(onError = {}) }
            .doOnError { sentryTracker.logProductEvent(SentryTracker.SentryErrorEvent.FETCH_PRODUCT_DETAILS, productId, it) }
            .doOnError { handleError(it) }
            .observeServiceOfflineObservable(productRelayWrapper)
            .retryObservable(productRelay)

        // Success waits for the supplier request only when the offer source is not HEBE and a
        // supplier id is present; every other case succeeds at once.
        disposables += loadProductObservable.subscribeBy(
            onNext = {
                if (it.offerSource != ProductOfferSource.HEBE) {
                    if (it.supplierInfo?.supplierId != null) {
                        loadSupplierDetails(it.supplierInfo.supplierId!!)
                    } else {
                        detailsState.accept(ProductDetailsState.Success)
                    }
                } else {
                    detailsState.accept(ProductDetailsState.Success)
                }
            },
        )
    }

    /**
     * A failure here only switches the recommendations section to Failed and leaves detailsState
     * untouched.
     */
    private fun loadRecommendationsFromDetails(details: ProductDetails) {
        val loadRecommendations = getPlacementRecommendationsUseCase
            .loadProductDetailRecommendations(details.id, details.productSetId)
            .doOnSubscribe {
                recommendationsState.accept(OthersYouMayLikeState.OthersYouMayLikeLoading)
            }
            .doOnSuccess {
                // Tracking runs before Loaded is emitted, and only for a successful result.
                productsListTracker.trackProductListView(
                    items = it,
                    listId = PageType.PRODUCT_PAGE,
                    listName = RecommendationPlacement.PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE,
                    placement = RecommendationSection.OTHERS_YOU_MAY_LIKE,
                    contentGroup = contentGroup,
                )
            }
        disposables += loadRecommendations.subscribeBy(
            onError = {
                recommendationsState.accept(OthersYouMayLikeState.OthersYouMayLikeFailed)
            },
            onSuccess = { products ->
                recommendationsState.accept(OthersYouMayLikeState.Loaded(products))
            },
        )
    }

    private fun loadBrandProducts(details: ProductDetails) {
        // With no brand, no request is made and the section is shown as empty immediately.
        if (details.brand == null) {
            brandProductsState.accept(BrandProductsState.BrandProductsEmpty)
            return
        }

        val loadBrandProducts = getBrandProductsUseCase.loadSimilarProducts(details.id, details.brand)
            .doOnSubscribe {
                brandProductsState.accept(BrandProductsState.BrandProductsLoading)
            }
            .doOnSuccess {
                productsListTracker.trackProductListView(
                    items = it.second,
                    listId = PageType.PRODUCT_PAGE,
                    listName = RecommendationPlacement.PRODUCT_PAGE_BRAND_PRODUCTS,
                    placement = RecommendationSection.OTHER_BRAND_PRODUCTS,
                    contentGroup = contentGroup,
                )
            }

        // A failed request shows the same Empty state as a product without a brand.
        disposables += loadBrandProducts.subscribeBy(
            onError = {
                brandProductsState.accept(BrandProductsState.BrandProductsEmpty)
            },
            onSuccess = { brandProducts ->
                brandProductsState.accept(BrandProductsState.Loaded(brandProducts.first, brandProducts.second))
            },
        )
    }

    /**
     * Shared by the product and supplier chains, so a supplier failure also moves the whole
     * details screen to Error.
     */
    private fun handleError(e: Throwable) {
        val mappedError = mapErrorUseCase.map(e)
        detailsState.accept(ProductDetailsState.Error(mappedError.kind))
    }

    private fun loadSupplierDetails(supplierId: String) {
        val supplierDetailsObservable = getWeltaBexDetailsUseCase
            .getSupplierDetails(supplierId)
            .doOnSuccess { this.supplierDetails = it.value }
            .doOnError { handleError(it) }
            .observeServiceOfflineObservable(productRelayWrapper)
        // Retry is applied here on productRelay too, so a retry can resubscribe the supplier
        // request.
        disposables += supplierDetailsObservable.retryObservable(productRelay).subscribeBy(
            onNext = { detailsState.accept(ProductDetailsState.Success) },
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Hands the shared container to cancelIfActive when the ViewModel is cleared, covering the
        // requests of the last loaded product.
        disposables.cancelIfActive()
    }
}
