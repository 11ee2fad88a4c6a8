package com.solvetor.utils.firestore

/**
 * FirebaseCollection sets documentPath to the document id on every read.
 */
interface IFirestoreInstance {
    // The id of the document that holds this instance
    var documentPath: String?
}
