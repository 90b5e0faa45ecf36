/*
 * Wraps a single call to ChunkedFlowRefresher.refresh as a suspend lambda.
 */
package app.invitations

internal class RefreshCoroutine : SuspendLambda(2) {

    override suspend fun invoke() {
        ChunkedFlowRefresher.refresh()
    }
}
