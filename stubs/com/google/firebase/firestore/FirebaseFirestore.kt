// Stand-in for Cloud Firestore (not served here): documents live in memory, per path; queries and snapshot
// listeners are answered from them, and a write notifies the listeners of its collection.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.UUID

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FieldValue private constructor() {
    companion object {
        /** Replaced by the time of the write when a document is set. */
        @JvmStatic
        fun serverTimestamp(): FieldValue = FieldValue()
    }
}

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>) {
    val data: Map<String, Any?> get() = fields
    fun get(field: String): Any? = fields[field]
    fun getString(field: String): String? = fields[field] as? String
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields)

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    fun size(): Int = documents.size
    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>>,
) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(db, path, filters + (field to value))

    internal fun snapshot(): QuerySnapshot = QuerySnapshot(
        db.documentsOf(path).filter { (_, fields) -> filters.all { (f, v) -> fields[f] == v } }
            .map { (id, fields) -> QueryDocumentSnapshot(id, fields) }
    )

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val registration = db.listen(path) { listener.onEvent(snapshot(), null) }
        // The first snapshot is delivered synchronously, before the registration returns, and
        // later ones arrive on the writing thread. Firestore delivers them asynchronously, on the
        // main thread by default.
        listener.onEvent(snapshot(), null)
        return registration
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path, emptyList()) {
    fun document(id: String): DocumentReference = DocumentReference(db, "$path/$id", id)
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", ""))
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, private val path: String, val id: String) {
    fun collection(name: String): CollectionReference = CollectionReference(db, "$path/$name")

    fun set(fields: Map<String, Any?>): Task<Void?> {
        // Server timestamps become a local-clock java.util.Date, whereas Firestore stores the
        // server's time and reads it back as a Timestamp.
        db.write(path, fields.mapValues { (_, v) -> if (v is FieldValue) Date() else v })
        return Tasks.forResult(null)
    }

    /**
     * A missing document gives an empty data map here, unlike Firestore, where its data is null
     * and exists() is false.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, db.read(path) ?: emptyMap()))
}

class FirebaseFirestore private constructor() {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val listeners = HashMap<String, MutableList<() -> Unit>>()

    fun collection(path: String): CollectionReference = CollectionReference(this, path)

    internal fun documentsOf(collection: String): List<Pair<String, Map<String, Any?>>> = synchronized(this) {
        documents.filterKeys { it.substringBeforeLast('/') == collection }.map { (k, v) -> k.substringAfterLast('/') to v }
    }

    internal fun read(path: String): Map<String, Any?>? = synchronized(this) { documents[path] }

    internal fun write(path: String, fields: Map<String, Any?>) {
        val notify = synchronized(this) {
            documents[path] = fields
            listeners[path.substringBeforeLast('/')].orEmpty().toList()
        }
        notify.forEach { it() }
    }

    internal fun listen(collection: String, onChange: () -> Unit): ListenerRegistration {
        synchronized(this) { listeners.getOrPut(collection) { ArrayList() } += onChange }
        return ListenerRegistration { synchronized(this) { listeners[collection]?.remove(onChange) } }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
