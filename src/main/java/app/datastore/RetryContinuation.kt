/*
 * Resumption frame for DataStoreCore.runCoordinated: it stores the resumed value and re-enters
 * runCoordinated with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

public class RetryContinuation(
    @JvmField val owner: DataStoreCore,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    @JvmField
    public var counterRef: Ref.IntRef? = null
    @JvmField
    public var result: Any? = null
    @JvmField
    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Integer.MIN_VALUE sets only the top bit, so the resume point survives in the low bits,
        // e.g. label 1 becomes 0x80000001.
        label = label or Integer.MIN_VALUE
        return owner.runCoordinated(null, false, this)
    }
}
