package app.ui

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object EmptyUnitCallbackC : () -> Unit {
    /**
     * Stateless no-op, so one shared instance serves wherever a callback is required.
     */
    override fun invoke() { /* NoOp */ }
}
