/*
 * Turns a flow of Int into a flow of Boolean flags, each one marking whether the value dropped
 * from 1 to 0.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that collects [flowBlock] and signals 1→0 transitions through [ChangeCollector].
 */
public class FlowBuilderLambda(
    private val flowBlock: Flow<Int>
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(upstream: FlowCollector<Boolean>) {
        // With Sentinel.Value as the seed, the first value emits nothing; for example, inputs 1,
        // 0, 0 emit true, then false.
        val holder: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>().apply { element = Sentinel.Value }
        flowBlock.collect(ChangeCollector(holder, upstream))
    }
}
