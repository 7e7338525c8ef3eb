/*
 * Callback that resumes a given continuation successfully with a stored value, which may be null.
 */
package app.flow

import kotlinx.coroutines.CancellableContinuation

/**
 * Completes a [CancellableContinuation] with [value].
 */
public class ResumeWithValue(private val value: Any?) : (CancellableContinuation<Any?>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<Any?>) {
        continuation.resumeWith(Result.success<Any?>(value))
    }
}
