/*
 * Drives a paged shop product listing and its header, publishing each as a stream of states that a
 * lifecycle owner observes. Construction runs initialize, which seeds the refinement selection,
 * reads site preferences, loads the header, resets and fetches the first page, and starts watching
 * signed-in state. Products are fetched by refine values when the searchable yields them,
 * otherwise through the inherited query search, with offsets, page size and the last page kept in
 * the shared PageState manager. Every subscription joins one CompositeDisposable that onCleared
 * disposes, and the header and product chains retry from the same trigger subject.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import app.account.SitePreferencesRepository
import analytics.PageType
import analytics.RecommendationPlacement
import androidx.lifecycle.LifecycleOwner
import app.auth.GuestChecker
import events.EventRelay2
import app.errors.ErrorMapper
import app.ui.extensions.attachManagerLifecycle
import app.ui.extensions.observeServiceOfflineFlowable
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryFlowableWithDefaultDelay
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.listing.ProductIdsFetcher
import app.listing.ProductListHeaderLoader
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopProductsHeader
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.SortSearchRefinement
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.data.entities.updateRefinementsSelection
import app.recycler.PageState
import app.retry.RetryForwarder
import app.search3.TrackerRepository
import orders.OrderRepository
import app.tracking2.ProductListTracker
import app.favorites.ProductSearchViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.BackpressureStrategy

class ShopProductsViewModel(
  private val searchable: ShopSearchable?,
  private val query: ShopQuery?,
  private val refinements: List<ShopProductSearchRefinement>?,
  private val contentGroup: List<String>,
  private val manager: PageState,
  searchShopProductsUseCase: TrackerRepository,
  private val getShopProductsUseCase: ProductIdsFetcher,
  private val getShopProductsHeaderUseCase: ProductListHeaderLoader,
  private val mapErrorUseCase: ErrorMapper,
  searchTracker: OrderRepository,
  private val productsListTracker: ProductListTracker,
  private val checkSignedInStateUseCase: GuestChecker,
  private val sitePreferencesStorage: SitePreferencesRepository
) : ProductSearchViewModel(
  manager,
  searchShopProductsUseCase,
  mapErrorUseCase,
  searchTracker
) {

  private val productsState = EventRelay2<ProductsState>()
  private val headerState = EventRelay2<HeaderState>()
  /**
   * Stays null until the first signed-in result arrives, so that first result is only recorded and
   * never causes a reload.
   */
  private var signedInState: Boolean? = null
  private val disposables = CompositeDisposable()
  /**
   * Remains false if the preferences call fails, because that error is swallowed.
   */
  private var lbxEnabled = false

  fun observeProducts(lifecycleOwner: LifecycleOwner) =
    productsState.observe(lifecycleOwner)

  fun isLbxEnabled() = lbxEnabled

  fun observeHeader(lifecycleOwner: LifecycleOwner) =
    headerState.observe(lifecycleOwner)

  fun hasRefinements() = !refinements.isNullOrEmpty()

  /**
   * The new selection is written into products and the listing restarts from its first page.
   */
  fun updateFilters(
    refinements: List<ShopProductSearchRefinement>,
    sortingOption: SortingOption
  ) {
    products = products.updateRefinementsSelection(refinements)
    this.sortingOption = sortingOption
    reloadProducts()
  }

  /**
   * Both the product and header chains retry from this subject, and retryHandler wraps the same
   * instance, so one emission restarts both.
   */
  private val pageTrigger: PublishSubject<Unit> = PublishSubject.create()

  private val retryHandler = RetryForwarder(pageTrigger)

  /**
   * This block must stay below the fields above, because Kotlin runs initializers in declaration
   * order and initialize already needs the relays, disposables and retry subject.
   */
  init {
    initialize()
  }

  fun initialize() {
    applyInitialRefinements()
    subscribeToPreferences()
    loadHeader()
    reloadProducts()
    subscribeToSignedInState()
  }

  private fun subscribeToPreferences() {
    sitePreferencesStorage.getPreferences()
      .doOnSuccess { sitePreferences: SitePreferences ->
        this.lbxEnabled = sitePreferences.isLBXEnabled
      }
      .subscribeBy(onError = {})
      .addTo(disposables)
  }

  /**
   * For example, null then true only records true, true then false reloads, and true then true
   * does nothing.
   */
  private fun onSignedInChanged(isSignedIn: Boolean) {
    if (this.signedInState != null && this.signedInState != isSignedIn) {
      reloadProducts()
    }
    this.signedInState = isSignedIn
  }

  /**
   * When the searchable gives no refine values and query is null, nothing is loaded.
   */
  fun loadProducts() {
    val refineValues = searchable?.refineValue()
    if (refineValues != null) {
      loadNextPage(refineValues)
      return
    }
    query?.let { onQueryChanged(it) }
  }

  private fun loadNextPage(refineValues: Map<String, String>) {
    // No request is made once the manager reports no further pages.
    if (manager.canLoadMore()) {
      fetchProducts(refineValues, false)
    }
  }

  private fun fetchProducts(
    refineValues: Map<String, String>,
    shouldReset: Boolean
  ) {
    // For sortBy, with no sorting option and a SortSearchRefinement whose attributeId is "price",
    // the result is "price"; with neither, it is "best-matches".
    val page = products
    // Selected sorting first, then the sort refinement passed in, then the default order
    val sortBy = sortingOption?.id
      ?: refinements?.filterIsInstance<SortSearchRefinement>()?.firstOrNull()?.attributeId
      ?: "best-matches"
    // The manager's current item count serves as the offset. A reset fetch posts Loading on
    // subscribe while a next-page fetch posts Idle, and every emission is turned into states by
    // postResults.
    getShopProductsUseCase(
      refineValues,
      manager.itemCount,
      manager.pageSize,
      page,
      sortBy
    )
      .doOnSubscribe { productsState.accept(if (shouldReset) ProductsState.Loading else ProductsState.Idle) }
      .doOnError(::handleError)
      .toFlowable(BackpressureStrategy.BUFFER)
      .attachManagerLifecycle(manager)
      .observeServiceOfflineFlowable(retryHandler)
      .retryFlowableWithDefaultDelay(pageTrigger)
      .subscribeBy(onNext = {
        postResults(shouldReset)
      }).addTo(disposables)
  }

  /**
   * This runs before the retry operators, so each failed attempt posts an Error state even if a
   * later retry succeeds.
   */
  private fun handleError(error: Throwable) {
    val errorDetails = mapErrorUseCase(error)
    productsState.accept(ProductsState.Error(errorDetails.kind))
  }

  /**
   * Only a reset that leaves the manager empty gives Empty. A later page with nothing new still
   * posts Success with isReload false, and tracking runs only on that Success path.
   */
  private fun postResults(shouldReset: Boolean) {
    val page = manager.lastPage.filterIsInstance<ProductDetails>()
    if (manager.hasItems() || !shouldReset) {
      trackListingView(page)
      productsState.accept(
        ProductsState.Success(
          page,
          shouldReset,
          manager.items.filterIsInstance<ProductDetails>()
        )
      )
    } else {
      productsState.accept(ProductsState.Empty)
    }
  }


  /**
   * Must run before the first fetch, since fetchProducts passes products as the selection.
   */
  private fun applyInitialRefinements() {
    refinements?.let {
      products = refinements
    }
  }

  /**
   * Errors are ignored, so a failed check leaves signedInState null and later results never
   * reload.
   */
  fun subscribeToSignedInState() {
    checkSignedInStateUseCase.observeGuest()
      .subscribeBy(onError = {}, onSuccess = {
        onSignedInChanged(it)
      }).addTo(disposables)
  }

  /**
   * HeaderFailed can be posted twice for one failure, once from doOnError and again from the final
   * onError.
   */
  private fun loadHeader() {
    getShopProductsHeaderUseCase.loadHeader(searchable, query, refinements.orEmpty())
      .doOnError { headerState.accept(HeaderState.HeaderFailed) }
      .doOnSuccess {
        headerState.accept(HeaderState.Success(it))
      }
      .observeServiceOfflineObservable(retryHandler)
      .retryObservable(pageTrigger)
      .subscribeBy(onError = {
        headerState.accept(HeaderState.HeaderFailed)
      })
      .addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  /**
   * Returns null only when there are no refine values and no query; any other path returns Unit.
   */
  fun reloadProducts(): Unit? {
    val refineValues = searchable?.refineValue()
    if (refineValues != null) {
      searchWithRefinements(refineValues)
    } else {
      reloadSearchProducts(query ?: return null)
    }
    return Unit
  }

  /**
   * The manager is reset first so the request starts at the reset offset and the result is posted
   * as a reload.
   */
  private fun searchWithRefinements(
    values: Map<String, String>
  ) {
    manager.reset()
    fetchProducts(values, true)
  }

  /**
   * Only promotions and categories are tracked, and only a promotion also passes its name. Other
   * searchables are skipped.
   */
  private fun trackListingView(products: List<ProductDetails>) {
    when (searchable) {
      is ShopPromotion -> productsListTracker.trackPromotionListView(
        products,
        PageType.PROMOTIONS,
        RecommendationPlacement.PROMOTION_LISTING,
        searchable.name,
        contentGroup
      )
      is ShopCategory -> productsListTracker.trackListingView(
        products,
        PageType.CATEGORY,
        RecommendationPlacement.CATEGORY_LISTING,
        contentGroup
      )
      else -> Unit
    }
  }

  sealed class HeaderState {
    object HeaderFailed : HeaderState()
    data class Success(val shopProductsHeader: ShopProductsHeader) : HeaderState()
  }

  sealed class ProductsState {
    /**
     * page holds only the newest batch, while items holds every product loaded so far.
     */
    data class Success(
      val page: List<ProductDetails>,
      val isReload: Boolean,
      val items: List<ProductDetails> = emptyList()
    ) : ProductsState()

    data class Error(val kind: ApiErrorKind) : ProductsState()
    object Empty : ProductsState()
    object Loading : ProductsState()
    object Idle : ProductsState()
  }
}
