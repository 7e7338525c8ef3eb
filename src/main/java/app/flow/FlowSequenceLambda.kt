package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Reports `true` to [onStart], resolves the flow from [source] and collects it,
 * passing each item to [transform] and errors to [CatchLambda].
 */
public class FlowSequenceLambda<T>(
    private val onStart: (Boolean) -> Unit,
    private val source: suspend () -> Flow<T>,
    private val transform: suspend (T) -> Unit,
    private val onCompletion: suspend () -> Unit,
    private val onError: suspend (Throwable) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An exception from source() reaches the caller, not CatchLambda.
        onStart(true)

        val base: Flow<T> = source()

        // catch sees errors from the source flow and from transform; onCompletion serves as its
        // cancel handler.
        base
            .onEach(OnStartLambda(onStart, transform))
            .catch(CatchLambda<T>(onStart, onCompletion, onError))
            .collect()
    }

}
