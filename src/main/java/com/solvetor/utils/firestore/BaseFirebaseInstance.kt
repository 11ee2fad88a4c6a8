package com.solvetor.utils.firestore

import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class BaseFirebaseInstance<T : IFirestoreInstance> : CoroutineScope {

    // A supervisor, so that one failed call doesn't stop later ones
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * When true, FirebaseCollection logs each response, tagged with its class name.
     */
    var isLog = false

    // SetOptions.merge() merges a write into the fields already there; null replaces them
    var merger: SetOptions? = null
}
