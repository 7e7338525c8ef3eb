/*
 * Loads shop promotions as a reactive stream and publishes Loading, Loaded or Error states through
 * an event relay that a lifecycle owner observes via observeState. load() starts the work:
 * promotions without an image are dropped, a footer entry may be appended, and Loading is emitted
 * as soon as the stream is subscribed. One BehaviorSubject is passed both to the offline observer
 * (wrapped in RetryForwarder) and to retryObservable, which ties those two operators together.
 * Clicks are reported every time, but views are reported once per promotion id for the life of
 * this view model.
 */
package pl.normerix.app.presentation.dashboard.shop.promotions

import app.account.AppStorage
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopPromotionContent
import pl.normerix.app.data.entities.ShopPromotionFooter
import app.promo.CategoryPromotionRepository
import app.promotions.PromotionTracker
import app.retry.RetryForwarder

class PromotionsViewModel(
    private val getPromotionsUseCase: CategoryPromotionRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val appStorage: AppStorage,
    private val shopPromotionsTracker: PromotionTracker
) : ViewModel() {

    /**
     * Ids already reported as viewed; it only grows and is kept until the view model is destroyed,
     * and contains() scans it linearly.
     */
    val shownIds: MutableList<String> = ArrayList()
    /**
     * A BehaviorSubject replays its latest Unit to each new subscriber; this instance is shared by
     * RetryForwarder and retryObservable.
     */
    private val relay = BehaviorSubject.create<Unit>()
    private val relayObserver = RetryForwarder(relay)

    sealed class PromotionsState {
        object Loading : PromotionsState()
        data class Loaded(val promotions: List<ShopPromotionContent>) : PromotionsState()
        data class Error(val kind: ApiErrorKind) : PromotionsState()
    }

    private val uiEvents = EventRelay2<PromotionsState>()

    private val disposables = CompositeDisposable()

    fun load() {
        // Each call adds a new subscription, and earlier ones stay in disposables until onCleared.
        // Example: three promotions, one with a blank image, market "PL" gives two promotions plus
        // the footer, so three entries. If no promotion has an image, the result is
        // Loaded(emptyList()) with no footer.
        disposables += getPromotionsUseCase.fetchPromotionsByCategory()
            .map { it.keepWithImage() }
            .map { it.appendFooter() }
            .doOnSubscribe { uiEvents.emit(PromotionsState.Loading) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(relayObserver)
            .retryObservable(relay)
            .subscribeBy { uiEvents.emit(PromotionsState.Loaded(it)) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription that load() created.
        disposables.cancelIfActive()
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = uiEvents.observe(lifecycleOwner)

    fun trackClick(promotion: ShopPromotion, position: Int, contentGroup: List<String>) {
        shopPromotionsTracker.trackPromotionSelected(promotion, position, contentGroup)
    }

    fun trackView(promotion: ShopPromotion, position: Int, contentGroup: List<String>) {
        // Repeated views of the same id, such as after scrolling back, are ignored.
        if (shownIds.contains(promotion.id)) return
        shopPromotionsTracker.trackPromotionViewed(promotion, position, contentGroup)
        shownIds.add(promotion.id)
    }

    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        uiEvents.emit(PromotionsState.Error(error.kind))
    }

    private fun List<ShopPromotion>.keepWithImage() = filter {
        !it.image.isNullOrBlank()
    }

    private fun List<ShopPromotionContent>.appendFooter() =
        if (isPolishStore() && isNotEmpty()) plus(ShopPromotionFooter) else this

    /**
     * The comparison is exact and case-sensitive, so "pl" does not count.
     */
    private fun isPolishStore() = appStorage.market == "PL"
}
