/*
 * Runs one write step inside a WriteScope: it bumps the owner's shared version counter, stores the
 * new number in the shared IntRef, then writes the old state through the scope and returns Unit.
 * The label records where to resume: 0 starts, 1 resumes after the counter step with its value in
 * the result, and 2 resumes after the write. When fromRead is set, the finished write is followed
 * by a DataSnapshot of the state, its hash and the version, pushed into the owner's state cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

public class IncrementContinuation(
    @JvmField val ref: Ref.IntRef,
    @JvmField val owner: DataStoreCore,
    @JvmField val oldState: Any?,
    @JvmField val fromRead: Boolean,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * Keeps the IntRef reachable across the counter step so that branch 1 can store the returned
     * version into it.
     */
    @JvmField
    public var pendingRef: Ref.IntRef? = null
    @JvmField
    public var label: Int = 0
    @JvmField
    public var scope: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val action = label
        val ref2 = ref
        val curState = oldState
        val stateOwner = owner
        when (action) {
            0 -> {
                result.throwOnFailure()
                // The scope was stored by create from the first argument of invoke.
                val incoming2 = scope as WriteScope
                val boundHolder = stateOwner.versionCounter()
                scope = incoming2
                pendingRef = ref2
                label = 1
                val updateResult: Any = (boundHolder.counter.value as AtomicInteger).incrementAndGet()
                if (updateResult === coroutineSuspended) {
                    return coroutineSuspended
                }
                ref2.element = (updateResult as Number).toInt()
                // Both fields are cleared before the write so the suspended frame no longer holds
                // them.
                scope = null
                pendingRef = null
                label = 2
                if (incoming2.writeValue(curState, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                val previous = pendingRef
                val holder = scope as WriteScope
                result.throwOnFailure()
                previous!!.element = (result.getOrNull() as Number).toInt()
                scope = null
                pendingRef = null
                label = 2
                if (holder.writeValue(curState, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            2 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        // Objects.hashCode gives 0 for a null state, so a null state still produces a snapshot.
        if (fromRead) {
            val event = DataSnapshot(curState, Objects.hashCode(curState), ref2.element)
            stateOwner.stateCache.tryUpdate(event)
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = IncrementContinuation(ref, owner, oldState, fromRead, completion as Continuation<Any?>)
        created.scope = value
        return created
    }

    public override fun invoke(writeScope: Any?, completion: Any?): Any? {
        // A first argument that is not a WriteScope fails here with ClassCastException before any
        // step runs.
        val value = create(writeScope as WriteScope, completion as Continuation<*>)
        return (value as IncrementContinuation).invokeSuspend(Result.success(Unit))
    }
}
