package app.ui

import app.media.ActionButton

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object UnitLambdaS : (ActionButton) -> Unit {
    /**
     * Ignores the ActionButton; it is used where some handler must be supplied.
     */
    override fun invoke(it: ActionButton) { /* NoOp */ }
}
