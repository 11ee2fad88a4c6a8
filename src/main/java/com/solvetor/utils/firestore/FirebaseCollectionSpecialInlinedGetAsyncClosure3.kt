/*
 * Success listener for a Firestore query that resumes the coroutine with every document mapped to
 * an IFirestoreInstance, each tagged with its document id.
 */
package com.solvetor.utils.firestore

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("UNCHECKED_CAST")
internal class FirebaseCollectionSpecialInlinedGetAsyncClosure3<TResult>(
    private val continuation: CancellableContinuation<Any?>
) :
    OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(response: QuerySnapshot) {
        val list: List<IFirestoreInstance> = response.documents.mapNotNull {
            it.toObject(IFirestoreInstance::class.java)?.apply {
                documentPath = it.id
            }
        }
        // Documents that map to null are dropped, so an empty query resumes with an empty list,
        // not null.
        continuation.resume(list)
    }
}
