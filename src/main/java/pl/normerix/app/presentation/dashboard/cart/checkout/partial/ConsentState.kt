package pl.normerix.app.presentation.dashboard.cart.checkout.partial

import pl.normerix.app.data.entities.SupplementText

/**
 * Mirrors ConsentEvent case by case; only SuccessState carries the loaded text.
 */
sealed interface ConsentState {
    object LoadingState : ConsentState
    object FailureState : ConsentState
    data class SuccessState(val text: SupplementText) : ConsentState
}
