// Stand-in for Google Play services Tasks, which is served only as an AAR that the Kotlin
// compile can't take: the members this library calls. A Task is complete when it is
// returned, so a listener is called as it is added.
package com.google.android.gms.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(response: TResult)
}

fun interface OnFailureListener {
    fun onFailure(throwable: Exception)
}

class Task<TResult> internal constructor(work: () -> TResult) {

    private val outcome = try {
        Result.success(work())
    } catch (e: Exception) {
        Result.failure(e)
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>) = apply {
        outcome.onSuccess { listener.onSuccess(it) }
    }

    fun addOnFailureListener(listener: OnFailureListener) = apply {
        outcome.onFailure { listener.onFailure(it as Exception) }
    }
}
