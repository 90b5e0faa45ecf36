/*
 * Builds a Flow whose collection path is picked by kind. Kinds 0 and 2 collect a StateFlow through
 * MappingCollector modes 0 and 7, kind 1 combines an array of flows, and any other kind runs the
 * stored block as the flow body. The secondary constructor sets kind to 3 for a plain builder
 * block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import app.state.CombineLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlin.coroutines.coroutineContext

 class FlowBuilder<T>(
     val kind: Int,
     val  block: Any?)
    : Flow<T?> {

    constructor(block: suspend FlowCollector<T?>.() -> Unit) : this(3,block)
    override suspend fun collect(downstream: FlowCollector<T?>) {
        when(kind){
            0-> {
                (block as StateFlow<T?>).collect(MappingCollector(downstream, 0))
            }
            1 -> {
                val flows = block as Array<Flow<Any?>>
                // FlowArrayLambda and CombineLambda fill combineInternal's array-factory and
                // transform parameters.
                downstream.combineInternal(
                    flows,
                    FlowArrayLambda(1, flows) as () -> Array<Any?>?,
                    CombineLambda(3, null, 0) as suspend FlowCollector<T?>.(Array<Any?>) -> Unit
                )
            }
            2 -> {
                (block as StateFlow<T?>).collect(MappingCollector(downstream, 7))

            }
            else -> {
                // the block emits through a safe collector that is released afterwards
                val flowCollector = SafeCollector(downstream, coroutineContext)
                try {
                    (block as suspend FlowCollector<T?>.() -> Unit).invoke(flowCollector)
                } finally {
                    // Runs even when the block throws, so the collector is released on every exit.
                    flowCollector.releaseIntercepted()
                }
            }
        }

    }
}
