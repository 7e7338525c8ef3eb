/*
 * Turns a list of favorites into screen states. With the favorites-only flag, loadFavorites
 * follows a stream of favorite lists; without it, it uses the list it is given. Each list leads to
 * one product-details fetch. That fetch emits Loading, starts a recommendations request on the
 * side, and ends in Empty, Success, or Error through ErrorMapper. The recommendations request
 * reports through the separate action stream. Both fetch paths pass lifecycleSignal to the offline
 * and retry extensions, the offline one through a RetryForwarder wrapper.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.favorites2.GetFavoritesUseCase
import app.favorites2.ProductDetailsSource
import app.recommendations.RecommendationsRepository
import app.retry.RetryForwarder
import app.tracking2.ProductListTracker
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.delve.ApiDelveContentAssetId
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.favoritesToDelveProductDetails
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.toProductIds
import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import events.EventRelay
import events.EventRelay2

/**
 * Screen model for the favorites list. Screen state goes out through stateEvents and one-off
 * recommendation events through actionEvents. Every request it starts is held until the model is
 * cleared: the latest product-details fetch in subscription, the others in disposables.
 */
class FavoritesViewModel(
    private val mapErrorUseCase: ErrorMapper,
    private val getFavoritesProductsUseCase: ProductDetailsSource,
    private val getPlacementRecommendationsUseCase: RecommendationsRepository,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val productsListTracker: ProductListTracker,
    private val sentryTracker: SentryTracker,
) : ViewModel() {

    /**
     * Holds only the newest details fetch, so the next fetch or onCleared can cancel it. It is
     * kept apart from disposables, which only grows.
     */
    private var subscription: Disposable? = null
    private val stateEvents = EventRelay2<FavoritesState>()
    private val actionEvents = EventRelay<FavoritesEvent>()
    private val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays its latest value to each new subscriber. It is shared directly with
     * retryObservable and, through lifecycleProvider, with the offline observer.
     */
    private val lifecycleSignal = BehaviorSubject.create<Unit>()
    private val lifecycleProvider = RetryForwarder(lifecycleSignal)

    fun observeState(owner: LifecycleOwner): Flowable<FavoritesState> = stateEvents.observe(owner)

    fun observeActions(owner: LifecycleOwner): Flowable<FavoritesEvent> = actionEvents.observe(owner)

    override fun onCleared() {
        disposables.cancelIfActive()
        // Needed on top of clearing disposables, because the current details fetch is never added
        // to that container.
        subscription.cancelIfActive()
    }

    /**
     * Passes false for the flag, so emitProducts picks the basket_empty title and body strings.
     */
    fun showEmptyState() {
        emitProducts(
            products = emptyList(),
            favorites = emptyList(),
            areFavoritesOnly = false,
        )
    }

    /**
     * When the flag is true, the favorites argument is ignored and the list comes from
     * getFavoritesUseCase. When it is false, the given list is used as it is.
     */
    fun loadFavorites(favorites: List<FavoriteItem>, areFavoritesOnly: Boolean, contentGroup: List<String>) {
        if (areFavoritesOnly) {
            fetchFavoriteProducts(
                contentGroup = contentGroup,
                areFavoritesOnly = areFavoritesOnly,
            )
        } else {
            fetchProductDetails(
                favorites = favorites,
                areFavoritesOnly = areFavoritesOnly,
                contentGroup = contentGroup,
            )
        }
    }

    /**
     * Each emission of the favorites list starts a new product-details fetch, which cancels the
     * one before it.
     */
    private fun fetchFavoriteProducts(contentGroup: List<String>, areFavoritesOnly: Boolean) {
        // Errors from the favorites stream are logged under FETCH_WISHLIST and mapped into an
        // Error state, the same way errors from the details fetch are.
        disposables +=
            getFavoritesUseCase
                .getFavorites(areFavoritesOnly)
                .observeServiceOfflineObservable(this.lifecycleProvider)
                .retryObservable(this.lifecycleSignal)
                .subscribeBy(onError = { throwable ->
                    sentryTracker.logStandardEvent(
                        SentryTracker.SentryErrorEvent.FETCH_WISHLIST,
                        throwable,
                        contentGroup,
                    )
                    handleError(throwable)
                }, onNext = { favorites ->
                    fetchProductDetails(
                        favorites = favorites,
                        areFavoritesOnly = areFavoritesOnly,
                        contentGroup = contentGroup,
                    )
                })
    }

    /**
     * Captures `favorites` so that Success can carry the favorites list together with the fetched
     * product details.
     */
    private fun fetchProductDetails(
        favorites: List<FavoriteItem>,
        areFavoritesOnly: Boolean,
        contentGroup: List<String>,
    ) {
        // Both doOnSubscribe hooks run in this order on each subscription. Loading is emitted
        // before the recommendation request is started. Only the latest favorites fill the list:
        // the fetch for an older list is cancelled.
        subscription.cancelIfActive()
        val favoritesProductDetails = getFavoritesProductsUseCase
            .getProductDetails(favorites.toProductIds())
            .doOnSubscribe { stateEvents.emit(FavoritesState.Loading) }
            .doOnSubscribe { trackHomePageView(favorites, contentGroup) }
            .doOnError {
                // Both doOnError hooks sit before the offline and retry operators, so they act on
                // errors straight from getProductDetails.
                sentryTracker.logStandardEvent(
                    SentryTracker.SentryErrorEvent.FETCH_WISHLIST,
                    it,
                    contentGroup,
                )
            }
            .doOnError { handleError(it) }
            .observeServiceOfflineObservable(this.lifecycleProvider)
            .retryObservable(this.lifecycleSignal)
            .subscribe { products -> emitProducts(products, favorites, areFavoritesOnly) }
        // Replaces the fetch that was cancelled just above.
        subscription = favoritesProductDetails
    }

    /**
     * Sends at most the first 20 favorites: 35 favorites send items 0 to 19. Any failure emits
     * Reset without logging to Sentry. On success, doOnSuccess tracks the list view before the
     * Loaded event goes out.
     */
    fun trackHomePageView(favorites: List<FavoriteItem>, contentGroup: List<String>) {
        disposables +=
            getPlacementRecommendationsUseCase
                .loadWishlistRecommendations(
                    eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                    asset = ApiDelveContentAssetId.WISH_LIST,
                    cartId = "mobile_wishlist",
                    basketItems = favorites.take(20).favoritesToDelveProductDetails(),
                )
                .doOnSubscribe { actionEvents.emit(FavoritesEvent.Started) }
                .doOnSuccess { products ->
                    productsListTracker.trackProductListView(
                        items = products,
                        listId = PageType.WISH_LIST,
                        listName = RecommendationPlacement.WISH_LIST,
                        placement = RecommendationSection.WISH_LIST,
                        contentGroup = contentGroup,
                    )
                }
                .subscribeBy(
                    onError = { actionEvents.emit(FavoritesEvent.Reset) },
                    onSuccess = { products ->
                        actionEvents.emit(FavoritesEvent.Loaded(products))
                    },
                )
    }

    /**
     * A non-empty result gives Success whatever the flag. An empty result gives Empty even when
     * favorites was not empty. For example, empty products with the flag true give
     * Empty(favorites_empty_title, favorites_empty_body).
     */
    private fun emitProducts(products: List<ProductDetails>, favorites: List<FavoriteItem>, areFavoritesOnly: Boolean) {
        val state = if (products.isEmpty()) {
            FavoritesState.Empty(
                title = if (areFavoritesOnly) R.string.favorites_empty_title else R.string.basket_empty_title,
                body = if (areFavoritesOnly) R.string.favorites_empty_body else R.string.basket_empty_body,
            )
        } else {
            FavoritesState.Success(
                products = products,
                favorites = favorites,
            )
        }

        stateEvents.emit(state)
    }

    private fun handleError(throwable: Throwable) {
        // Only the mapped kind is kept; the rest of the mapped error is dropped.
        val error = mapErrorUseCase.map(throwable)
        val state = FavoritesState.Error(error.kind)
        stateEvents.emit(state)
    }

    /**
     * Each details fetch emits Loading first, then whichever of Success, Empty, or Error the fetch
     * reaches.
     */
    sealed class FavoritesState {
        object Loading : FavoritesState()

        data class Success(
            val products: List<ProductDetails>,
            val favorites: List<FavoriteItem>,
        ) : FavoritesState()

        data class Empty(@StringRes val title: Int, @StringRes val body: Int) :
            FavoritesState()

        data class Error(val kind: ApiErrorKind) : FavoritesState()
    }

    /**
     * Started is emitted when the recommendations request is subscribed, then Loaded with the
     * products or Reset on failure.
     */
    sealed class FavoritesEvent {
        object Reset : FavoritesEvent()
        data class Loaded(val products: List<ProductDetails>) : FavoritesEvent()
        object Started : FavoritesEvent()
    }
}
