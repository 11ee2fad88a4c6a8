/*
 * Wraps one document reference and writes a model object to it, reporting the document id to a
 * success or error callback.
 */
package com.solvetor.utils.firestore

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions

class FirebaseDocument<T : IFirestoreInstance>(val reference: DocumentReference) {

    var fieldMerger: SetOptions? = null

    fun setAsync(data: T, onSuccess: (String) -> Unit, onError: (String, Throwable) -> Unit) {
        // A non-null fieldMerger merges fields, and null replaces the document.
        val task = fieldMerger?.let { reference.set(data, it) } ?: reference.set(data)
        task.addOnSuccessListener { onSuccess(reference.id) }
            .addOnFailureListener { onError(reference.id, it) }
    }
}
