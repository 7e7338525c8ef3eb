/*
 * Decides which notifications screen state to show from two inputs: the customer's marketing push
 * consent for a country and the notification permission flag. initialize loads the customer and
 * joins that result with the permission values passed to onPermissionChanged; each pair then
 * becomes one state emitted through the event relay. Errors are mapped to an Error state, and the
 * stream is wired for offline handling and retry through the shared action subject. Permission
 * values may arrive before initialize, because the processor replays the latest one.
 */
package pl.normerix.app.presentation.dashboard.home.notifications

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.retry.RetryForwarder
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import app.ui.extensions.observeServiceOffline
import app.ui.extensions.retryCompletable
import app.customer2.CustomerSynchronizer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.errors.ErrorMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppNotification
import pl.normerix.app.data.entities.Customer
import events.EventRelay2

class NotificationsViewModel(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {
    private val events = EventRelay2<NotificationsState>()
    /**
     * The same subject is wrapped by the forwarder below and passed to retryCompletable, so both
     * helpers share one action source.
     */
    private val actionSubject = BehaviorSubject.create<Unit>()
    private val actionSource = RetryForwarder(actionSubject)
    private val disposables = CompositeDisposable()
    /**
     * Replays the latest permission value, which the screen sends before initialize subscribes.
     */
    private val retrySubject = BehaviorProcessor.create<Boolean>()

    /**
     * combineLatest emits nothing until the consent Single succeeds and at least one permission
     * value has arrived. After that, each new permission value is paired again with the cached
     * consent. For example, consent true with permission false gives PermissionDisabledState, and
     * a later onPermissionChanged(true) then gives LoadingState.
     */
    fun initialize(countryCode: String) {
        disposables +=
            Flowable
                .combineLatest(
                    observeMarketingConsent(countryCode).toFlowable(),
                    retrySubject,
                ) { userConsent, permissionGranted -> userConsent to permissionGranted }
                .doOnSubscribe { events.emit(NotificationsState.SavedState) }
                .flatMapCompletable { (hasConsent, permissionGranted) ->
                    when {
                        hasConsent && permissionGranted -> loadNotifications()

                        // Consent is checked before permission, so when both are missing the
                        // consent screen is shown.
                        !hasConsent -> {
                            // Display a screen that explains that there is no marketing consent.
                            events.emit(NotificationsState.ConsentDisabledState)
                            Completable.complete()
                        }

                        !permissionGranted -> {
                            // Display a screen that explains that there are no notification permissions
                            events.emit(NotificationsState.PermissionDisabledState)
                            Completable.complete()
                        }

                        else -> {
                            events.emit(NotificationsState.PermissionDisabledState)
                            Completable.complete()
                        }
                    }
                }
                .doOnError(::handleError)
                .observeServiceOffline(actionSource)
                .retryCompletable(actionSubject)
                .subscribeBy(onError = ::handleError)
    }

    fun onPermissionChanged(
        granted: Boolean,
    ) {
        retrySubject.onNext(granted)
    }

    fun observeState(viewLifecycleOwner: LifecycleOwner) = events.observe(viewLifecycleOwner)

    /**
     * The consent is read once for each subscription, so a later consent change is seen only after
     * the stream is subscribed again.
     */
    private fun observeMarketingConsent(countryCode: String): Single<Boolean> =
        getCustomerUseCase
            .loadCustomerSingle()
            .map { it.hasMarketingPushConsent(countryCode = countryCode) }

    private fun loadNotifications(): Completable = Completable.fromCallable { events.emit(NotificationsState.LoadingState) }

    /**
     * The country code is lowercased before matching, so "PL" matches an entry "pl". A null
     * consent list counts as no consent.
     */
    private fun Customer.hasMarketingPushConsent(countryCode: String) =
        generalMarketingPushConsent?.contains(countryCode.lowercase()) == true

    private fun handleError(error: Throwable) {
        // The error mapper turns any throwable into an API error whose kind is forwarded to the
        // screen.
        val apiError = mapErrorUseCase.map(error)
        events.emit(NotificationsState.Error(kind = apiError.kind))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the initialize subscription, which stops further state emissions after the
        // ViewModel is cleared.
        disposables.clear()
    }

    sealed class NotificationsState {
        object ConsentDisabledState : NotificationsState()

        object PermissionDisabledState : NotificationsState()

        object SavedState : NotificationsState()

        object LoadingState : NotificationsState()

        data class Loaded(
            val notifications: List<AppNotification>,
        ) : NotificationsState()

        data class Error(
            val kind: ApiErrorKind,
        ) : NotificationsState()
    }
}
