package app.ui

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object EmptyUnitCallbackB : () -> Unit {
    /**
     * Does nothing, so one shared instance can fill any required callback.
     */
    override fun invoke() { /* NoOp */ }
}
