/*
 * Loads one shop category by id, optionally adds its bestseller products, and publishes view
 * states through a relay that observers read with a lifecycle owner. Construction starts the first
 * load. Each load emits Empty, then Loaded or Error. The chain is wrapped by offline and retry
 * extensions driven by categorySubject and its RetryForwarder. Subscriptions are held in
 * disposables until onCleared.
 */
package pl.normerix.app.presentation.dashboard.shop.categories

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.delve.DelveEventTracker
import app.home.GetShopCategory
import app.listing.ProductIdsFetcher
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import events.EventRelay2
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.BestsellersCategory
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.DelvePageCategories

class ShopCategoriesViewModel(
    private val categoryId: String,
    private val getCategoryUseCase: GetShopCategory,
    private val writeDelveUserEventUseCase: DelveEventTracker,
    private val getShopProductsUseCase: ProductIdsFetcher,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    /**
     * Carries only Unit signals; it is handed to the retry extension and wrapped by subjectBinder
     * for the offline extension.
     */
    private val categorySubject = BehaviorSubject.create<Unit>()
    private val subjectBinder = RetryForwarder(categorySubject)
    private val stateRelay = EventRelay2<CategoriesViewState>()
    private val disposables = CompositeDisposable()

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<CategoriesViewState> = stateRelay.observe(lifecycleOwner)

    init {
        loadScreen()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun loadScreen() {
        // Each call adds a new subscription. Empty is emitted at subscription, before the fetch.
        // Error is emitted in doOnError, before the offline and retry operators see the failure.
        // The page view is tracked only once bestsellers have resolved.
        disposables += getCategoryUseCase.getShopCategory(categoryId)
            .doOnSubscribe { emitEmpty() }
            .flatMap {
                loadCategory(it)
            }
            .doOnError(::handleError)
            .doOnSuccess { trackPageView(it.first.id, it.first.name ?: "root", it.first.parentCategoryId) }
            .observeServiceOfflineObservable(subjectBinder)
            .retryObservable(categorySubject)
            .subscribeBy { emitLoaded(it) }
    }

    private fun emitEmpty() {
        stateRelay.emit(CategoriesViewState.Empty)
    }

    private fun loadCategory(category: ShopCategory): Single<Pair<ShopCategory, Optional<BestsellersCategory?>>> =
        buildBestsellersSingle(category)
            .map { category to it }

    private fun buildBestsellersSingle(
        category: ShopCategory
    ): Single<Optional<BestsellersCategory?>> = if (category.bestsellersSubcategory != null) {
        getShopProductsUseCase(
            category.bestsellersSubcategory.refineValue(),
            BESTSELLERS_OFFSET,
            BESTSELLERS_LIMIT
        )
            .firstOrError()
            .map {
                it.filter(ProductDetails::isAvailable)
            }
            .map {
                Optional<BestsellersCategory?>(category.bestsellersSubcategory.copy(items = it))
            }
            // On failure the bestsellers category is shown without loaded products
            .onErrorReturnItem(
                Optional(category.bestsellersSubcategory)
            )
    } else {
        // Without a bestsellers subcategory the Optional wraps null, and Loaded then carries a
        // null bestsellersCategory.
        Single.just(Optional<BestsellersCategory?>(null))
    }

    private fun trackPageView(categoryId:String, categoryName:String, parentCategoryId: String?) {
        writeDelveUserEventUseCase.trackEvent(
            eventType = ApiDelveEventType.CATEGORY_PAGE_VIEW,
            pageCategories = DelvePageCategories(categoryId, categoryName, parentCategoryId)
        )
    }
    private fun emitLoaded(pair: Pair<ShopCategory, Optional<BestsellersCategory?>>) {
        // Unwraps the Optional so the view state holds a plain nullable value.
        stateRelay.emit(CategoriesViewState.Loaded(pair.first, pair.second.value))
    }

    sealed class CategoriesViewState {
        object Empty : CategoriesViewState()
        data class Error(val kind: ApiErrorKind) : CategoriesViewState()
        data class Loaded(
            val category: ShopCategory,
            val bestsellersCategory: BestsellersCategory?
        ) : CategoriesViewState()
    }

    private fun handleError(errorMessage: Throwable) {
        // Only the mapped kind reaches the view state; the original throwable is not emitted.
        val errorKind = mapErrorUseCase.map(errorMessage)
        stateRelay.emit(CategoriesViewState.Error(errorKind.kind))
    }

    companion object {
        /**
         * Fixed window for the bestsellers request, before unavailable products are filtered out.
         */
        const val BESTSELLERS_OFFSET = 0
        const val BESTSELLERS_LIMIT = 6
    }
}
