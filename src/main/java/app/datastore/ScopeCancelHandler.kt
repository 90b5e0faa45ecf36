/*
 * Fails the ack of an undelivered UpdateMessage with the given error, or with a new
 * CancellationException when the error is null; one shared instance of arity 2 serves every call.
 */
package app.datastore

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

public class ScopeCancelHandler(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    public override fun invoke(state: Any?, error: Any?): Any? {
        val message = state as UpdateMessage
        val cancellation = error as Throwable? ?: CancellationException(
            "DataStore scope was cancelled before updateData could complete"
        )
        message.ack.completeExceptionally(cancellation)
        return Unit
    }

    public companion object {
        @JvmField
        public val CANCEL_HANDLER: ScopeCancelHandler = ScopeCancelHandler(2)
    }
}
