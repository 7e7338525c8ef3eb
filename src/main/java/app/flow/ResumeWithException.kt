/*
 * Callback that resumes a given continuation with a stored failure, so the suspended coroutine
 * throws that error.
 */
package app.flow

import kotlinx.coroutines.CancellableContinuation

/**
 * Fails a [CancellableContinuation] with [error].
 */
public class ResumeWithException(private val error: Throwable) : (CancellableContinuation<Any?>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<Any?>) {
        continuation.resumeWith(Result.failure(error))
    }
}
