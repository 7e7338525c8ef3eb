package app.ui

import app.media.ActionButton

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object UnitLambdaL : (ActionButton) -> Unit {
    /**
     * Ignores the ActionButton; it stands in where a handler is mandatory.
     */
    override fun invoke(it: ActionButton) { /* NoOp */ }
}
