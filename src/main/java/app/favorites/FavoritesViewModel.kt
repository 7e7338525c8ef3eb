/*
 * Holds the wishlist screen state and drives it from the guest status and the favorites cache.
 * refresh watches the guest flag and picks one of three sources: a guest-empty state, the cached
 * list, or a network load that is filtered against product details and written back to the cache.
 * toggleFavorite looks up the product's favorite id in the same cache, then runs either an add or
 * a remove, and after either one calls refresh. Every state and side-flow error goes through
 * stateRelay, and observeState is the only way to read it.
 */
package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.auth.GuestChecker
import events.EventRelay2
import app.favorites2.AddFavoriteUseCase
import app.favorites2.FavoritesCache
import app.favorites2.GetFavoritesUseCase
import app.favorites2.ProductDetailsSource
import app.favorites2.RemoveFavoriteUseCase
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.review.ReviewController
import app.tracking.wishlist.WishlistTracker
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.toProductIds

class FavoritesViewModel(
    private val checkSignedInStateUseCase: GuestChecker,
    private val favoritesCache: FavoritesCache,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val favoritesTracker: WishlistTracker,
    private val mapErrorUseCase: ErrorMapper,
    private val askForReviewEvent: ReviewController,
    private val getFavoritesProductsUseCase: ProductDetailsSource,
    private val sentryTracker: SentryTracker,
) : ViewModel() {
    /**
     * Single output channel: refresh results, loading, and the errors that the add, remove and
     * load flows push directly all arrive here in the order they are emitted.
     */
    private val stateRelay: EventRelay2<FavoritesState> = EventRelay2()
    /**
     * Shared by the offline observer and the retry operator in loadFavorites, so an emission here
     * can resubscribe a failed load.
     */
    private val eventSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val favoritesEventBridge = RetryForwarder(eventSubject)
    /**
     * Holds the latest refresh subscription so that onCleared can cancel it.
     */
    private var stateSubscription: Disposable? = null
    /**
     * Holds the latest toggle subscription so that onCleared can cancel it.
     */
    private var favoritesSubscription: Disposable? = null

    sealed class FavoritesState {
        data object LoadingState : FavoritesState() {
            override fun toString() = "Loading"
        }

        data object EmptyState : FavoritesState() {
            override fun toString() = "Empty"
        }

        data object EmptyGuestState : FavoritesState() {
            override fun toString() = "EmptyGuest"
        }

        data class ErrorState(val kind: ApiErrorKind) : FavoritesState() {
            override fun toString() = "Error(kind=$kind)"
        }

        data class SuccessState(val items: List<FavoriteItem>) : FavoritesState() {
            override fun toString() = "Success(data=$items)"
        }
    }

    /**
     * distinctUntilChanged stops repeated guest values from reloading, so a new source is picked
     * only when the guest flag flips. LoadingState is pushed before any result, and a failure
     * pushes an ErrorState through emitError.
     */
    fun refresh(force: Boolean = false) {
        stateSubscription = checkSignedInStateUseCase
            .observeGuest()
            .toObservable()
            .distinctUntilChanged()
            .flatMap { isGuest -> resolveSignedInState(force, isGuest) }
            .doOnSubscribe(::emitLoading)
            .doOnError(::emitError)
            .subscribe(stateRelay::onNext)
    }

    fun toggleFavorite(
        product: ProductDetails,
        position: Int,
        contentGroup: List<String>,
        source: String?,
        sourceType: String?,
        force: Boolean = false,
    ) {
        // onErrorComplete turns an add or remove failure into completion, so refresh(force) still
        // runs after a failed toggle. The flows have already pushed and logged the error by then.
        favoritesSubscription =
            Single.fromCallable { getFavoriteId(product) }
                .flatMapCompletable { favoriteId ->
                    selectFlow(product, position, contentGroup, source, sourceType, favoriteId)
                }
                .onErrorComplete()
                .subscribe { refresh(force) }
    }

    private fun resolveSignedInState(
        force: Boolean,
        isGuest: Boolean,
    ): Observable<FavoritesState> {
        // Order matters: guest wins over force, and force skips the cache. For example, a
        // signed-in user with force=false and a loaded cache gets the cached state with no network
        // call.
        return when {
            isGuest ->
                Observable.just(FavoritesState.EmptyGuestState)
            force -> loadFavorites()
            favoritesCache.isLoaded -> observeFavoriteState().toObservable()
            else -> loadFavorites()
        }
    }

    /**
     * The Disposable parameter is there only to match the doOnSubscribe consumer signature.
     */
    private fun emitLoading(subscription: Disposable) {
        stateRelay.onNext(FavoritesState.LoadingState)
    }

    private fun emitError(
        e: Throwable,
    ) {
        stateRelay.onNext(e.toErrorState())
    }

    private fun buildRemoveFlow(
        favoriteId: String,
        product: ProductDetails,
        position: Int,
        contentGroup: List<String>,
    ): Completable {
        // Tracking fires on subscription; doOnComplete runs only after success, before
        // the refresh that follows reads the cache.
        return removeFavoriteUseCase.removeFavorite(favoriteId)
            .doOnSubscribe { trackRemoval(product, position, contentGroup, it) }
            .doOnError(::emitRemoveError)
            .doOnError { logRemoveError(product, contentGroup, it) }
            .doOnComplete { clearFavoriteId(favoriteId) }
    }

    /**
     * The Disposable parameter matches the doOnSubscribe consumer and is not read.
     */
    private fun trackRemoval(
        product: ProductDetails,
        position: Int,
        contentGroup: List<String>,
        disposable: Disposable,
    ) {
        favoritesTracker.removeProductFromWishlist(product, position, contentGroup)
    }

    private fun emitRemoveError(
        e: Throwable,
    ) {
        stateRelay.onNext(e.toErrorState())
    }

    private fun logRemoveError(
        product: ProductDetails,
        contentGroup: List<String>,
        e: Throwable,
    ) {
        sentryTracker.logProductEvent(
            event = SentryTracker.SentryErrorEvent.REMOVE_FROM_WISHLIST,
            productId = product.id,
            cause = e,
            contentGroup = contentGroup,
        )
    }

    private fun buildAddFlow(
        product: ProductDetails,
        position: Int,
        contentGroup: List<String>,
        source: String?,
        sourceType: String?,
    ): Completable {
        // Tracking fires on subscription, before the request succeeds. On success the returned
        // item is cached before ignoreElement drops it, so the refresh that follows toggleFavorite
        // sees the new favorite. On error, the ErrorState is emitted before the logging runs.
        return addFavoriteUseCase.addFavorite(product.id)
            .doOnSubscribe {
                favoritesTracker.addProductToWishlist(product, position, contentGroup, source, sourceType)
            }
            .doOnSuccess(::cacheFavoriteItem)
            .doOnError(::emitAddError)
            .doOnError { logAddError(product, contentGroup, it) }
            .doOnSuccess(::requestReview)
            .ignoreElement()
    }

    private fun clearFavoriteId(favoriteId: String) {
        favoritesCache.removeFavorite(favoriteId)
    }

    /**
     * An empty list maps to EmptyState rather than a SuccessState holding no items.
     */
    private fun toState(list: List<FavoriteItem>): FavoritesState =
        if (list.isEmpty()) FavoritesState.EmptyState else FavoritesState.SuccessState(list)

    private fun cacheFavoriteItem(item: FavoriteItem) {
        favoritesCache.addFavorite(item)
    }

    private fun emitAddError(e: Throwable) {
        stateRelay.onNext(e.toErrorState())
    }

    private fun logAddError(product: ProductDetails, contentGroup: List<String>, e: Throwable) {
        sentryTracker.logProductEvent(
            event = SentryTracker.SentryErrorEvent.ADD_TO_WISHLIST,
            productId = product.id,
            cause = e,
            contentGroup = contentGroup,
        )
    }

    /**
     * Runs only after a successful add and calls reset on the review controller.
     */
    private fun requestReview(favorite: FavoriteItem) {
        askForReviewEvent.reset()
    }

    /**
     * The result chooses the branch in selectFlow, so the cache's answer decides between add and
     * remove.
     */
    private fun getFavoriteId(product: ProductDetails): String {
        return favoritesCache.getFavoriteIdByProductId(product.id)
    }

    // A product without a known favorite id is not on the wishlist yet, so it gets added
    private fun selectFlow(
        product: ProductDetails,
        position: Int,
        contentGroup: List<String>,
        source: String?,
        sourceType: String?,
        favoriteId: String,
    ) = when (favoriteId) {
        "FAVORITE_UNKNOWN" -> buildAddFlow(product, position, contentGroup, source, sourceType)
        else -> buildRemoveFlow(favoriteId, product, position, contentGroup)
    }

    /**
     * Keeps only favorites whose productId appears in the fetched details. For example, favorites
     * A, B and C with details for A and C give [A, C]. If the details call fails, the unfiltered
     * list is passed on instead of failing the load.
     */
    private fun Single<List<FavoriteItem>>.mapToProducts(): Single<List<FavoriteItem>> {
        return flatMap { favorites: List<FavoriteItem> ->
            getFavoritesProductsUseCase.getProductDetails(favorites.toProductIds())
                .map { products ->
                    favorites.filter { item ->
                        products.any { details -> item.productId == details.id }
                    }
                }
                .onErrorReturn { favorites }
        }
    }

    /**
     * Reads the cache once when called. A null list counts as empty and becomes EmptyState.
     */
    private fun observeFavoriteState(): Single<FavoritesState> {
        return Single.just(favoritesCache.getFavorites().orEmpty())
            .map { toState(it.toList()) }
    }

    /**
     * The filtered list is cached before it is mapped to a state, so later non-forced refreshes
     * can serve it from the cache. Errors are pushed as ErrorState, and the offline and retry
     * operators then use eventSubject to re-run the load.
     */
    private fun loadFavorites(): Observable<FavoritesState> {
        return getFavoritesUseCase.getFavorites()
            .mapToProducts()
            .doOnSuccess(::cacheFavorites)
            .doOnError(::emitLoadError)
            .map { list -> toState(list) }
            .observeServiceOfflineObservable(favoritesEventBridge)
            .retryObservable(eventSubject)
            .toObservable()
    }

    private fun cacheFavorites(list: List<FavoriteItem>) {
        favoritesCache.setFavorites(list)
    }

    private fun emitLoadError(e: Throwable) {
        stateRelay.onNext(e.toErrorState())
    }

    /**
     * Converts any Throwable through mapErrorUseCase, and only the resulting kind is kept in the
     * state.
     */
    private fun Throwable.toErrorState(): FavoritesState {
        val error = mapErrorUseCase.map(this)
        return FavoritesState.ErrorState(error.kind)
    }

    override fun onCleared() {
        super.onCleared()
        // Both subscriptions are cancelled so that no flow outlives the ViewModel.
        stateSubscription.cancelIfActive()
        favoritesSubscription.cancelIfActive()
    }

    /**
     * Delivery is tied to the given lifecycleOwner through the relay.
     */
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<FavoritesState> =
        stateRelay.observe(lifecycleOwner)

    /**
     * Emits EmptyGuestState directly, without asking GuestChecker. The cache is cleared first, so
     * a later refresh does not serve the old list from memory.
     */
    fun resetFavorites() {
        favoritesCache.clear()
        stateRelay.onNext(FavoritesState.EmptyGuestState)
    }
}
