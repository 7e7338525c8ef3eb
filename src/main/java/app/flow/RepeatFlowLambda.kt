package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

/**
 * Forwards items from [source] to [collector], waiting [delayMillis] after each one.
 * Runs until cancelled.
 */
public class RepeatFlowLambda<T>(
    private val collector: SendChannel<T>,
    private val source: ReceiveChannel<T>,
    private val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // Suspends until an item arrives; throws once source is closed, ending the loop.
            val item = source.receive()
            collector.send(item)

            // Follows send, so time suspended in send adds to the spacing.
            delay(delayMillis)
        }
    }
}
