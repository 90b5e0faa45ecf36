/*
 * Takes an UpdateMessage and passes it to DataStoreCore.handleUpdate with this frame as its
 * continuation, returning Unit once the update ends. Branch 0 starts the call; branch 1, reached
 * on resumption, only rethrows a failure carried by the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

public class UpdateDataContinuation(
    @JvmField val owner: DataStoreCore,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    @JvmField
    public var label: Int = 0
    @JvmField
    public var message: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val readState = message as UpdateMessage
                // Set before the call so that if handleUpdate suspends, resumption lands in branch
                // 1.
                label = 1
                if (DataStoreCore.handleUpdate(owner, readState, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }

    public override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // The message becomes the first-run input that branch 0 reads.
        val created = UpdateDataContinuation(owner, continuation as Continuation<Any?>)
        created.message = value
        return created
    }

    public override fun invoke(input: Any?, completion: Any?): Any? {
        // A non-UpdateMessage argument fails here with ClassCastException before handleUpdate is
        // called.
        val value = create(input as UpdateMessage, completion as Continuation<*>)
        return (value as UpdateDataContinuation).invokeSuspend(Result.success(Unit))
    }
}
