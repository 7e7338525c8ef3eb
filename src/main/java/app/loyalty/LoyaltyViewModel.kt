/*
 * Loads the loyalty program status and publishes it as LoyaltyState values through a relay that
 * the UI reads with observeState. load reads the site preferences first and stops at Unsupported
 * when loyalty management is off. Otherwise it fetches the status, emitting Loading when that
 * fetch is subscribed, and wraps the result in LoadedLoyaltyStatus. Failures are turned into Error
 * through handleError. The chain also passes through offline and retry operators that share
 * retrySubject. Its subscription lives in disposables until onCleared.
 */
package app.loyalty

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import app.errors.ErrorMapper
import events.EventRelay2
import app.zenvara.LoyaltyStatusSync
import app.retry.RetryForwarder
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.LoyaltyProgramStatus

/**
 * ViewModel that loads the loyalty program status.
 * State: Loading while the status is being fetched, Unsupported when the site doesn't
 * support loyalty management, Error when loading fails.
 */
class LoyaltyViewModel(
    private val getLoyaltyProgramUseCase: LoyaltyStatusSync,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val stateRelay = EventRelay2<LoyaltyState>()
    /**
     * The same subject is wrapped by retryPublisher and also passed to retryObservable, so both
     * operators in load work off one retry signal.
     */
    private val retrySubject = BehaviorSubject.create<Unit>()
    private val retryPublisher = RetryForwarder(retrySubject)

    sealed class LoyaltyState {
        data object Loading : LoyaltyState()
        data object Unsupported : LoyaltyState()
        data object Unavailable : LoyaltyState()

        data class Error(
            val kind: ApiErrorKind,
        ) : LoyaltyState()

        data class LoadedLoyaltyStatus(
            val status: LoyaltyProgramStatus,
        ) : LoyaltyState()
    }

    fun load() {
        // Each call adds a separate subscription to disposables, and all of them stay alive until
        // onCleared.
        disposables += sitePreferencesStorage.getPreferences()
            .flatMap { preferences ->
                if (!preferences.isLoyaltyManagementEnabled) {
                    // The explicit type argument makes this branch a Single of LoyaltyState,
                    // matching the mapped fetch branch for flatMap.
                    return@flatMap Single.just<LoyaltyState>(LoyaltyState.Unsupported)
                }

                getLoyaltyProgramUseCase.loadLoyaltyStatus()
                    .doOnSubscribe {
                        // Because this is attached to the fetch only, the Unsupported path never
                        // emits Loading.
                        stateRelay.emit(LoyaltyState.Loading)
                    }
                    .map { status ->
                        LoyaltyState.LoadedLoyaltyStatus(status)
                    }
            }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(retryPublisher)
            .retryObservable(retrySubject)
            .subscribeBy(
                onNext = { state ->
                    stateRelay.emit(state)
                },
                onError = { e ->
                    handleError(e)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends any in-flight load, so no state is emitted after the ViewModel is
        // cleared.
        disposables.dispose()
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<LoyaltyState> =
        stateRelay.observe(lifecycleOwner)

    /**
     * Only the kind of the mapped error reaches the UI state; the rest of the mapped result is
     * dropped.
     */
    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        stateRelay.emit(LoyaltyState.Error(error.kind))
    }
}
