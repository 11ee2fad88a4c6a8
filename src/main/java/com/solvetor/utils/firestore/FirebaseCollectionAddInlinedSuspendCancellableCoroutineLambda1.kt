/*
 * Callback that, whenever it is called, resumes the waiting coroutine with the data object given
 * at construction, not with the string it receives.
 */
package com.solvetor.utils.firestore

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FirebaseCollectionAddInlinedSuspendCancellableCoroutineLambda1(
    private val continuation: CancellableContinuation<Any?>, private val collection: FirebaseCollection<*>,
    private val data: IFirestoreInstance, private val docPath: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        continuation.resume(data)
    }
}
