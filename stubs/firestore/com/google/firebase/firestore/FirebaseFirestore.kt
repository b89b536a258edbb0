// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here).
// Only the members the app calls. Documents live in memory, one map per collection; whole
// numbers are kept as Long and decimals as Double, as Firestore gives them back. Every call
// answers with a completed play-services Task, whose listeners run on the main thread.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any>>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun documents(collectionPath: String) =
        synchronized(collections) { collections.getOrPut(collectionPath) { LinkedHashMap() } }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?) =
        Query(firestore, collectionPath, filters + (field to stored(value)))

    fun get(): Task<QuerySnapshot> {
        val matches = firestore.documents(collectionPath).filter { (_, data) ->
            filters.all { (field, value) -> data[field] == value }
        }
        return Tasks.forResult(QuerySnapshot(matches.map { (id, data) -> DocumentSnapshot(id, data) }))
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    fun document(documentPath: String) = DocumentReference(firestore, collectionPath, documentPath)

    fun add(data: Map<String, Any>): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString())
        reference.write(data)
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    /** Replaces the whole document. */
    fun set(data: Map<String, Any>): Task<Void> {
        write(data)
        return Tasks.forResult(null)
    }

    internal fun write(data: Map<String, Any>) {
        firestore.documents(collectionPath)[id] = data.mapValues { stored(it.value) as Any }
    }

    override fun toString() = "$collectionPath/$id"
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any>) {
    val data: Map<String, Any>?
        get() = HashMap(fields)
}

private fun stored(value: Any?): Any? = when (value) {
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    else -> value
}
