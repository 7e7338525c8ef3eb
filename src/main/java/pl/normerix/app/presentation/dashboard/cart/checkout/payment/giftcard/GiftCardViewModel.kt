/*
 * Runs the checkout gift-card balance check and the add-gift-card request, turning each use case's
 * result into a state that is pushed to its own relay. Each request emits Loading when subscribed,
 * then a success or error state. Errors first go through ErrorMapper, then are sorted into
 * invalid-card or generic error states. The screen reads the states through the observe functions
 * with a lifecycle owner. Both requests share one composite of subscriptions, which onCleared
 * disposes.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

import app.payment.AddGiftCardUseCase
import app.payment.CheckGiftCardBalanceUseCase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.core.Flowable

import app.errors.ApiError
import app.errors.ErrorMapper

import io.reactivex.rxjava3.disposables.CompositeDisposable

import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.GiftCardBalance

import events.EventRelay2

class GiftCardViewModel(
    private val checkGiftCardBalanceUseCase: CheckGiftCardBalanceUseCase,
    private val addGiftCardUseCase: AddGiftCardUseCase,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * Result of a balance check. Error carries the mapped error kind, while InvalidCardError and
     * NoBalanceError are the cases the screen handles on their own.
     */
    sealed class CheckBalanceState {
        data object Loading : CheckBalanceState()

        data class Loaded(val balance: GiftCardBalance) : CheckBalanceState()

        data class Error(val kind: ApiErrorKind) : CheckBalanceState()

        data object InvalidCardError : CheckBalanceState()

        data object NoBalanceError : CheckBalanceState()
    }

    /**
     * Result of adding a gift card. It mirrors CheckBalanceState, but success is Added with no
     * payload.
     */
    sealed class AddGiftCardState {
        data object Loading : AddGiftCardState()

        data object Added : AddGiftCardState()

        data class Error(val kind: ApiErrorKind) : AddGiftCardState()

        data object InvalidCardError : AddGiftCardState()

        data object NoBalanceError : AddGiftCardState()
    }

    private val balanceState: EventRelay2<CheckBalanceState> = EventRelay2()
    private val addState: EventRelay2<AddGiftCardState> = EventRelay2()
    /**
     * Holds the subscriptions from both request functions, so clearing the view model stops any
     * request still running.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each call starts a new request without cancelling earlier ones, so two quick calls can emit
     * their results in either order.
     */
    fun checkBalance(basketId: String, cardNumber: String, pin: String, publicKey: String, currency: AppCurrency) {
        disposables += checkGiftCardBalanceUseCase.checkBalance(
            basketId,
            cardNumber,
            pin,
            publicKey,
            currency,
        )
            .doOnSubscribe {
                // Emitting here makes Loading come before any result state for this request.
                balanceState.emit(CheckBalanceState.Loading)
            }.subscribeBy(
                onError = { t ->
                    handleError(t) { hebeError ->
                        val state: CheckBalanceState = when (hebeError) {
                            is ApiError.HttpErrorServer, ApiError.HttpErrorConflict -> CheckBalanceState.InvalidCardError
                            else -> CheckBalanceState.Error(hebeError.kind)
                        }
                        // The server-error type and the conflict object both become
                        // InvalidCardError. Every other mapped error becomes Error with its kind.
                        balanceState.emit(state)
                    }
                },
                onSuccess = { balance ->

                    // A card with an empty balance is reported as an error
                    val event = if (balance.balance == 0.0) {
                        // The comparison is exact, so a balance of 0.01 still gives Loaded.
                        CheckBalanceState.NoBalanceError
                    } else {
                        CheckBalanceState.Loaded(balance)
                    }

                    this.balanceState.emit(event)
                },
            )
    }

    /**
     * The balance is passed to the use case unchanged. Success is signalled by completion, with no
     * value.
     */
    fun addGiftCard(basketId: String, cardNumber: String, pin: String, publicKey: String, balance: Double, currency: AppCurrency) {

        disposables += addGiftCardUseCase.useGiftCard(
            basketId,
            cardNumber,
            pin,
            publicKey,
            balance,
            currency,
        )
            .doOnSubscribe {
                addState.emit(AddGiftCardState.Loading)
            }
            .subscribeBy(
                onError = { t ->
                    when (t) {
                        is UnsupportedOperationException -> {
                            // This exception skips ErrorMapper and is always reported as
                            // NoBalanceError.
                            addState.emit(AddGiftCardState.NoBalanceError)
                        }
                        else -> {
                            // All other failures are sorted the same way as in checkBalance.
                            handleError(t) { hebeError ->
                                val state: AddGiftCardState = when (hebeError) {
                                    is ApiError.HttpErrorServer, ApiError.HttpErrorConflict -> AddGiftCardState.InvalidCardError
                                    else -> AddGiftCardState.Error(hebeError.kind)
                                }
                                addState.emit(state)
                            }
                        }
                    }
                },
                onComplete = {
                    addState.emit(AddGiftCardState.Added)
                },
            )
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, RxJava disposes any subscription added to this composite right away, so
        // calls made after clearing emit no results.
        disposables.dispose()
    }

    private fun handleError(error: Throwable, function: (ApiError) -> Unit) {
        // The mapped error is passed to the callback at once, on the thread that delivered
        // onError.
        function(mapErrorUseCase.map(error))
    }

    /**
     * Subscribers get add states tied to the given lifecycle owner.
     */
    fun observeAddState(lifecycleOwner: LifecycleOwner): Flowable<AddGiftCardState> = addState.observe(lifecycleOwner)

    fun observeBalanceState(lifecycleOwner: LifecycleOwner): Flowable<CheckBalanceState> = balanceState.observe(lifecycleOwner)
}
