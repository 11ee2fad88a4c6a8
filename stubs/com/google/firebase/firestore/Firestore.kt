// Stand-in for Cloud Firestore, whose Android SDK is not served here: the members this library
// calls, over documents kept in memory as field maps. Objects become maps and back through
// Jackson, which, as Firestore, needs a no-argument constructor.
package com.google.firebase.firestore

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.tasks.Task
import java.util.UUID

private val mapper = ObjectMapper()

private typealias Documents = MutableMap<String, Map<String, Any?>>

class FirebaseFirestore private constructor() {

    private val collections = mutableMapOf<String, Documents>()

    fun collection(path: String) = CollectionReference(collections.getOrPut(path) { LinkedHashMap() })

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val documents: Documents) {

    fun document() = document(UUID.randomUUID().toString())

    fun document(path: String) = DocumentReference(path, documents)

    /**
     * Insertion order here; Firestore returns a collection's documents ordered by document id.
     */
    fun get() = Task { QuerySnapshot(documents.map { (id, data) -> DocumentSnapshot(id, data) }) }
}

class DocumentReference internal constructor(val id: String, private val documents: Documents) {

    fun get() = Task { DocumentSnapshot(id, documents[id]) }

    fun set(data: Any) = Task<Void?> {
        documents[id] = fields(data)
        null
    }

    // SetOptions.merge(): the fields written replace those of the same name, the others stay
    fun set(data: Any, options: SetOptions) = Task<Void?> {
        documents[id] = documents[id].orEmpty() + fields(data)
        null
    }

    @Suppress("UNCHECKED_CAST")
    private fun fields(data: Any) = mapper.convertValue(data, Map::class.java) as Map<String, Any?>
}

// data and toObject are null for a document that doesn't exist
class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {

    fun <T> toObject(valueType: Class<T>): T? = data?.let { mapper.convertValue(it, valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

// Only merge() is called, so every SetOptions merges
class SetOptions private constructor() {

    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}
