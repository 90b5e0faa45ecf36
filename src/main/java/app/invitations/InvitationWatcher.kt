package app.invitations

import android.content.Context
import androidx.compose.runtime.MutableState
import app.history.DeviceCheck
import app.history.PreferenceValueFlow
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import qrcode.actions.AppUtils
import qrcode.actions.Invitations
import qrcode.actions.InviteesSnapshotListener

class InvitationWatcher(
    private val context: Context,
    private val scope: CoroutineScope,
    private val state: MutableState<Int>,
) {
    /**
     * Suspends until the stored timestamp is read. With an empty user id it returns before any
     * listener is registered, so this watcher never updates state.
     */
    suspend fun run() {
        val timestamp: Long =
            PreferenceValueFlow(DeviceCheck.dataStore(MyApp.instance).data, DeviceCheck.TIMESTAMP_KEY, 2).first() as Long
        val id = AppUtils.getMyId(context)
        val emitter = CountThresholdHandler(timestamp, scope, state)
        if (id.isEmpty()) return
        // Watch the invitees stored under this user's invitation document
        val registration = Invitations.firestoreLazy.value
            .collection("invitations")
            .document(id)
            .collection("invitees")
            .addSnapshotListener(InviteesSnapshotListener(emitter))
        // The listener goes when the screen's scope ends, so each showing of the screen has one.
        scope.coroutineContext[Job]?.invokeOnCompletion { registration.remove() }
    }
}
