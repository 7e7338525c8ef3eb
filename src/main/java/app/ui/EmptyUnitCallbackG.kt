package app.ui

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object EmptyUnitCallbackG : () -> Unit {
    /**
     * Stateless no-op that can be shared wherever a callback is required.
     */
    override fun invoke() { /* NoOp */ }
}
