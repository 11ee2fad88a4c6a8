/*
 * Callback taking an id and a throwable; it ignores the id and cancels the waiting continuation
 * with that throwable.
 */
package com.solvetor.utils.firestore

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseCollectionAddClosure2x2(private val continuation: CancellableContinuation<Any?>) :
    (String, Throwable) -> Unit {
    override fun invoke(id: String, throwable: Throwable) {
        continuation.cancel(throwable)
    }
}
