/*
 * Runs two kinds of suspend lambda as hand-driven state machines: kind 0 holds a
 * PreferenceDataStore and awaits its onCollectionCompleted, while any other kind takes a ReadScope
 * as first argument and returns what readData produces. Each invoke builds a new instance that
 * carries the continuation passed as third argument, then calls invokeSuspend once. If the inner
 * call suspends, the continuation machinery calls invokeSuspend again later with label 1 and the
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class DataStoreSuspendLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the inner call starts and 1 once it has been started; any other value
     * reaches the error branch.
     */
    var label: Int = 0
    val kind: Int
    var data: Any? = null

    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        this.kind = 1
    }

    constructor(data: PreferenceDataStore, completion: Continuation<Any?>?) : super(3, completion) {
        this.kind = 0
        this.data = data
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // A fresh instance per call keeps label private to this invocation; p2 is not used
                // by either kind.
                return DataStoreSuspendLambda(data as PreferenceDataStore, p3 as Continuation<Any?>)
                    .invokeSuspend(Result.success(Unit))
            }
            else -> {
                val lmb = DataStoreSuspendLambda(3, p3 as Continuation<Any?>)
                lmb.data = p1
                return lmb.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val data = this.data
                data as PreferenceDataStore
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Set before starting, so that a later resume lands in branch 1 instead of
                        // starting onCollectionCompleted a second time.
                        this.label = 1
                        if (PreferenceDataStore::onCollectionCompleted.startCoroutineUninterceptedOrReturn(data, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // Rethrows a failure of onCollectionCompleted to the caller instead of
                        // returning Unit.
                        result.getOrThrow()
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val data = this.data
                        data as ReadScope
                        this.label = 1
                        // returns the read value, or the suspension marker
                        return ReadScope::readData.startCoroutineUninterceptedOrReturn(data, this)
                    }
                    1 -> {
                        // Hands back the value readData resumed with, or rethrows its failure.
                        return result.getOrThrow()
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }
}
