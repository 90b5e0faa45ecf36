package qrcode.actions

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot

/** Hands the number of invitees to [onCount] on every change of the user's `invitees` collection. */
class InviteesSnapshotListener(private val onCount: (Int) -> Unit) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (value != null) onCount(value.size())
    }
}
