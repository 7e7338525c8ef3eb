package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.auth.GuestChecker
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * View model handling logged in state and tracking its updates
 */
class SignedInViewModel(
    private val checkSignedInStateUseCase: GuestChecker,
) : ViewModel() {

    /**
     * Disposable that handles current subscription
     */
    private var subscription: Disposable? = null

    /**
     * Relay emitting all kinds of [SignedInState], which reflects internal [SignedInViewModel] state
     */
    private val signedInState = EventRelay2<SignedInState>()

    init {
        // The subscription starts at construction, so observers get updates without an explicit
        // subscribe call.
        subscribeToSignedInState()
    }

    private fun sendSignedInState(isGuest: Boolean) {
        signedInState.accept(
            when {
                // observeGuest emits true for a guest, who is signed out.
                isGuest -> SignedInState.SignedOut
                else    -> SignedInState.SignedIn
            }
        )
    }

    /**
     * @return [Flowable] that is responsible for passing [SignedInState] to observer
     */
    fun observeSignedInState(lifecycleOwner: LifecycleOwner): Flowable<SignedInState> {
        return signedInState.observe(lifecycleOwner)
    }

    fun subscribeToSignedInState() {
        subscription = checkSignedInStateUseCase
            .observeGuest()
            .subscribe(::sendSignedInState)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops further emissions into the relay once the view model is cleared.
        cancelIfActive(subscription)
    }

    /**
     * Represents signed in state of the user
     */
    sealed class SignedInState {

        /**
         * Indicates that user is signed in
         */
        object SignedIn : SignedInState()

        /**
         * Indicates that user is signed out
         */
        object SignedOut : SignedInState()
    }
}
