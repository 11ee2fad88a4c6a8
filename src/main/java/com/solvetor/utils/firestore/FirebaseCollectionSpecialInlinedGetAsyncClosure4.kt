/*
 * Failure listener that cancels the waiting coroutine with the exception reported by the Firestore
 * task.
 */
package com.solvetor.utils.firestore

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

internal class FirebaseCollectionSpecialInlinedGetAsyncClosure4(private val continuation: CancellableContinuation<Any?>) :
    OnFailureListener {
    override fun onFailure(throwable: Exception) {
        continuation.cancel(throwable)
    }
}
