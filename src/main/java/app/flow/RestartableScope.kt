package app.flow

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Coroutine scope that can be restarted by cancelling outstanding jobs and creating a new lifecycle.
 *
 * @param dispatcher Dispatcher used by coroutines launched in this scope.
 */
class RestartableScope(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) :
    CoroutineScope {
    /**
     * Makes cancel-and-replace atomic with respect to coroutineContext reads.
     */
    private val lock = ReentrantLock()

    /**
     * Written only under the lock.
     */
    @Volatile
    private var context: CoroutineContext = newContext()

    /**
     * Cancels the current context and replaces it with a fresh [CoroutineContext]
     * derived from [dispatcher].
     *
     * The previous context is terminated, guaranteeing that coroutines
     * launched within it are cancelled.
     */
    fun reset() =
        lock.withLock {
            // Cancel before swapping so coroutines from the previous context stop; anything later
            // launched with a stale context starts already cancelled.
            context.cancel()
            // A fresh SupervisorJob, so one failing child does not cancel its siblings.
            context = newContext()
        }

    /**
     * Creates a new [CoroutineContext] bound to [dispatcher] with a fresh [SupervisorJob].
     *
     * @return A [CoroutineContext] ready for launching coroutines.
     */
    private fun newContext(): CoroutineContext = SupervisorJob() + dispatcher

    /**
     * Returns the current [CoroutineContext] for this scope.
     *
     * @return The active context.
     */
    override val coroutineContext: CoroutineContext
        get() = lock.withLock { context }
}
