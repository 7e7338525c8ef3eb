/*
 * Starts suspend lambdas without a dispatcher, so each block runs on the calling thread until it
 * first suspends. startCoroutine sends the outcome to a completion that DebugProbes has wrapped,
 * and keeps the thread context updated only while the block runs. The two run methods instead hand
 * an immediate result straight back to their caller, or return COROUTINE_SUSPENDED when the result
 * will arrive later through the ScopedCoroutine. In both run methods, an immediate result first
 * passes through coroutine.afterResume, which decides the final state.
 */
package coroutines

import coroutines.debug.DebugProbes
import coroutines.internal.CompletedExceptionally
import coroutines.internal.JobCancellationException
import coroutines.internal.JobState
import coroutines.scope.ContextHelper
import coroutines.scope.ScopedCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CoroutineRunner {

    @JvmStatic
    fun <T, R : Any?> startCoroutine(
        block: suspend (R) -> T,
        value: R,
        completion: Continuation<T>
    ) {
        val cc = DebugProbes.probeCoroutineCreated(completion)
        val res = try {
            val context = completion.context
            val countOrElement = ContextHelper.updateThreadContext(context, null)
            try {
                // Yields either the block's value or COROUTINE_SUSPENDED; in the suspended case
                // the block resumes cc itself later.
                block.startCoroutineUninterceptedOrReturn(value, cc)
            } finally {
                ContextHelper.restoreThreadContext(context, countOrElement)
            }
        } catch (e: Throwable) {
            // A throw from the block or from the context calls is handed to the completion instead
            // of reaching the caller.
            cc.resumeWithException(e)
            return
        }
        if (res !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            cc.resume(res as T)
        }
    }

    @JvmStatic
    fun <T, R> runSuspendAndAwait(
        coroutine: ScopedCoroutine,
        value: R,
        block: suspend (R) -> T
    ): Any? {
        var result: Any?
        result = try {
            block.startCoroutineUninterceptedOrReturn(value, coroutine)
        } catch (e: Throwable) {
            // The exception is wrapped as a state, so afterResume still sees it and completes the
            // coroutine exceptionally.
            CompletedExceptionally(e)
        }

        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        } else {
            result = coroutine.afterResume(result)
            // COMPLETING_RETRY means the state is not final yet, so the caller is told the work
            // suspended.
            if (result === JobState.COMPLETING_RETRY) return COROUTINE_SUSPENDED
            if (result is CompletedExceptionally) throw (result as CompletedExceptionally).cause
            return JobState.unboxState(result)
        }
    }

    @JvmStatic
    fun <T, R> runAndAwaitResult(
        coroutine: ScopedCoroutine,
        value: R,
        block: suspend R.() -> T
    ): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(value, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        } else {
            val state = coroutine.afterResume(result)
            if (state === JobState.COMPLETING_RETRY) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) {
                val cause = state.cause
                if (cause is JobCancellationException) {
                    // Cancellation of this very coroutine: fall back to the block's own result
                    if (cause.coroutine === coroutine) {
                        // If the block itself threw, its own exception is rethrown instead of the
                        // cancellation.
                        if (result is CompletedExceptionally) {
                            throw result.cause
                        }
                        return result
                    }
                }
                throw cause
            }
            // The state is unboxed to get the plain value the block produced.
            return JobState.unboxState(state)
        }
    }
}
