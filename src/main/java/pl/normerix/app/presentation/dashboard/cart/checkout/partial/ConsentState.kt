package pl.normerix.app.presentation.dashboard.cart.checkout.partial

import pl.normerix.app.data.entities.SupplementText

/**
 * Mirrors ConsentEvent case by case; only Success carries the loaded text.
 */
sealed interface ConsentState {
    object LoadingState : ConsentState
    object FailureState : ConsentState
    data class Success(val text: SupplementText) : ConsentState
}
