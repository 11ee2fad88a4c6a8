/*
 * Success listener that turns one Firestore document snapshot into an IFirestoreInstance whose
 * documentPath is the document id. It logs the raw field map first when the collection's isLog
 * flag is set.
 */
package com.solvetor.utils.firestore

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.solvetor.utils.ext.log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("UNCHECKED_CAST")
internal class FirebaseCollectionGetJobSpecialInlinedGetClosure1x1<TResult>(
    private val collection: FirebaseCollection<*>, private val successContinuation: CancellableContinuation<Any?>,
    private val failureContinuation: CancellableContinuation<Any?>
) : OnSuccessListener<DocumentSnapshot> {

    override fun onSuccess(response: DocumentSnapshot) {
        if (collection.isLog) {
            response.data?.log(collection, "response = ")
        }
        val list = listOf(response.toObject(IFirestoreInstance::class.java)?.apply {
            documentPath = response.id
        })
        // toObject gives null for a missing document; firstOrNull then yields null and the failure
        // continuation is cancelled rather than resumed.
        list.firstOrNull()?.also { successContinuation.resume(it) } ?: failureContinuation.cancel(KotlinNullPointerException())
    }
}
