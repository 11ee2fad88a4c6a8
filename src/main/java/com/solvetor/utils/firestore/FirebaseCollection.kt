/*
 * Wraps a Firestore collection so items of type T can be written and read, either with success and
 * error callbacks or as suspending calls. Writes wrap a named or auto-id document reference in a
 * FirebaseDocument, give it the inherited merger as its fieldMerger and delegate to setAsync. The
 * suspending variants turn those callbacks into a cancellable continuation, resuming on success
 * and cancelling with the throwable on failure. Reads fetch one document or the whole collection,
 * convert each snapshot with toObject for the reified type and copy the snapshot id into
 * documentPath.
 */
package com.solvetor.utils.firestore

import com.google.firebase.firestore.CollectionReference
import com.solvetor.utils.ext.isNotNullAndEmpty
import com.solvetor.utils.ext.log
import kotlin.KotlinNullPointerException
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FirebaseCollection <T : IFirestoreInstance>(val collection: CollectionReference): BaseFirebaseInstance<T>() {

    val reference get() = collection

    // Uses a new auto-id document reference when docPath is null
    fun addAsync(data: T, docPath: String?, onSuccess: (String) -> Unit,
                 onError: (String, Throwable) -> Unit) {

        val docRef = docPath?.let { collection.document(it) } ?: collection.document()
        val document = FirebaseDocument<T>(docRef)
        // Assigned before setAsync, because the write begins inside that call.
        document.fieldMerger = merger
        document.setAsync(data, onSuccess, onError)
    }

    /**
     * Resumes with the same data object passed in, not anything built from the response; the
     * String handed to onSuccess is only logged, and the error message String is dropped.
     */
    suspend fun add(data: T, docPath: String?): T =
        suspendCancellableCoroutine { cont ->
            addAsync(data, docPath,
                onSuccess = {
                    if (isLog) it.log(this, "response = ")
                    cont.resume(data)
                },
                onError = { _, throwable ->
                    cont.cancel(throwable)
                }
            )
        }

    /**
     * Each add suspends until its write finishes, so items are written one at a time in list
     * order; once one fails, its cancellation interrupts map and later items are not written.
     */
    suspend fun add(dataList: List<T>): List<T> =
        async {
             dataList.map {
                 add(it, it.documentPath)
             }
        }.await()

    suspend fun add(data: Array<T>) = add(data.toList())

    /**
     * Only builds the wrapper without fetching anything, and unlike add and update it does not set
     * fieldMerger.
     */
    fun getDocument(docPath: String) = FirebaseDocument<T>(collection.document(docPath))

    /**
     * Same steps as addAsync, so a null docPath writes a new auto-id document rather than touching
     * an existing one.
     */
    fun update(data: T,
               docPath: String? = null, onSuccess: (String) -> Unit,
               onError: (String, Throwable) -> Unit) {
        val docRef = docPath?.let { collection.document(it) } ?: collection.document()
        val document = FirebaseDocument<T>(docRef)
        document.fieldMerger = merger
        document.setAsync(data, onSuccess, onError)
    }

    /**
     * Starts every write without waiting, so the callbacks fire once per item; three items can
     * mean three onSuccess calls.
     */
    fun update(dataList: List<T>, onSuccess: (String) -> Unit, onError: (String, Throwable) -> Unit) {

        dataList.forEach {
            update(it, it.documentPath, onSuccess, onError)
        }
    }

    fun update(data: Array<T>, onSuccess: (String) -> Unit, onError: (String, Throwable) -> Unit) {
        update(data.toList(), onSuccess, onError)
    }

    /**
     * This T shadows the class's T, so any IFirestoreInstance type can be read; reified needs
     * inline, and crossinline lets the callbacks run inside the listeners.
     */
    inline fun <reified T : IFirestoreInstance> getAsync(documentPath: String? = null,
                                          crossinline onSuccess: (List<T>) -> Unit,
                                          crossinline onError: (Throwable) -> Unit) {

        if (isNotNullAndEmpty(documentPath)) {
            // The !! relies on isNotNullAndEmpty being true only for a non-null path.
            val task = collection.document(documentPath!!).get()
            task.addOnSuccessListener {
                if (isLog && it != null) it.data?.log(this, "response = ")
                // toObject yields null for a snapshot of a missing document, which ends in onError
                // with a KotlinNullPointerException.
                val data: T? = it.toObject(T::class.java)?.apply {
                    this.documentPath = it.id
                }

                if (data != null) {
                    onSuccess(listOf(data))
                } else {
                    onError(KotlinNullPointerException())
                }
            }
                .addOnFailureListener {
                    onError(it)
                }
        } else {
            val task = collection.get()

            task.addOnSuccessListener {
                it.documents.let { docs ->
                    onSuccess(docs.map { it.toObject(T::class.java)!!.apply {
                        this.documentPath = it.id
                    } })
                }
            }
                .addOnFailureListener {
                    onError(it)
                }
        }
    }

    /**
     * documentPath is a fixed null local, so only the whole-collection branch runs.
     */
    suspend inline fun <reified T : IFirestoreInstance> get(): List<T> =
        suspendCancellableCoroutine { cont ->
            val documentPath: String? = null

            if (isNotNullAndEmpty(documentPath)) {
                val task = collection.document(documentPath!!).get()
                task.addOnSuccessListener {
                    if (isLog && it != null) it.data?.log(this, "response = ")
                    val data: T? = it.toObject(T::class.java)?.apply  {
                        this.documentPath = it.id
                    }

                    if (data != null) {
                        cont.resume(listOf(data))
                    } else {
                        cont.cancel(KotlinNullPointerException())
                    }
                }.addOnFailureListener {
                    cont.cancel(it)
                }
            } else {
                val task = collection.get()

                task.addOnSuccessListener {
                    it.documents.let { docs ->
                        val result = docs.map { it.toObject(T::class.java)!!.apply {
                            this.documentPath = it.id
                        } }

                        cont.resume(result)
                    }
                }.addOnFailureListener {
                    cont.cancel(it)
                }
            }
        }

    /**
     * Unlike getAsync, a missing document resumes with null instead of failing.
     */
    suspend inline fun <reified T : IFirestoreInstance> get(documentPath: String): T? =
        suspendCancellableCoroutine { cont ->

            if (isNotNullAndEmpty(documentPath)) {
                val task = collection.document(documentPath).get()
                task.addOnSuccessListener {
                    if (isLog && it != null) it.data?.log(this, "response = ")
                    val data: T? = it.toObject(T::class.java)?.apply  {
                        this.documentPath = it.id
                    }

                    cont.resume(data)
                }.addOnFailureListener {
                    cont.cancel(it)
                }
            } else {
                // An empty documentPath falls back to reading the whole collection.
                val task = collection.get()

                task.addOnSuccessListener {
                    it.documents.let { docs ->
                        val result = docs.map { it.toObject(T::class.java)!!.apply {
                            this.documentPath = it.id
                        } }

                        // Returns the first document of the collection, or null when the
                        // collection is empty.
                        cont.resume(result.firstOrNull())
                    }
                }.addOnFailureListener {
                    cont.cancel(it)
                }
            }
        }

    suspend inline fun <reified T : IFirestoreInstance> get(
        documentPathList: List<String>
    ): List<T> =
            async {
                // Paths are fetched one after another, and missing documents are dropped by
                // mapNotNull, so three paths with one missing yield two items.
                documentPathList.mapNotNull {
                    get<T>(it)
                }
            }.await()
}
