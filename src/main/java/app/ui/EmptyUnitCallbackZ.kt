package app.ui

/**
 * An empty lambda which should be interpreted as a callback.
 */
internal object EmptyUnitCallbackZ : () -> Unit {
    /**
     * Does nothing; one shared instance fills a required callback slot.
     */
    override fun invoke() { /* NoOp */ }
}
