package app.ui

import app.media.ActionButton

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object UnitLambdaI : (ActionButton) -> Unit {
    /**
     * Ignores the ActionButton; it fills a slot where a handler is required.
     */
    override fun invoke(it: ActionButton) { /* NoOp */ }
}
