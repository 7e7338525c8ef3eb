package app.ui

/**
 * Helper singleton which replaced an anonymous lambda used as a callback that ignores its parameter.
 */
internal object IgnoreStringCallback : (String) -> Unit {
    /**
     * Accepts and drops the string, standing in where a callback is mandatory.
     */
    override fun invoke(it: String) { /* NoOp */ }
}
