// Stand-in for Cloud Functions (not served here). It serves the one callable the app uses, "ping", with
// the work done against the Firestore stand-in: the `invitations` document that holds the given invite
// code is found, or made under that code, and its id (the user id) is the answer.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

class FirebaseFunctionsException(message: String) : Exception(message)

class HttpsCallableResult internal constructor(val data: Any?)

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> {
        if (name != "ping") return Tasks.forException(FirebaseFunctionsException("NOT_FOUND: $name"))
        val code = (data as? Map<*, *>)?.get("uid") as? String
            ?: return Tasks.forException(FirebaseFunctionsException("INVALID_ARGUMENT: uid"))
        val invitations = FirebaseFirestore.getInstance().collection("invitations")
        val found = invitations.whereEqualTo("inviteCode", code).get().result.documents.firstOrNull()
        val id = found?.id ?: invitations.document(code).also {
            it.set(mapOf("inviteCode" to code, "createdAt" to FieldValue.serverTimestamp()))
        }.id
        return Tasks.forResult(HttpsCallableResult(id))
    }
}

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}
