/*
 * Suspends until cancelled, running V0.s_2.i() once per burst of notifications. The observer is
 * added to V0.o_2.h under the V0.o_2.b lock and also passed to A.j(28, ...); it sends into a
 * one-slot channel only when no send is pending. handle.b() runs when the loop exits.
 */
package app.qrcode

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

object AwaitHelpers {
    @JvmStatic
    suspend fun awaitAndRelease() {
        val channel = Channel<Unit>(1)
        val pending = AtomicBoolean(false)
        // only one notification is queued until the channel has been drained
        val observer: (Any) -> Unit = {
            if (pending.compareAndSet(false, true)) {
                channel.trySend(Unit)
            }
        }
        synchronized(V0.o_2.b) {
            V0.o_2.h = V0.o_2.h + observer
        }
        V0.o_2.a()
        val handle = A.j(28, observer)
        try {
            channel.consumeEach {
                // Cleared before the call, so a notification that arrives during V0.s_2.i() queues
                // one more pass.
                pending.set(false)
                V0.s_2.i()
            }
        } finally {
            handle.b()
        }
    }
}
