/*
 * Handles invitation codes against Firebase. loadUserId asks the "ping" callable for an id once,
 * passing the invite code, and stores the answer in DataStore under DeviceCheck.userIdKey.
 * acceptInvite finds the Firestore invitation with a matching inviteCode and records the given uid
 * as an invitee under it.
 */
package qrcode.actions

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

object Invitations {

    val firestoreLazy: Lazy<FirebaseFirestore> =
        lazy {
            FirebaseFirestore.getInstance()
        }

    suspend fun loadUserId(inviteCode: String) {
        val uidFlow = DeviceCheck.dataStore(MyApp.instance).data.map { preferences ->
            preferences[DeviceCheck.userIdKey].orEmpty()
        }
        val uid = uidFlow.first()
        // The function is called only while no id is stored; a failure leaves the key empty, so a
        // later call tries again.
        if (uid.isEmpty()) {
            try {
                val result = FirebaseFunctions.getInstance()
                    .getHttpsCallable("ping")
                    .call(hashMapOf("uid" to inviteCode))
                    .continueWith { task -> task.result?.data }
                    .await()
                DeviceCheck.dataStore(MyApp.instance).edit { settings ->
                    settings[DeviceCheck.userIdKey] = (result as String?)!!
                }
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    suspend fun acceptInvite(inviteCode: String, uid: String): Boolean {
        try {
            val value =
                firestoreLazy.value.collection("invitations")
                    .whereEqualTo("inviteCode", inviteCode)
                    .get().await()
            // A code with no match writes nothing yet still returns true; only an own code or an
            // exception yields false.
            if (!value.isEmpty) {
                val inviter = value.first()
                // Own invite code is rejected
                if (inviter.id == uid) {
                    return false
                }
                val inviteeReference =
                    firestoreLazy.value.collection("invitations").document(inviter.id)
                        .collection("invitees")
                        .document(uid)
                // set() overwrites, so accepting twice with the same uid keeps one invitee
                // document and refreshes its timestamp.
                inviteeReference.set(
                    mapOf(
                        "createdAt" to FieldValue.serverTimestamp(),
                    ),
                ).await()
            }
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("inviteCode", inviteCode)
                setCustomKey("uid", uid)
            }.recordException(e)
            return false
        }
    }

}
