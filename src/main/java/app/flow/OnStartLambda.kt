package app.flow

/**
 * Per-item action: reports `false` to [onStart], then hands the item to [collectAction].
 */
public class OnStartLambda<T>(
    private val onStart: (Boolean) -> Unit,
    private val collectAction: suspend (T) -> Unit
) : suspend (T) -> Unit {

    override suspend fun invoke(value: T) {
        // Runs for every item, not only the first.
        onStart(false)
        collectAction(value)
    }
}
