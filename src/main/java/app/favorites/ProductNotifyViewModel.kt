/*
 * Runs the notify flow for a product: it checks whether the user is a guest or whether the product
 * is already on the favorites list, and it can also add a product to that list. Check results and
 * check failures are sent as State values through the one-shot relay. Adding is reported as
 * Loading, Added or Error events through the event relay. Both flows share one subscription slot,
 * so starting either one cancels the other.
 */
package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.AccountPrefs
import app.auth.GuestChecker
import app.errors.ErrorMapper
import app.favorites3.AddToFavoritesUseCase
import app.favorites3.GetFavoritesUseCase
import app.retry.RetryForwarder
import app.tracking.ProductTracker
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails
import events.EventRelay
import events.OneShotEventRelay

class ProductNotifyViewModel(
    private val getNotifiesUseCase    : GetFavoritesUseCase,
    private val addNotifyUseCase      : AddToFavoritesUseCase,
    private val checkSignedInStateUseCase: GuestChecker,
    private val accountManager        : AccountPrefs,
    private val productNotifyTracker  : ProductTracker,
    private val mapErrorUseCase       : ErrorMapper
) : ViewModel() {

    private val events = EventRelay<Event>()
    private val navigation = OneShotEventRelay<State>()

    /**
     * Set by each check and cleared once the favorites lookup succeeds, so retryAfterError only
     * acts after a check that has not succeeded.
     */
    private var selectedProduct: ProductDetails? = null
    /**
     * Holds the one running chain; every public action cancels it before replacing it, and
     * onCleared cancels it as well.
     */
    private var subscription: Disposable? = null

    private val lifecycleSubject = BehaviorSubject.create<Unit>()
    /**
     * The subject and this wrapper around it are passed to the offline and retry extensions in
     * checkProductAvailability.
     */
    private val lifecycleProvider = RetryForwarder(lifecycleSubject)

    sealed class Event {
        object Added : Event()
        data class Error(val kind: ApiErrorKind) : Event()
        object Loading : Event()
    }

    sealed class State {
        object AlreadyNotifying : State()
        object SignedIn : State()
        data class NavToNotifyAvailable(val product: ProductDetails) : State()
        data class Error(val kind: ApiErrorKind) : State()
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner): Flowable<Event> =
        events.observe(lifecycleOwner)

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<State> =
        navigation.observe(lifecycleOwner)

    fun getCurrentUserEmail(): String? = accountManager.customer?.email

    /**
     * For a guest this emits State.SignedIn without querying favorites; otherwise it emits the
     * availability result, and a failure in either step becomes State.Error.
     */
    fun checkProductNotifyStatus(product: ProductDetails) {
        selectedProduct = product
        subscription.cancelIfActive()

        subscription = checkSignedInStateUseCase.observeGuest()
            .toFlowable()
            .flatMap { isGuest ->
                if (isGuest) Flowable.just(State.SignedIn)
                else checkProductAvailability(product)
            }
            .doOnError(::handleNavigationError)
            .subscribe { navigation.onNext(it) }
    }

    fun addProductToNotify(
        product: ProductDetails,
        itemPosition: Int,
        contentGroup: List<String>
    ) {
        subscription.cancelIfActive()

        // Both doOnSubscribe hooks run when the subscription starts, so Loading is sent and
        // tracking happens before the request's result arrives.
        subscription = addNotifyUseCase.addProductToFavorites(product.id)
            .doOnSubscribe { events.onNext(Event.Loading) }
            .doOnSubscribe { productNotifyTracker.trackSubscription(product, itemPosition, contentGroup) }
            .subscribe(
                { events.onNext(Event.Added) },
                ::handleError
            )
    }

    fun retryAfterError() {
        val product = selectedProduct ?: return
        subscription.cancelIfActive()

        // Skips the guest check and reruns only the favorites lookup; with favorites whose
        // productIds are 5 and 9, product id 9 yields AlreadyNotifying and id 7 yields
        // NavToNotifyAvailable.
        subscription = checkProductAvailability(product)
            .subscribe { navigation.onNext(it) }
    }

    override fun onCleared() {
        super.onCleared()
        subscription.cancelIfActive()
    }

    // helpers
    // Emits AlreadyNotifying when the product is already on the notify list.
    private fun checkProductAvailability(product: ProductDetails): Flowable<State> =
        getNotifiesUseCase.getFavorites()
            .map { list ->
                if (list.any { it.productId == product.id }) State.AlreadyNotifying
                else State.NavToNotifyAvailable(product)
            }
            .doOnSuccess { selectedProduct = null }
            .doOnError(::handleNavigationError)
            .observeServiceOfflineObservable(lifecycleProvider)
            .retryObservable(lifecycleSubject)

    /**
     * Add failures go to the event relay, while handleNavigationError sends the same mapped kind
     * to the state relay.
     */
    private fun handleError(error: Throwable) {
        val apiError = mapErrorUseCase.map(error)
        events.onNext(Event.Error(apiError.kind))
    }

    private fun handleNavigationError(error: Throwable) {
        val apiError = mapErrorUseCase.map(error)
        navigation.onNext(State.Error(apiError.kind))
    }
}
