/*
 * Drives the shop dashboard screen by loading the shop's main items through a use case, storing
 * them, recording a category page view and pushing Idle, Loaded or Error states to a relay that
 * views observe per lifecycle owner. A later refresh of recently viewed products patches the
 * stored list and republishes it, so it does nothing until a first load has succeeded. Both loads
 * pass through the same offline and retry helpers, built on one shared PublishSubject. All
 * subscriptions sit in one CompositeDisposable that is disposed when the view model is cleared.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.delve.DelveEventTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.errors.ErrorMapper
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ShopMainItem
import pl.normerix.app.data.entities.ShopMainRecentProductsItem
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.DelvePageCategories
import io.reactivex.rxjava3.core.Observable
import events.EventRelay2
import app.retry.RetryForwarder
import app.home.GetShopMainItems
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject

class ShopViewModel(
    private val getShopMainItemsUseCase: GetShopMainItems,
    private val mapErrorUseCase: ErrorMapper,
    private val writeDelveUserEventUseCase: DelveEventTracker,
) : ViewModel() {
    private val stateSubject = EventRelay2<ShopState>()
    private val recentProductsSubject = PublishSubject.create<Unit>()
    /**
     * Wraps recentProductsSubject, so the offline and retry helpers in both load methods work from
     * one shared signal source.
     */
    private val recentProductsSource = RetryForwarder(recentProductsSubject)

    private val disposables = CompositeDisposable()

    /**
     * Stays null until the first successful main load; refreshRecentProducts returns early while
     * it is null.
     */
    private var recentProducts: List<ShopMainItem>? = null
    /**
     * Cleared when a main load is subscribed and set by handleError; read only through hasError().
     */
    private var hasError: Boolean = false

    init {
        loadShopMainItems()
    }

    /**
     * Runs on each subscription to the main load, so the screen gets Idle before any result
     * arrives; the disposable argument is not used.
     */
    private fun onRefreshStarted(disposable: Disposable) {
        hasError = false
        stateSubject.accept(ShopState.Idle)
    }

    private fun storeItems(items: List<ShopMainItem>) {
        recentProducts = items
    }

    // Replaces the recently viewed section with the given one, dropping it when empty.
    private fun updateRecentlyViewedProducts(item: ShopMainRecentProductsItem): List<ShopMainItem> {
        // The !! relies on refreshRecentProducts having checked that a stored list exists before
        // this map runs.
        val mutableItems = recentProducts!!.toMutableList()
        val existing = mutableItems.firstOrNull { it is ShopMainRecentProductsItem }
        if (existing != null) {
            mutableItems.remove(existing)
        }
        // The new section is appended at the end, so [A, Recent(old)] becomes [A, Recent(new)],
        // and an empty section turns it into [A].
        if (!item.isEmpty()) {
            mutableItems.add(item)
        }
        recentProducts = mutableItems
        return mutableItems
    }

    /**
     * The list is ignored; the parameter exists only so the method fits doOnSuccess.
     */
    private fun trackCategoryView(list: List<ShopMainItem>) {
        writeDelveUserEventUseCase.trackEvent(
            eventType = ApiDelveEventType.CATEGORY_PAGE_VIEW,
            pageCategories = DelvePageCategories("root", "root", null),
        )
    }

    private fun publishItems(list: List<ShopMainItem>) {
        stateSubject.accept(ShopState.Loaded(list))
    }

    /**
     * Runs as a doOnError side effect, so the error still travels on to the retry operators after
     * Error is emitted.
     */
    private fun handleError(throwable: Throwable) {
        val error = mapErrorUseCase(throwable)
        hasError = true
        stateSubject.accept(ShopState.Error(error.kind))
    }

    private fun publishLoadedItems(list: List<ShopMainItem>) {
        stateSubject.accept(ShopState.Loaded(list))
    }

    private fun ignoreError(t: Throwable) {
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<ShopState> {
        return stateSubject.observe(lifecycleOwner)
    }

    fun hasError(): Boolean {
        return hasError
    }

    fun loadShopMainItems() {
        // storeItems comes before trackCategoryView, so the stored list is set before the page
        // view is tracked.
        val loadCategories = getShopMainItemsUseCase
            .getShopMainItems()
            .doOnSubscribe(::onRefreshStarted)
            .doOnError(::handleError)
            .doOnSuccess(::storeItems)
            .doOnSuccess(::trackCategoryView)
            .observeServiceOfflineObservable(recentProductsSource)
            .retryObservable(recentProductsSubject)

        disposables += loadCategories
            .subscribeBy(onNext = { publishLoadedItems(it) })
    }

    fun refreshRecentProducts() {
        // Without a stored list there is nothing to patch.
        if (recentProducts == null) return

        val refreshRecentProducts = getShopMainItemsUseCase
            .getRecentProducts()
            .map(::updateRecentlyViewedProducts)
            .observeServiceOfflineObservable(recentProductsSource)
            .retryObservable(recentProductsSubject)

        disposables += refreshRecentProducts
            .subscribeBy(onNext = { publishItems(it) }, onError = { ignoreError(it) })
    }

    /**
     * Idle marks a load in progress, Loaded carries the full item list, and Error carries the
     * mapped error kind.
     */
    sealed class ShopState {
        object Idle : ShopState()
        data class Loaded(val items: List<ShopMainItem>) : ShopState()
        data class Error(val kind: ApiErrorKind) : ShopState()
    }
}
