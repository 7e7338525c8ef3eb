package app.ui

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object EmptyUnitCallbackA0 : () -> Unit {
    /**
     * Stateless no-op callback, safe to reuse as a single shared instance.
     */
    override fun invoke() { /* NoOp */ }
}
