package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * For every value after the first, emits whether the value went from 1 to 0.
 */
public class ChangeCollector(
    private val holder: Ref.ObjectRef<Any?>,
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val currentSentinel: Any? = holder.element
        // The sentinel marks that no previous value has been seen yet.
        if (currentSentinel !== Sentinel.Value) {
            // With 1 then 0 this emits true; 0 then 0 or 1 then 1 emits false.
            upstream.emit((currentSentinel as Int) == 1 && value == 0)
        }
        // Stored after emitting, so the next value compares against this one.
        holder.element = value
    }
}
