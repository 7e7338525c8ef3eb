package app.flow

/**
 * No-op boolean callback.
 */
public class NoOpBooleanLambda : (Boolean) -> Unit {
    /**
     * Stands in where a (Boolean) -> Unit callback is required.
     */
    override fun invoke(value: Boolean) {
        // Intentionally empty.
    }
}
